/*
 * Saves a pipeline value as JSON under cacheDir/cacheKey and passes the same value on unchanged.
 * Any old file is deleted first, and the directory is created if absent. Every exception is logged
 * and swallowed, so a failed write never stops the pipeline.
 */
package com.ss.ugc.effectplatform.task.pipeline

import common.foundation.io.file.FileManager
import com.lm.components.log.Logger
import common.foundation.task.Pipe
import com.ss.ugc.effectplatform.adapter.json.JsonHelper
import kotlin.reflect.KClass

class CacheWriter<T : Any> (private val jsonHelper: JsonHelper?,
                            private val modelClass: KClass<T>,
                            private val cacheDir : String,
                            private val cacheKey : String) : Pipe<T, T> {
    override fun process(input: T): T {
        try {
            val cacheFilePath = cacheDir + FileManager.getSeparator() + cacheKey
            if (FileManager.exists(cacheFilePath)) {
                FileManager.remove(cacheFilePath)
            }
            if (!FileManager.exists(cacheDir)) {
                FileManager.mkdir(cacheDir, true)
            }
            // With a null jsonHelper nothing is written, yet the old file is already gone.
            val jsonStr = jsonHelper?.toJson(input, modelClass)
            jsonStr?.let {
                FileManager.writeText(cacheFilePath, it, true)
            }
        } catch (e : Exception) {
            e.message?.let {
                Logger.log(
                    "CacheWriterPipeLine",
                    it
                )
            }
        }
        return input
    }

    companion object
}
