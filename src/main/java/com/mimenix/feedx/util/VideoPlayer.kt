package com.mimenix.feedx.util

import android.content.Context
import android.view.SurfaceView
import com.mimenix.feedx.main.widget.player.VideoEngineListenerAdapter
import com.ss.ttvideoengine.TTVideoEngine

/** Plays one video into surfaceView with the video engine; listener hears its states and errors. */
class VideoPlayer(context: Context, private val surfaceView: SurfaceView) {

    private val engine = TTVideoEngine(context, 0)

    var listener: VideoEngineListenerAdapter? = null
        set(value) {
            field = value
            engine.setListener(value)
        }

    /** Takes url as the video to play; false when there is none. */
    fun prepare(url: String): Boolean {
        if (url.isBlank()) return false
        engine.setDirectURL(url)
        engine.setSurface(surfaceView.holder.surface)
        return true
    }

    fun start() = engine.play()

    fun pause() = engine.pause()

    fun stop() = engine.stop()

    fun release() = engine.release()
}
