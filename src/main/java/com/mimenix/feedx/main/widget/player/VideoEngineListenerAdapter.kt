package com.mimenix.feedx.main.widget.player

import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.ttvideoengine.utils.Error

/** A player listener whose callbacks do nothing unless overridden. */
open class VideoEngineListenerAdapter : VideoEngineListener {
    override fun onPlaybackStateChanged(engine: TTVideoEngine?, playbackState: Int) {
    }

    override fun onError(error: Error?) {
    }
}
