/*
 * Routes video compression, frame extraction, busy checks, cancellation and support checks to a
 * single VideoHelperProxy installed through setProxy. Each public method passes its arguments on
 * unchanged and returns the proxy's answer. setProxy must run before any other call, because
 * reading the unset lateinit proxy throws UninitializedPropertyAccessException. A later setProxy
 * call replaces the proxy for all callers.
 */
package com.draletro.beauty.gallery.media

import com.bytedance.frameworks.apm.trace.MethodCollector

object VideoHelper {

    /**
     * Contract that the installed implementation fulfils; its methods match the forwarding methods
     * below one for one.
     */
    interface VideoHelperProxy {

        fun compressVideo(videoPath: String, outPutPath: String, callback: VideoProcessCallback?)

        fun extractFrames(path: String, arr: IntArray)

        fun isBusy(): Boolean

        fun cancel()

        fun isVideoSupported(videoPath: String): Boolean
    }

    private lateinit var videoHelperProxy: VideoHelperProxy

    fun setProxy(proxy: VideoHelperProxy) {
        MethodCollector.i(70642)
        this.videoHelperProxy = proxy
        MethodCollector.o(70642)
    }

    fun compressVideo(videoPath: String, outPutPath: String, callback: VideoProcessCallback?) {
        MethodCollector.i(70646)
        videoHelperProxy.compressVideo(videoPath, outPutPath, callback)
        MethodCollector.o(70646)
    }

    fun extractFrames(path: String, arr: IntArray) {
        MethodCollector.i(70643)
        videoHelperProxy.extractFrames(path, arr)
        MethodCollector.o(70643)
    }

    fun isBusy(): Boolean {
        MethodCollector.i(70644)
        val isBusy = videoHelperProxy.isBusy()
        MethodCollector.o(70644)
        return isBusy
    }

    fun cancel() {
        MethodCollector.i(70647)
        videoHelperProxy.cancel()
        MethodCollector.o(70647)
    }

    fun isVideoSupported(videoPath: String): Boolean {
        MethodCollector.i(70645)
        val isVideoSupported = videoHelperProxy.isVideoSupported(videoPath)
        MethodCollector.o(70645)
        return isVideoSupported
    }

    /**
     * Progress, success and error events for compressVideo. The callback may be null, and the
     * proxy then receives null.
     */
    interface VideoProcessCallback {
        fun onProgress(progress: Float)
        fun onSuccess()
        fun onError(code: Int, msg: String)
    }
}
