package com.lorsavia.lite.creator.manager

import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.plugin.vecamera.service.audio.AudioEditorServer
import com.lemon.faceu.plugin.vecamera.service.style.models.AudioClip
import com.lm.components.log.Logger
import com.ss.android.vesdk.VEListener
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Plays the creator project's music: one audio clip at a time, loaded into an audio editor of the
 * video engine. The page pauses it while hidden and resumes it when shown again, unless auto play
 * was turned off (while the publish page is open).
 */
object CreatorMediaManager {

    private const val TAG = "CreatorMediaManager"
    private const val WORKSPACE_DIR = "creator_audio"

    private var editor: AudioEditorServer? = null
    private var audio: AudioClip? = null
    private var autoPlay = true

    private val displayListeners = CopyOnWriteArraySet<VEListener.VEAudioDisplayListener>()

    /**
     * Hands the editor's playback progress to every listener the page added.
     */
    private val displayDispatcher = VEListener.VEAudioDisplayListener { ret, ext ->
        displayListeners.forEach { it.onDisplayCallback(ret, ext) }
    }

    /**
     * Loads the clip (trim range, volume, fades) in place of the current one; it plays on play().
     */
    fun setAudio(clip: AudioClip) {
        releaseEditor()
        val workspace = File(FuCore.getCore().context.cacheDir, WORKSPACE_DIR).apply { mkdirs() }
        editor = AudioEditorServer(workspace.absolutePath).apply {
            loadAudio(clip.audioPath, clip.trimIn, clip.trimOut, displayDispatcher)
            setVolume(clip.volume)
            setFadeIn(clip.fadeIn)
            setFadeOut(clip.fadeOut)
            prepare()
        }
        audio = clip
        Logger.d(TAG, "setAudio: ${clip.audioPath}")
    }

    fun play() {
        editor?.play()
    }

    fun pause() {
        editor?.pause()
    }

    /**
     * Plays the loaded clip again when auto play is on.
     */
    fun resume() {
        if (autoPlay && audio != null) {
            play()
        }
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun addAudioDisplayListener(listener: VEListener.VEAudioDisplayListener) {
        displayListeners.add(listener)
    }

    fun removeAudioDisplayListener(listener: VEListener.VEAudioDisplayListener) {
        displayListeners.remove(listener)
    }

    /**
     * Stops and drops the clip and its editor; listeners stay until the page removes them.
     */
    fun destroy() {
        releaseEditor()
        audio = null
        autoPlay = true
    }

    private fun releaseEditor() {
        editor?.let {
            it.pause()
            it.destroy()
        }
        editor = null
    }
}
