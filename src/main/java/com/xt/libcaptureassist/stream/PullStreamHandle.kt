package com.xt.libcaptureassist.stream

/**
 * StreamHandle declares no members; this handle only holds the pullStreamPresenter.
 */
internal class PullStreamHandle(pullStreamPresenter: ScreenStreamer) : VideoStreamFacade.StreamHandle {
    private val pullStreamPresenter: ScreenStreamer

    init {
        this.pullStreamPresenter = pullStreamPresenter
    }
}
