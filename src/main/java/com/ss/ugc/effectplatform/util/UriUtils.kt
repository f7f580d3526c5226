/*
 * Normalizes a path or uri string by round-tripping it through android.net.Uri.
 */
package com.ss.ugc.effectplatform.util

import android.net.Uri

/**
 * Uri 相关的工具类
 */

object UriUtils {

    fun normalizeUri(filePath: String): String = Uri.parse(filePath).toString()

}
