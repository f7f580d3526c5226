package com.bytedance.effect.network

import com.ss.android.ugc.effectmanager.common.listener.IEffectDownloader
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the files the effect server names (effect packages, models) over HTTP.
 */
class HttpEffectDownloader : IEffectDownloader {

    override fun downloadFile(url: String): InputStream {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        if (connection.responseCode !in 200..299) {
            connection.disconnect()
            throw IOException("download failed: ${connection.responseCode} $url")
        }
        return connection.inputStream
    }

    companion object {
        private const val TIMEOUT_MS = 15_000
    }
}
