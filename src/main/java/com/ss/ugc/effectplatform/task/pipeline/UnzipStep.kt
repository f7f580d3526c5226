/*
 * Extracts the zip at the input path into unzipDir and returns unzipDir for the next step. The zip
 * is deleted only on success; otherwise UnzipException is thrown and the zip stays.
 */
package com.ss.ugc.effectplatform.task.pipeline

import common.foundation.io.file.FileManager
import common.foundation.task.Pipe
import com.ss.ugc.effectplatform.exception.UnzipException
import com.ss.ugc.effectplatform.util.ZipUtil

class UnzipStep(private val unzipDir: String) : Pipe<Any?, Any?> {

    fun unzip(zipPath: String): String {
        if (!ZipUtil.unzipTo(zipPath, unzipDir)) {
            throw UnzipException("unzip file failed!")
        }
        FileManager.remove(zipPath)
        return unzipDir
    }

    override fun process(input: Any?): Any? {
        return unzip((input as String))
    }
}
