/*
 * Configures log upload from a path, a flush callback and a file strategy, which defaults to
 * AlogFileCollector.
 */
package com.lm.components.crash.alog

import com.lm.components.crash2.AlogUploadStrategy

interface AlogUploader {
    fun crashAlogUploaderConfig(alogFilePath: String, flushAlogDataToFile: () -> Unit,
                                alogUploadStrategy: AlogUploadStrategy = AlogFileCollector())
}
