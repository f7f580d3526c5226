package com.mimenix.libcutsame.utils

import android.content.Context
import com.ss.android.ugc.resourcefetcher.NetworkFileFetcher
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Fetches the files a template source asks for: each url is downloaded to its save path (in the
 * app's cache when the path is relative) on a thread of its own.
 */
class NetworkFileFetcherImpl(context: Context) : NetworkFileFetcher() {

    private val cacheDir = File(context.cacheDir, "cutsame")
    private val client = OkHttpClient()

    override fun fetch(url: String, savePath: String, callback: Callback) {
        Thread {
            val target = File(savePath).let { if (it.isAbsolute) it else File(cacheDir, savePath) }
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        callback.onError(response.code(), response.message())
                        return@Thread
                    }
                    target.parentFile?.mkdirs()
                    target.outputStream().use { out -> body.byteStream().copyTo(out) }
                }
                callback.onSuccess(target.absolutePath)
            } catch (e: Exception) {
                target.delete()
                callback.onError(-1, e.message)
            }
        }.start()
    }
}
