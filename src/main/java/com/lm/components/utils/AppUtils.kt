package com.lm.components.utils

import android.content.pm.PackageInfo
import android.os.Build

/**
 * The app's own name and version, read from its package info through [Utils]' context.
 */
object AppUtils {

    @JvmStatic
    fun getAppName(): String {
        val context = Utils.getAppContext() ?: return ""
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    @JvmStatic
    fun getAppVersionName(): String {
        return packageInfo()?.versionName ?: ""
    }

    @JvmStatic
    fun getAppVersionCode(): Long {
        val info = packageInfo() ?: return 0L
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }

    private fun packageInfo(): PackageInfo? {
        val context = Utils.getAppContext() ?: return null
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            null
        }
    }
}
