package com.xt.libcaptureassist.stream

/**
 * StreamHandle declares no members; this handle only holds the streamer.
 */
internal class PullStreamListener(pullStreamPresenter: ScreenStreamer) : VideoStreamFacade.StreamHandle {
    private val pullStreamPresenter: ScreenStreamer

    init {
        this.pullStreamPresenter = pullStreamPresenter
    }
}
