package com.ss.ugc.effectplatform.util

import java.io.File
import java.util.zip.ZipFile

/**
 * Unzips an archive into a folder.
 */
object ZipUtil {
    fun unzipTo(zipPath: String, destDir: String): Boolean {
        return try {
            val dest = File(destDir).canonicalFile
            ZipFile(zipPath).use { zip ->
                for (entry in zip.entries()) {
                    val out = File(dest, entry.name).canonicalFile
                    if (!out.startsWith(dest)) return false
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                    }
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
