/*
 * Stateless helpers for measuring the app's disk use. They query the app's storage stats through
 * StorageStatsManager, read a file's last access time with a stat system call, format a byte count
 * for display, and fetch a package's size by reflectively calling PackageManager's
 * getPackageSizeInfo.
 */
package com.lm.components.disk

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.os.RemoteException
import android.os.storage.StorageManager
import android.system.ErrnoException
import java.io.File
import java.lang.reflect.InvocationTargetException

object DiskUtils {
    fun getAppStorageStatsAPI26(context: Context): StorageStats {
        val storageManager =
            context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
        val uuid = StorageManager.UUID_DEFAULT
        // queryStatsForUid needs the app's uid, which is looked up from its own ApplicationInfo;
        // StorageStatsManager requires API 26 or later.
        return storageManager.queryStatsForUid(
            uuid, context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).uid
        )
    }

    @Throws(ErrnoException::class)
    fun getFileAccessTime(f: File): Long {
        // st_atime is in seconds since the epoch, not milliseconds; a missing or unreadable path
        // throws ErrnoException.
        return android.system.Os.stat(f.absolutePath).st_atime
    }

    fun getFriendlySize(fileSize: Long): String {
        val kb = 1024L
        val mb = kb * 1024
        val gb = mb * 1024
        // Each range is half-open, so 1023 gives "1023 bytes" and 1536 gives "1.5 KB". The %,
        // pattern groups digits by the default locale, and negative sizes fall through to else and
        // print as raw digits.
        return when (fileSize) {
            in 0 until kb -> "$fileSize bytes"
            in kb until mb -> "%,.1f KB".format(fileSize.toFloat() / kb)
            in mb until gb -> "%,.1f MB".format(fileSize.toFloat() / mb)
            in gb..Long.MAX_VALUE -> "%,.1f GB".format(fileSize.toFloat() / gb)
            else -> fileSize.toString()
        }
    }

    @Throws(
        NoSuchMethodException::class,
        InvocationTargetException::class,
        IllegalAccessException::class
    )
    fun getPkgSize(context: Context, pkgName: String, callback: (size: Long) -> Unit) {
        // 通过反射调用 getPackageSizeInfo
        val method =
            PackageManager::class.java.getMethod(
                "getPackageSizeInfo",
                String::class.java,
                IPackageStatsObserver::class.java
            )
        // The size arrives through the observer, so callback may run after getPkgSize returns; a
        // missing method or a failed invoke surfaces as one of the declared exceptions.
        method.invoke(
            context.packageManager, pkgName, object : IPackageStatsObserver.Stub() {
                @Throws(RemoteException::class)
                override fun onGetStatsCompleted(pStats: PackageStats, succeeded: Boolean) {
                    // The reported size is the sum of the cache, data and code sizes.
                    callback(pStats.cacheSize + pStats.dataSize + pStats.codeSize)
                }
            }
        )
    }
}
