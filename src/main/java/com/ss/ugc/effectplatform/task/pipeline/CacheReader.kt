/*
 * Loads a cached model from disk: process takes a cache key, and readCache reads the file at
 * cacheDir plus separator plus key and parses its text into modelClass through jsonHelper. A
 * missing file or a failed parse throws, so the pipeline stops rather than passing on null.
 */
package com.ss.ugc.effectplatform.task.pipeline

import common.foundation.io.file.FileManager
import com.lm.components.log.Logger
import common.foundation.task.Pipe
import com.ss.ugc.effectplatform.adapter.json.JsonHelper
import kotlin.reflect.KClass

class CacheReader<T : Any>(
    private val jsonHelper: JsonHelper?,
    private val modelClass: KClass<T>,
    private val cacheDir: String
) : Pipe<Any?, Any?> {

    fun readCache(cacheKey: String): T? {
        val cacheFilePath = cacheDir + FileManager.getSeparator() + cacheKey
        if (!FileManager.exists(cacheFilePath)) {
            Logger.log(
                "CacheReaderPipeLine",
                "cache file not exist"
            )
            throw RuntimeException("Invalid effect list cache !!!")
        }
        val jsonStr = FileManager.readText(cacheFilePath)
        // A null text or a null jsonHelper also leaves result null and ends in the throw below.
        val result = jsonStr?.let { jsonHelper?.fromJson(it, modelClass) }
        if (result == null) {
            Logger.log(
                "CacheReaderPipeLine",
                "convertJsonToObject failed"
            )
            throw RuntimeException("Invalid effect list cache !!!")
        }
        return result
    }

    override fun process(input: Any?): Any? {
        return readCache(input as String)
    }

    companion object
}
