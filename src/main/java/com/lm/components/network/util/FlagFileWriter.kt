package com.lm.components.network.util

import java.io.File
import java.io.IOException

/**
 * Writes the empty flag files the network stack checks for at start (e.g. the test-environment
 * flag).
 */
class FlagFileWriter private constructor() {

    companion object {
        val instance = FlagFileWriter()
    }

    /**
     * Creates the file at [path] if it is missing; true when it exists afterwards.
     */
    fun writeFlag(path: String): Boolean {
        val file = File(path)
        return try {
            file.parentFile?.mkdirs()
            file.exists() || file.createNewFile()
        } catch (e: IOException) {
            false
        }
    }
}
