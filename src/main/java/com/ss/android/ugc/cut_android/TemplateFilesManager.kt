/*
 * Builds paths for the cutsame working directories under the app's internal files directory and
 * creates each subdirectory when it is requested. It also hashes strings into fixed-length MD5 hex
 * names.
 */
package com.ss.android.ugc.cut_android

import android.content.Context
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object TemplateFilesManager {
    /**
     * File name of the json file for cutsame information
     */
    const val TEMPLATE_JSON_FILE_NAME = "template.json"
    const val TEMPLATE_META_DATA_FILE_NAME = "template.metadata"

    private const val CUTSAME = "cutsame"

    /**
     * Directories the cutsame used
     */
    enum class Directory(
        val dirName: String,
    ) {
        VESDK("vesdk"),
        VEEDITOR("veeditor"),
        EFFECT_MANAGER("effectmanager"),
        EFFECT_MANAGER_MODEL("effectmodel"),
        MEDIA_CACHE("media_cache"),
        TEMPLATE_CACHE("template_cache"),
        TEMPLATE_WORKSPACE("workspace"),
        OUTPUT("output")
    }

    fun getBaseDir(context: Context) : String {
        return "${context.filesDir.absolutePath}/$CUTSAME"
    }

    /**
     * Returns the path whether or not mkdirs succeeds. Existing directories are left as they are,
     * and missing parents are created.
     */
    fun getBaseDir(context: Context, directory: Directory): String {
        return "${getBaseDir(context)}/${directory.dirName}".also {
            File(it).mkdirs()
        }
    }

    /**
     * calculate MD5
     */
    fun digestStringSafe(sourceStr: String): String {
        var retString = ""
        try {
            val instance = MessageDigest.getInstance("MD5")
            // toByteArray encodes as UTF-8 and BigInteger(1, ...) reads the digest as positive.
            // %032x pads leading zeros, so the result is always 32 hex characters even when the
            // first digest byte is zero.
            val digest = instance.digest(sourceStr.toByteArray())
            val bigInt = BigInteger(1, digest)
            return String.format("%032x", *arrayOf<Any>(bigInt))
        } catch (e: NoSuchAlgorithmException) {
            // Without MD5 the name falls back to a timestamp, so the same input no longer maps to
            // the same name.
            retString = "TS_" + System.currentTimeMillis()
        }
        return retString
    }

}
