/*
 * Builds a one-level FileRecord snapshot of a path: the root plus its direct children, each with a
 * recursive total size and a time that is the newest DiskUtils.getFileAccessTime value found
 * beneath it. Both values come from depth-first helpers that memoize by path in maps the caller
 * supplies. Instances that share those maps reuse each other's results, and entries are never
 * invalidated.
 */
package com.lm.components.disk.analysis

import com.lm.components.disk.DiskUtils
import com.lm.components.disk.model.FileRecord

import java.io.File

class RecorderAnalysis(private val fileSizeCache: MutableMap<String, Long>,
                       private val mTimeCache: MutableMap<String, Long>) {

    //获取一个文件或者目录自己的最新修改时间
    private fun getFileNearestLastModifiedTime(file: File?): Long {
        if (file == null || !file.exists()) return 0
        // Only a missing key triggers the walk; a cached 0 is returned as is.
        val cachedMTimeValue = mTimeCache[file.path]
        if (cachedMTimeValue != null) {
            return cachedMTimeValue
        }
        var result = 0L
        if (file.isDirectory) {
            val fileList = file.listFiles()
            if (fileList != null) {
                if (fileList.isNotEmpty()) { //非空目录返回里面文件列表里面最新文件的时间值
                    for (item in fileList) {
                        val time = getFileNearestLastModifiedTime(item)
                        // A non-empty directory takes the maximum over its descendants: children
                        // at 100 and 250 give 250, and the directory's own time is not consulted.
                        if (time > result) {
                            result = time
                        }
                    }
                } else { //空目录直接返回目录自身的访问时间
                    result = DiskUtils.getFileAccessTime(file)
                }
            } else {
                //无法列出目录内容时返回目录自身的访问时间
                result = DiskUtils.getFileAccessTime(file)
            }
        } else {
            //非目录文件直接返回文件自身的访问时间
            result = DiskUtils.getFileAccessTime(file)
        }
        // Caching happens after recursion, so every visited descendant is also cached under its
        // own path.
        mTimeCache[file.path] = result
        return result
    }

    //获取一个文件或者目录的大小
    private fun getFileSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        val cachedFileSizeValue = fileSizeCache[file.path]
        if (cachedFileSizeValue != null) {
            return cachedFileSizeValue
        }
        var result = 0L
        if (file.isDirectory) {
            val fileList = file.listFiles()
            // An unlistable or empty directory contributes 0 bytes, and directories add no size of
            // their own.
            if (fileList != null) {
                if (fileList.isNotEmpty()) { //非空目录累加里面各文件的大小
                    for (item in fileList) {
                        result += getFileSize(item)
                    }
                }
            }
        } else {
            //非目录文件直接返回文件自身的大小
            result = file.length()
        }
        fileSizeCache[file.path] = result
        return result
    }


    fun startAnalysis(rootPath: File): FileRecord {
        val fileRecordTree = mutableListOf<FileRecord>()
        // Computed before the exists check, so a missing root yields time 0, size 0 and
        // isDirectory false.
        val fileNearestLastModifiedTime: Long = getFileNearestLastModifiedTime(rootPath)
        val rootFileRecord = FileRecord(
                fileNearestLastModifiedTime,
                rootPath.absolutePath,
                getFileSize(rootPath),
                fileRecordTree,
                rootPath.isDirectory
        )
        try {
            if (!rootPath.exists()) {
                return rootFileRecord
            }
            val directoryFileList = rootPath.listFiles() ?: return rootFileRecord
            for (f in directoryFileList) {
                // The root computation has already cached every descendant, so these child lookups
                // are map hits.
                val tempNearestLastModifiedTime = getFileNearestLastModifiedTime(f)
                fileRecordTree.add(
                        FileRecord(
                                tempNearestLastModifiedTime,
                                f.absolutePath,
                                getFileSize(f),
                                mutableListOf(),
                                f.isDirectory
                        )
                )
            }
        } catch (e: Throwable) {}

        // Errors while listing are swallowed, returning the root with whichever children were
        // added before the failure.
        return rootFileRecord
    }
}
