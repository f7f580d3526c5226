package com.draletro.beauty.libdrafteditor.util

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The file of a material's path: a plain path or a file:// uri as it is; a content:// uri copied
 * once into the app's cache (the engine reads files, not uris).
 */
object MaterialPathResolver {

    fun resolve(path: String, context: Context): File {
        val uri = Uri.parse(path)
        return when (uri.scheme) {
            "content" -> {
                val copy = File(context.cacheDir, "draft_materials/${path.hashCode().toUInt()}")
                if (!copy.exists()) {
                    copy.parentFile?.mkdirs()
                    val tmp = File(copy.parentFile, copy.name + ".tmp")
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        tmp.outputStream().use { input.copyTo(it) }
                        tmp.renameTo(copy)
                    }
                }
                copy
            }
            "file" -> File(uri.path ?: path)
            else -> File(path)
        }
    }
}
