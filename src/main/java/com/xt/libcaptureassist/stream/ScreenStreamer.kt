/*
 * Wraps a StreamClient that pulls a stream from the given host and port and renders it onto the
 * surface.
 */
package com.xt.libcaptureassist.stream

import android.view.Surface
import com.xt.libcaptureassist.stream.client.StreamClient

/**
 * 屏幕流处理
 *
 */
internal class ScreenStreamer(
    renderSurface: Surface,
    hostAddress: String,
    port: Int,
    pullCallback: VideoStreamFacade.PullStreamCallback? = null
) {
    private val streamClient: StreamClient

    init {
        streamClient = StreamClient(renderSurface, hostAddress, port)
    }

    /**
     * Only the callback passed here reaches the client; the constructor's pullCallback is not
     * stored.
     */
    fun startStreaming(pullCallback: VideoStreamFacade.PullStreamCallback?) {
        streamClient.startPull(pullCallback)
    }

}
