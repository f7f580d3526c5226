package com.lemon.faceu.common.utils

import com.lm.components.log.Logger
import java.io.File

/**
 * Whole-file text reads and writes (UTF-8).
 */
object IoUtils {
    private const val TAG = "IoUtils"

    /** Writes the text to the file at [path], creating its folder; false when it can't be written. */
    fun writeStringToFile(content: String, path: String): Boolean {
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.writeText(content)
            true
        } catch (e: Exception) {
            Logger.e(TAG, "write $path failed: $e")
            false
        }
    }

    /** The file's text, or null when it can't be read. */
    fun readFile(file: File): String? {
        return try {
            file.readText()
        } catch (e: Exception) {
            Logger.e(TAG, "read ${file.path} failed: $e")
            null
        }
    }
}
