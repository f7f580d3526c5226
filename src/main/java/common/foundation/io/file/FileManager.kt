package common.foundation.io.file

import java.io.File

/**
 * Plain file operations on paths, for the effect platform's caches and archives.
 */
object FileManager {
    fun getSeparator(): String = File.separator

    fun exists(path: String): Boolean = File(path).exists()

    fun readText(path: String): String? = File(path).takeIf { it.isFile }?.readText()

    fun writeText(path: String, text: String, overwrite: Boolean): Boolean {
        val file = File(path)
        if (file.exists() && !overwrite) return false
        file.parentFile?.mkdirs()
        file.writeText(text)
        return true
    }

    fun remove(path: String): Boolean = File(path).deleteRecursively()

    fun mkdir(path: String, recursive: Boolean): Boolean =
        if (recursive) File(path).mkdirs() else File(path).mkdir()

    fun createDirectory(path: String, recursive: Boolean): Boolean = mkdir(path, recursive)
}
