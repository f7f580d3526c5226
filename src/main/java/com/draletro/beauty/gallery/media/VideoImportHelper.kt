/*
 * Manages a directory of compressed album videos under the app's files directory. getOptimizedPath
 * gives the output path for a source video, and touchFile refreshes a file's modification time.
 * clearOverflowFiles keeps only the 10 most recently modified files, so touched files rank as
 * newest. Deletion work runs on the IO pool through ClearOverflowTask and RemoveCompressedTask.
 */
package com.draletro.beauty.gallery.media

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import com.lm.components.threadpool.PoolType
import com.lm.components.utils.FileCheck
import java.io.File
import java.io.FileFilter

object VideoImportHelper {

    private val cacheDir: String

    /**
     * Runs on first access to the object, so FuCore must already hold a context. The directory is
     * created if it is absent.
     */
    init {
        MethodCollector.i(70659)
        cacheDir = FuCore.getCore().context.filesDir.absoluteFile.toString() + "/compressed_album_video"
        if (!File(cacheDir).exists()) {
            File(cacheDir).mkdirs()
        }
        MethodCollector.o(70659)
    }

    fun clearOverflowFiles() {
        MethodCollector.i(70657)
        // Returns once the task is queued; the scan and deletions happen on an IO pool thread.
        ThreadPool.submit(ClearOverflowTask, "tryClearOverFlowFiles", PoolType.IO)
        MethodCollector.o(70657)
    }

    fun getOptimizedPath(videoPath: String): String {
        MethodCollector.i(70655)
        // The name is the source path's hashCode, so the same source always maps to the same file.
        // A negative hash gives a name such as -123.mp4.
        val result = "$cacheDir/${videoPath.hashCode()}.mp4"
        Logger.d("VideoImportHelper", "getOptimizedPath $result")
        MethodCollector.o(70655)
        return result
    }

    fun touchFile(filePath: String) {
        MethodCollector.i(70656)
        // Marks the file as just used, so clearOverflowFiles ranks it among the newest.
        File(filePath).setLastModified(System.currentTimeMillis())
        MethodCollector.o(70656)
    }

    fun removeCompressedVideo(path: String) {
        MethodCollector.i(70658)
        ThreadPool.submit(RemoveCompressedTask(path), "tryRemoveCompressedVideo", PoolType.IO)
        MethodCollector.o(70658)
    }

    object ClearOverflowTask : Runnable {
        override fun run() {
            MethodCollector.i(70652)
            val parentDir = File(cacheDir)
            Logger.i("VideoImportHelper", "tryClearOverFlowFiles isDir = ${parentDir.isDirectory}  exist = ${parentDir.exists()}")
            if (parentDir.isDirectory && parentDir.exists()) {
                val subFiles = parentDir.listFiles(FileOnlyFilter)
                if (subFiles == null || subFiles.isEmpty()) {
                    Logger.i("VideoImportHelper", "tryClearOverFlowFiles dir is empty")
                    MethodCollector.o(70652)
                    return
                } else if (subFiles.size <= 10) {
                    Logger.i("VideoImportHelper", "tryClearOverFlowFiles video size is ${subFiles.size}")
                    MethodCollector.o(70652)
                    return
                } else {
                    // Newest first; everything after the first 10 is deleted
                    if (subFiles.size > 1) {
                        subFiles.sortWith<File>(LastModifiedComparator())
                    }
                    // With 13 files, indices 10 to 12 are deleted, which are the three oldest.
                    for (i in 10 until subFiles.size) {
                        FileCheck.deleteFile(subFiles[i])
                        Logger.i("VideoImportHelper", "tryClearOverFlowFiles delete file ${subFiles[i].path}")
                    }
                }
            }
            MethodCollector.o(70652)
        }

        private object FileOnlyFilter : FileFilter {
            override fun accept(file: File?): Boolean {
                MethodCollector.i(70650)
                // Directories and null entries are excluded, so only plain files count toward the
                // limit.
                val result = file?.isFile ?: false
                MethodCollector.o(70650)
                return result
            }
        }

        private class LastModifiedComparator<T : File> : Comparator<T> {
            override fun compare(o1: T, o2: T): Int {
                MethodCollector.i(70649)
                // The arguments are swapped in compareValues, so larger and newer timestamps sort
                // first.
                return compareValues(o2.lastModified(), o1.lastModified()).apply {
                    MethodCollector.o(70649)
                }
            }
        }
    }

    class RemoveCompressedTask(private val path: String) : Runnable {
        override fun run() {
            MethodCollector.i(70654)
            // Only paths containing the cache directory string are deleted, so files outside it
            // are left alone.
            if (path.contains(cacheDir)) {
                Logger.i("VideoImportHelper", "tryRemoveCompressedVideo path = $path")
                FileCheck.delete(path)
            }
            MethodCollector.o(70654)
        }
    }
}
