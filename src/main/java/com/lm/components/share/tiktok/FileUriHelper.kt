/*
 * Turns a file path or URL into a Uri string and grants two fixed packages read access to it, so
 * they can open the content.
 */
package com.lm.components.share.tiktok

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil

import androidx.core.content.FileProvider

import java.io.File

/**
 * 文件转换Uri帮助类
 */
object FileUriHelper {

    /**
     * @param filePath 文件路径
     */
    fun toUriString(context: Context, filePath: String): String {
        // URLs that URLUtil accepts are parsed as they are; any other string is taken as a local
        // file path.
        val uri = if (URLUtil.isValidUrl(filePath)) {
            try {
                Uri.parse(filePath)
            } catch (e: Exception) {
                // If parsing throws, the raw string is returned and no permission is granted.
                return filePath
            }
        } else {
            val file = File(filePath)
            // The authority is the package name plus ".provider"; getUriForFile throws if no
            // matching FileProvider covers the file.
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        }
        //给予TikTok Uri权限
        grantUriPermissions(context, uri)
        return uri.toString()
    }

    private fun grantUriPermissions(context: Context, uri: Uri) {
        val tikTokPackages =
            listOf("com.zhiliaoapp.musically", "com.ss.android.ugc.trill")
        for (packageName in tikTokPackages) {
            context.grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            context.grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }
}
