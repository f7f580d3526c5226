/*
 * Downloads URLs to files through one lazily built OkHttp client, keeping at most one active call
 * per URL. download builds a GET request, replaces any activeCalls entry for that URL and enqueues
 * the call with callback. On the client, the first interceptor retries attempts and turns a final
 * failure into a route error, the second stamps the call's start time, and a network interceptor
 * records route details. On a response, saveResponse streams the body to one path, copies it to
 * each other listener's path and posts the results on ThreadPool.
 */
package com.lemon.faceu.common.download

import android.os.SystemClock

import com.lm.components.utils.FileUtils
import com.lemon.faceu.common.utils.util.NetworkUtils
import com.lemon.faceu.common.utils.util.buildOkHttpClient
import com.lemon.faceu.common.utils.util.buildRequest
import com.lemon.faceu.common.utils.util.fromCache
import com.lemon.faceu.common.utils.util.TempFileManager
import com.lemon.faceu.common.utils.file.IoUtil
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool

import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.net.ProtocolException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * If executorService is given, it becomes the dispatcher's executor; onlyWifi makes a non-Wi-Fi
 * connection count as no network, both when choosing network or cache and when picking the error
 * after retries.
 */
class DownloadManager constructor(val cacheDir: String,
                                   private val onlyWifi: Boolean,
                                   private val executorService: ExecutorService?) {

    /**
     * Timeouts are in milliseconds, and OkHttp treats 0 as no timeout; both are read only once,
     * when clientHolder first builds the client.
     */
    var connectTimeout = 0L
        private set
    var readTimeout = 0L
        private set
    private val tag = "DownloadManager"
    private val bufferSize = 8 * 1024
    private val userAgentHeader = "User-Agent"
    private val connectionHeader = "Connection"
    /**
     * 100 * 1024 * 1024 = 104857600 bytes, the size limit of the HTTP cache in cacheDir.
     */
    var cacheSize = 100L * 1024L * 1024L
        private set
    /**
     * Counts attempts, not extra retries: with 5, a request is sent at most five times.
     */
    var maxRetries = 5
        private set
    var userAgent: String =
            "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Mobile Safari/537.36/999@sampleco"
        private set

    /**
     * Shared by every enqueued call; both failure paths take the call out of activeCalls before
     * reporting, and a successful saveResponse removes it itself.
     */
    val callback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            removeCall(call)
            dispatchFailure(call, RouteIoException(getRouteInfo(call),
                    e.message ?: "", e))
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                saveResponse(call, response)
            } catch (e: Exception) {
                removeCall(call)
                dispatchFailure(call, e)
            }
        }
    }

    /**
     * Keyed by URL; download, removeCall and the task's cancel action change it under
     * runSynchronized(this).
     */
    private val activeCalls = mutableMapOf<String, Call>()

    /**
     * Application interceptors run in the order added, so each attempt the retry loop sends
     * through chain.proceed passes the start-time interceptor, and startTime ends up holding the
     * last attempt's start.
     */
    private val clientHolder = lazy {
        buildOkHttpClient {
            executorService?.let {
                dispatcher(Dispatcher(it))
            }
            cache(Cache(FileUtils.resolveDir(cacheDir), cacheSize))
            retryOnConnectionFailure(true)
            connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            // Retries the request until it succeeds or the retry limit is reached,
            // then maps the failure to a network-specific error.
            addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response? {
                    // throwable keeps the latest IOException from any attempt, so it decides the
                    // error even if a later attempt returned a response.
                    var throwable: IOException? = null
                    var i = 0
                    var response: Response? = null
                    do {
                        // Closes the previous unsuccessful response before the next attempt.
                        response?.close()
                        try {
                            response = proceedRequest(chain)
                        } catch (e: IOException) {
                            Logger.e(tag, "try to request ${getUrl(chain.call())}:${e.message ?: ""}")
                            throwable = e
                        }
                        i++
                    } while ((response == null || !response.isSuccessful) && i < maxRetries)
                    if (response == null || !response.isSuccessful) {
                        val routeInfo = getRouteInfo(chain.call())
                        if (throwable != null) {
                            throw RouteIoException(routeInfo, throwable.message ?: "", throwable)
                        } else {
                            // With no exception, the last response had an error status; if the
                            // network is usable it is returned, and saveResponse then reports its
                            // code.
                            if (!NetworkUtils.isConnected()) {
                                throw ConnectionFailure(routeInfo, "no network")
                            } else if (!NetworkUtils.isWifi() && onlyWifi) {
                                throw TunnelFailure(routeInfo, "no network")
                            }
                        }
                    }
                    return response
                }
            })
            addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val url = chain.request().url().toString()
                    // Only calls registered by download get a start time.
                    activeCalls[url]?.let { call ->
                        call.startTime = SystemClock.elapsedRealtime()
                    }
                    return chain.proceed(chain.request())
                }
            })
            addNetworkInterceptor(NetworkInfoInterceptor)
        }
    }

    /**
     * Example: with onlyWifi true on mobile data this gives false, so proceedRequest uses
     * chain.fromCache().
     */
    private fun isNetworkAvailable(): Boolean {
        return (NetworkUtils.isConnected()
                && !(onlyWifi && !NetworkUtils.isWifi()))
    }

    fun getClient(): OkHttpClient = clientHolder.value

    fun download(url: String, savePath: String, noCache: Boolean, listener: DownloadListener): Task {
        val downloadInfo = DownloadInfo(url, savePath, listener)
        var request: Request? = null
        try {
            request = buildRequest {
                url(url).get()
                    .removeHeader(userAgentHeader).addHeader(userAgentHeader, userAgent)
                    .removeHeader(connectionHeader).addHeader(connectionHeader, "close")
                // noStore keeps this response out of the HTTP cache.
                if (noCache) {
                    cacheControl(CacheControl.Builder().noStore().build())
                }
            }
        } catch (e: Exception) {
            // The failure is reported and no call is made.
            listener.onError(UnknownFailure(RouteInfo(url, "", ""), "unexpected url: $url", e))
            return Task.wrap { }
        }
        val call = runSynchronized(this) {
            // Any earlier call for this URL is removed from activeCalls, so the map then holds
            // only the new call.
            activeCalls[url]?.let { removeCall(it) }
            val call = getClient().newCall(request)
            activeCalls[url] = call
            // The listener is added before enqueue, so saveResponse always finds this entry.
            call.downloadInfoList.add(downloadInfo)
            call.enqueue(callback)
            call
        }
        // Cancelling the task only cancels the call once no other listener is waiting on it.
        return Task.wrap {
            val infoList = call.downloadInfoList
            var cancelCall = false
            runSynchronized(this) {
                infoList.remove(downloadInfo)
                if (infoList.isEmpty()) {
                    cancelCall = true
                    activeCalls.remove(url)
                }
            }
            // The cancel runs outside the lock; saveResponse checks isCanceled between chunks and
            // stops writing.
            if (cancelCall) {
                call.cancel()
            }
        }
    }

    fun proceedRequest(chain: Interceptor.Chain): Response {
        return if (isNetworkAvailable()) {
            chain.proceed(chain.request())
        } else {
            chain.fromCache()
        }
    }

    fun removeCall(call: Call) {
        runSynchronized(this) {
            activeCalls.remove(getUrl(call))
        }
    }

    fun saveResponse(call: Call, response: Response) {
        val info = getRouteInfo(call)
        val status = response.code()
        // The body is closed, and the exception goes back to onResponse, which reports it.
        if (!response.isSuccessful) {
            response.close()
            throw ResponseCodeException(info, "not correct http status code：$status!", status)
        }
        val body = response.body() ?: throw ResponseCodeFailure(info, "no http body!", status)
        // OkHttp gives -1 when the length is unknown; the value is passed on unchanged.
        val totalBytes = body.contentLength()
        var receivedBytes = 0L
        val inputStream = body.byteStream().let {
            if (it is BufferedInputStream) it else BufferedInputStream(it, bufferSize)
        }
        val dInfo = call.downloadInfoList.firstOrNull()
        // The response is written once to the first listener's path (or a temp file) and copied to the others.
        val downloadedPath = dInfo?.savePath ?: TempFileManager.createTimestampedTempFile().absolutePath
        inputStream.use { input ->
            File(downloadedPath).outputStream().buffered(bufferSize).use {
                val buffer = ByteArray(bufferSize)
                // On the first read, a ProtocolException with any other message leaves len at 0,
                // so the loop writes nothing and reads again.
                var len = try {
                    input.read(buffer)
                } catch (e: ProtocolException) {
                    if ((e.message ?: "") == "unexpected end of stream") {
                        throw StreamEndFailure(info, totalBytes, receivedBytes)
                    }
                    0
                }
                // Example with 20000 bytes and an 8192-byte buffer: reads of 8192, 8192, 3616 and
                // -1 report progress of 8192, 16384 and 20000, each reported after the next read.
                while (len >= 0) {
                    if (call.isCanceled()) {
                        // Ends the copy with the file closed as written so far; the steps below
                        // still run, so listeners get the bytes received up to that point.
                        return@use
                    }
                    it.write(buffer, 0, len)
                    receivedBytes += len
                    len = try {
                        input.read(buffer)
                    } catch (e: ProtocolException) {
                        if ((e.message ?: "") == "unexpected end of stream") {
                            throw StreamEndFailure(info, totalBytes, receivedBytes)
                        }
                        // A ProtocolException with another message is passed on and reported as a
                        // failure.
                        throw e
                    }
                    dispatchDownload(call, receivedBytes, totalBytes)
                }
            }
        }
        // cost spans from the last attempt's start to the end of writing.
        val startTime = call.startTime
        val cost = SystemClock.elapsedRealtime() - startTime
        removeCall(call)
        for (download in call.downloadInfoList) {
            val savePath = download.savePath
            val listener = download.listener
            var error: RouteException? = null
            // A copy failure affects only this listener, which gets onError instead of progress.
            if (savePath != downloadedPath) {
                try {
                    IoUtil.copyFile(File(downloadedPath), File(savePath))
                } catch (e: Exception) {
                    error = WrappedRouteException(info, "failed to copy '$downloadedPath' to '$savePath':${e.message ?: ""}", e)
                }
            }
            // Listeners are called through ThreadPool rather than on the OkHttp callback thread.
            ThreadPool.post({
                error?.let {
                    listener.onError(it)
                } ?: listener.onSegmentProgress(cost, receivedBytes)
            }, tag)
        }
    }
}
