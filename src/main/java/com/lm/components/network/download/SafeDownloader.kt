/*
 * Guards NetworkDownloader against main-thread use: each fetch method checks the calling thread
 * and throws IllegalStateException on the main looper. Otherwise it delegates with the same
 * arguments and returns the result unchanged.
 */
package com.lm.components.network.download

import com.bytedance.retrofit2.d.g
import com.bytedance.retrofit2.w
import java.io.InputStream

class SafeDownloader {
    private fun assertNotOnMainThread() {
        // Comparing loopers detects the main thread; a thread without a looper gets null here and
        // passes the check.
        val runningOnMainThread = android.os.Looper.getMainLooper() == android.os.Looper.myLooper()
        val message: Any = "不能在主线程做网络耗时请求"
        if (!runningOnMainThread) return
        throw IllegalStateException(message.toString())
    }

    @Deprecated("Use NetworkDownloader.downloadResponse")
    fun fetchResponse(url: String, requestHeaders: Map<String, String>): w<g>? {
        assertNotOnMainThread()
        return NetworkDownloader.downloadResponse(url, requestHeaders)
    }

    @Deprecated("Use NetworkDownloader.downloadStream")
    fun fetchStream(url: String, requestHeaders: Map<String, String>): InputStream? {
        assertNotOnMainThread()
        return NetworkDownloader.downloadStream(url, requestHeaders)
    }
}
