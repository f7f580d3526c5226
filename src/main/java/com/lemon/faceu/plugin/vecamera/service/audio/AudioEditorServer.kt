/*
 * Wraps one VEEditor for audio-only editing. loadAudio sets up the editor with one clip, hooks up
 * the display listeners, and adds a volume filter and a fade filter, keeping their indices. The
 * later calls work on clip 0 through those indices: they swap the clip, change volume and fades,
 * control playback and compile to a file. loadAudio must run before setVolume, setFadeIn and
 * setFadeOut, because until then both indices are still 0.
 */
package com.lemon.faceu.plugin.vecamera.service.audio

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.ss.android.vesdk.VEAudioEncodeSettings
import com.ss.android.vesdk.VECommonCallback
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEUserConfig
import com.ss.android.vesdk.clipparam.VEClipSourceParam
import com.ss.android.vesdk.clipparam.VEClipTimelineParam
import com.ss.android.vesdk.filterparam.VEAudioFadeFilterParam
import com.ss.android.vesdk.filterparam.VEAudioVolumeFilterParam

/**
 * 音频处理服务
 */
internal class AudioEditorServer(workSpace: String) :
    AudioEditor {

    companion object {
        /**
         * Passes on only info code 4098, as onDisplayCallback(-1, 0), and drops every other code;
         * a null listener makes it do nothing.
         */
        private class AudioDisplayCallback(private val listener: VEListener.VEAudioDisplayListener?) : VECommonCallback {

            override fun onCallback(code: Int, arg1: Int, arg2: Float, arg3: String?) {
                if (code == 4098) {
                    listener?.onDisplayCallback(-1, 0)
                }
            }
        }

    }

    private var volumeFilterIndex = 0
    private var fadeFilterIndex = 0
    /**
     * Both fade lengths are kept here because each fade update rebuilds the whole fade param from
     * the pair.
     */
    private var fadeInDuration: Int = 0
    private var fadeOutDuration: Int = 0
    /**
     * Set by loadAudio and setClip; trim rebuilds the clip from this path, so it must be set
     * before trim runs.
     */
    private var audioPath: String = ""

    /**
     * Built once per instance on the given workspace, with the ConfigID_GraphRefactor item set to
     * true.
     */
    private val editor = VEEditor(workSpace, VEUserConfig().apply {
        addConfig(
            VEUserConfig.VEUserConfigItem(
                VEUserConfig.ConfigID.ConfigID_GraphRefactor,
                true
            )
        )
    })

    fun loadAudio(audioPath: String, trimIn: Int, trimOut: Int, listener: VEListener.VEAudioDisplayListener?) {
        this.audioPath = audioPath
        // Each array has one element, so the editor starts with a single clip cut to [trimIn,
        // trimOut].
        val code = editor.initOnlyAudio(
            arrayOf(audioPath),
            intArrayOf(trimIn),
            intArrayOf(trimOut),
            floatArrayOf(1f)
        )
        // A non-zero code is only logged; the listeners and filters below are still added.
        if (code != 0) {
            LogFacade.error("AudioEditorServer", "init audio failed code = $code")
        }
        // A non-null listener is set directly and is also wrapped for the info callback; a null
        // one leaves only the wrapper, which then forwards nothing.
        listener?.also(editor::setAudioDisplayListener)
        editor.setOnInfoListener(AudioDisplayCallback(listener))
        // The returned indices let setVolume and the fade setters update these same filters later
        // instead of adding new ones; volume starts at 1f.
        volumeFilterIndex = editor.addTrackFilter(1,
            0,
            VEAudioVolumeFilterParam().apply { volume = 1f },
            0,
            -1)
        fadeFilterIndex = editor.addTrackFilter(1,
            0,
            VEAudioFadeFilterParam(),
            0,
            -1)
    }

    /**
     * Records the new path first, so a later trim cuts this file rather than the one from
     * loadAudio.
     */
    override fun setClip(audioPath: String, trimIn: Int, trimOut: Int) {
        this.audioPath = audioPath
        val clipSourceParam = VEClipSourceParam().apply {
            clipFilePath = audioPath
        }
        val clipTimelineParam = VEClipTimelineParam().apply {
            this.trimIn = trimIn
            this.trimOut = trimOut
        }
        editor.replaceOnlyAudioClip(0, clipSourceParam, clipTimelineParam)
    }

    override fun setVolume(volume: Float) {
        editor.updateTrackClipFilter(0, volumeFilterIndex,  VEAudioVolumeFilterParam().apply {
            this.volume = volume
        })
    }

    override fun prepare() {
        editor.prepareOnlyAudio()
    }

    override fun play() {
        editor.play()
    }

    override fun pause() {
        editor.pause()
    }

    override fun seek(
        position: Int,
        flag: VEEditor.SEEK_MODE,
        listener: VEListener.VEEditorSeekListener?
    ) {
        // A listener selects the three-argument seek; null falls back to the overload without one.
        listener?.also {
            editor.seek(position, flag, listener)
        } ?: editor.seek(position, flag)

    }

    override fun destroy() {
        editor.destroy()
    }

    /**
     * The fade-out stored earlier is sent again, so setFadeOut(300) then setFadeIn(500) sends in
     * 500 and out 300.
     */
    override fun setFadeIn(duration: Int) {
        fadeInDuration = duration
        val audioFadeFilterParam = VEAudioFadeFilterParam().apply {
            fadeInLength = fadeInDuration
            fadeOutLength = fadeOutDuration
        }
        editor.updateTrackClipFilter(0, fadeFilterIndex, audioFadeFilterParam)
    }

    override fun setFadeOut(duration: Int) {
        fadeOutDuration = duration
        val audioFadeFilterParam = VEAudioFadeFilterParam().apply {
            fadeInLength = fadeInDuration
            fadeOutLength = fadeOutDuration
        }
        editor.updateTrackClipFilter(0, fadeFilterIndex, audioFadeFilterParam)
    }

    /**
     * Only the range changes: the source is audioPath from the last loadAudio or setClip.
     */
    override fun trim(trimIn: Int, trimOut: Int) {
        val clipSourceParam = VEClipSourceParam().apply {
            clipFilePath = audioPath
        }
        val clipTimelineParam = VEClipTimelineParam().apply {
            this.trimIn = trimIn
            this.trimOut = trimOut
        }
        editor.replaceOnlyAudioClip(0, clipSourceParam, clipTimelineParam)
    }

    override fun compile(
        destPath: String,
        settings: VEAudioEncodeSettings,
        listener: VEListener.VEEditorCompileListener
    ) {
        // 切换页面模式
        editor.setPageMode(1)
        // setPageMode(1) runs first on every compile; the result comes back through the listener.
        editor.compileOnlyAudio(destPath, settings, listener)
    }


}
