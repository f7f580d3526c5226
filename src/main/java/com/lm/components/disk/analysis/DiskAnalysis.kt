/*
 * Measures the app's disk footprint by recursively walking the data directory and the external
 * cache's parent, totalling size, file, directory and large-file counts into one result. It then
 * builds a one-level FileRecord for each root path. The size and time caches live on the instance,
 * so later analyses reuse, and may return stale, earlier values.
 */
package com.lm.components.disk.analysis

import android.content.Context

import com.lm.components.disk.DiskConfig
import com.lm.components.disk.DiskManager
import com.lm.components.disk.model.DiskAnalysisResult
import com.lm.components.disk.model.FileRecord

import java.io.File

class DiskAnalysis(appContext: Context) {

    private val applicationContext = appContext.applicationContext


    /**
     * Depth-first walk: a directory is counted only when listFiles succeeds, and each regular file
     * adds its length to the running totals.
     */
    private fun analysisDisk(file: File?, result: DiskAnalysisResult, config: DiskConfig) {
        if (file == null || !file.exists()) return
        if (file.isDirectory) {
            val files = file.listFiles() ?: return
            result.directoryCount += 1
            for (item in files) {
                analysisDisk(item, result, config)
            }
        } else {
            val fileSize = file.length()
            result.size += fileSize
            result.fileCount += 1
            // Threshold is 20 × 1024 × 1024 = 20,971,520 bytes; a file of exactly that size is not
            // counted as big.
            if (fileSize > 20 * 1024 * 1024) {
                result.bigFileCount++
            }
        }
    }

    private fun analysisDiskDebug(dataDirectory: String, result: DiskAnalysisResult, config: DiskConfig) {
        analysisDisk(File(dataDirectory), result, config)
        if (config.isDebug)
            DiskManager.diskLog?.d(
                    "DiskManager",
                    "doWork:dataDirectory " + dataDirectory + " size: " + result.size +
                            " ;fileCount: " + result.fileCount + ";directoryCount: " + result.directoryCount + ";bigFileCount: "+ result.bigFileCount

            )
    }

    /**
     * Keyed by path and shared by every RecorderAnalysis this instance creates, so entries outlive
     * a single call.
     */
    private val fileSizeCache = mutableMapOf<String, Long>()
    private val mTimeCache = mutableMapOf<String, Long>()

    fun startAnalysis(diskConfig: DiskConfig, rootPathForRecord: List<String>?): DiskAnalysisResult? {
        return try {
            val dataDirectory = applicationContext.filesDir.parent
            val cacheDirectory = applicationContext.externalCacheDir?.parent
            val result = DiskAnalysisResult()
            dataDirectory?.let { analysisDiskDebug(it, result, diskConfig) }
            cacheDirectory?.let { analysisDiskDebug(it, result, diskConfig) }
            val rootMap = mutableMapOf<String, FileRecord>()
            (rootPathForRecord?:diskConfig.rootPathForFileRecord).forEach {
                RecorderAnalysis(fileSizeCache, mTimeCache).startAnalysis(File(it)).let { fileRecord ->
                    rootMap[it] = fileRecord
                }
            }
            result.rootMap = rootMap
            result
        } catch (e: Throwable) {
            // Any failure, including one while recording roots, discards the partial result
            // entirely.
            null
        }
    }
}
