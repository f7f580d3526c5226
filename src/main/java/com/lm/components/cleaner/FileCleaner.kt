/*
 * Base for one-shot cleanup of a single target file or directory. A subclass calls init with its
 * collaborators, and then scheduleClean runs clean 30 seconds later on the IO dispatcher. clean
 * checks that the target exists, lies under the app cache directory, is enabled and has not been
 * cleaned before. It then deletes the target through FileHandle.getSize, marks it cleaned and
 * reports its path and size.
 */
package com.lm.components.cleaner

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class FileCleaner {
    /**
     * 上下文
     */
    private lateinit var context: Context
    /**
     * kv 存储
     */
    private lateinit var kvStore: KeyValueStore
    /**
     * 元信息上报
     */
    private lateinit var reporter: EventReporter
    /**
     * 待清理文件的获取与删除
     */
    private lateinit var fileHandle: FileHandle
    /**
     * 清理设置
     */
    private lateinit var settings: CleanSettings

    protected fun init(
        context: Context, kvStore: KeyValueStore, fileHandle: FileHandle,
        reporter: EventReporter, settings: CleanSettings
    ) {
        // Keeps the application context, so the cleaner never holds a shorter-lived context.
        this.context = context.applicationContext
        this.kvStore = kvStore
        this.fileHandle = fileHandle
        this.reporter = reporter
        this.settings = settings
    }

    /**
     * 检查当前判断是否在应用私有目录内
     */
    private fun isInCacheDir(file: File): Boolean {
        return file.absolutePath.startsWith(context.cacheDir.absolutePath)
    }

    /**
     * 入口，延时 30 秒后清理
     */
    fun scheduleClean() {
        // Reading a lateinit field before init assigns it throws, so these checks fail on the
        // caller's thread instead of inside the coroutine.
        requireNotNull(context)
        requireNotNull(kvStore)
        requireNotNull(fileHandle)
        requireNotNull(reporter)
        requireNotNull(settings)
        // GlobalScope ties the job to no lifecycle, so it still runs after the caller has gone.
        GlobalScope.launch(Dispatchers.IO) {
            delay(30000L)
            clean()
        }
    }

    /**
     * 检查 -> 删除 -> 上报
     */
    fun clean() {
        val file = fileHandle.get()
        // 不存在
        if (!file.exists()) {
            return
        }
        // 不在缓存目录内
        if (!isInCacheDir(file)) {
            return
        }
        // 未启用清理
        if (!settings.isEnabled()) {
            return
        }
        // 已经清理过了
        if (kvStore.isCleaned()) {
            return
        }
        // 删除文件
        val size = fileHandle.getSize(file)
        // 已清理设置
        kvStore.markCleaned()
        // 埋点
        reporter.report(mapOf("target" to file.canonicalPath, "size" to size.toString()))

    }

}
