package com.lorsavia.lite.creator.publish

import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import com.bytedance.corecamera.VESdkManager
import com.bytedance.effect.video.EditorServer
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.lemon.faceu.common.ttsettings.module.EffectEngineEntity
import com.lemon.faceu.common.utils.PreviewProgressTimer
import com.lm.components.log.Logger
import com.lorsavia.lite.creator.publish.videocut.PublishVideoSeekLayout
import com.ss.android.vesdk.VEUtils

/**
 * Base of the publish flow's video pages: plays one video in an editor on the page's surface and
 * lets the user pick the part to keep. The page comes up in this order: readArguments (sets
 * musicPath, the video), bindViews (sets surfaceView, seekLayout, titleBar), the video's file info
 * is read and the editor built, bindListeners, prepareEditor and, when that succeeds,
 * setupSeekBar; reportEnter last.
 */
abstract class PublishBaseVideoFragment : FullScreenFragment() {

    /** Ticks while the video plays, moving the seek bar's marker. */
    protected abstract val timeoutHandler: PreviewProgressTimer

    protected lateinit var editor: EditorServer

    lateinit var surfaceView: SurfaceView
    lateinit var seekLayout: PublishVideoSeekLayout
    lateinit var titleBar: View

    /** Path of the video the page plays. */
    var musicPath = ""

    /**
     * The engine's file info of the video (VEUtils.getVideoFileInfo): width, height, rotation,
     * duration (ms), bitrate, codec, -, fps.
     */
    var videoDurationList = IntArray(11)
    var videoWidth = 0
    var videoHeight = 0
    var originBitrate = 0

    /** Length of the whole video, ms. */
    var videoDuration = 0f
    var totalDuration = 0

    /** The kept part: its start and length, ms. */
    var currentStartTime = 0f
    var selectedDuration = 0f

    abstract fun readArguments()

    abstract fun bindViews(contentView: View)

    /** Sets the editor up for the video; false when it cannot play it. */
    abstract fun prepareEditor(): Boolean

    abstract fun setupSeekBar()

    /** Tapping the video pauses or resumes it. */
    open fun bindListeners() {
        surfaceView.setOnClickListener {
            if (playing) pause() else seekVideo()
        }
    }

    /** Reports the page's entry; subclasses add their own event. */
    open fun reportEnter() {
        Logger.i(TAG, "enter publish video page, duration = $videoDuration")
    }

    private var playing = false

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        readArguments()
        bindViews(view)
        readVideoInfo()
        editor = createEditor()
        bindListeners()
        if (prepareEditor()) {
            setupSeekBar()
        }
        reportEnter()
    }

    private fun readVideoInfo() {
        if (VEUtils.getVideoFileInfo(musicPath, videoDurationList) != 0) {
            Logger.w(TAG, "no file info for $musicPath")
        }
        videoWidth = videoDurationList[0]
        videoHeight = videoDurationList[1]
        originBitrate = videoDurationList[4]
        videoDuration = videoDurationList[3].toFloat()
    }

    /** Both engine options are on unless the effect engine settings turn them off, as on the decorate page. */
    private fun createEditor(): EditorServer {
        val engine = SettingsFacade.getInstance().getEntity(EffectEngineEntity::class.java)
        val editorOpt = engine?.open?.let { it == 1 } ?: true
        val p3Render = engine?.enable_p3_render?.let { it == 1 } ?: true
        return EditorServer(VESdkManager.instance.getFilesDirPath(requireContext()), surfaceView, editorOpt, p3Render)
    }

    /** Plays the kept part from where the editor stands. */
    fun seekVideo() {
        editor.play()
        playing = true
    }

    fun pause() {
        editor.pause()
        playing = false
    }

    fun setMute(mute: Boolean) {
        editor.setAudioMuted(mute)
    }

    /** Hands the page's result to the fragment that opened it, delivered on finish. */
    fun sendResult(resultCode: Int, data: Bundle) {
        setResultAndData(resultCode, data)
    }

    companion object {
        private const val TAG = "PublishBaseVideoFragment"
    }
}
