package com.xt.libcaptureassist.stream

/**
 * StreamHandle declares no members; this handle only holds the streamer.
 */
internal class PullStreamHandle(streamer: ScreenStreamer) : VideoStreamFacade.StreamHandle {
    private val streamer: ScreenStreamer

    init {
        this.streamer = streamer
    }
}
