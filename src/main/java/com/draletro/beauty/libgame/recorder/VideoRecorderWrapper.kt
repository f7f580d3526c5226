package com.draletro.beauty.libgame.recorder

import android.view.Surface
import com.draletro.beauty.libgame.api.model.ConcatVideoData
import com.draletro.beauty.libgame.log.GameLogger
import com.ss.android.vesdk.VEException
import com.ss.android.vesdk.VERecorder
import java.io.File

/**
 * GameRecorder over the video engine recorder: the preview renders on the page's surface, each
 * record call is one segment in the recorder's work space, and concat joins the segments.
 */
class VideoRecorderWrapper(private val recorder: VERecorder) : GameRecorder {

    companion object {
        private const val TAG = "VideoRecorderWrapper"
    }

    private var rendering = false
    private var segments = 0

    override fun prepare(surface: Surface?, device: String, onResult: (Int) -> Unit) {
        onResult(startRender(surface, device))
    }

    override fun start(surface: Surface?, device: String, onResult: (Int) -> Unit) {
        onResult(startRender(surface, device))
    }

    private fun startRender(surface: Surface?, device: String): Int {
        if (rendering) return 0
        if (surface == null) return -1
        GameLogger.i(TAG, "start render on $device")
        recorder.startPreview(surface)
        rendering = true
        return 0
    }

    override fun changeSurface(surface: Surface?) {
        if (surface != null && rendering) {
            recorder.changeSurface(surface)
        }
    }

    override fun stop(onStopped: () -> Unit) {
        if (rendering) {
            recorder.stopPreview()
            rendering = false
        }
        onStopped()
    }

    override fun startRecord(speed: Float): Int {
        val ret = recorder.startRecord(speed)
        GameLogger.i(TAG, "startRecord:$ret")
        return ret
    }

    override fun stopRecord(): Int {
        val ret = recorder.stopRecord()
        if (ret >= 0) segments++
        return ret
    }

    override fun concat(): ConcatVideoData? {
        if (segments == 0) return null
        return try {
            val paths = recorder.concat()
            paths?.getOrNull(0)?.takeIf { File(it).exists() }?.let { ConcatVideoData(it, paths.getOrNull(1)?.takeIf { audio -> File(audio).exists() }) }
        } catch (e: VEException) {
            GameLogger.e(TAG, "concat failed:${e.message}")
            null
        }
    }

    override fun clearSegments() {
        try {
            recorder.clearAllFrags()
        } catch (e: VEException) {
            GameLogger.e(TAG, "clear segments failed:${e.message}")
        }
        segments = 0
    }

    override fun release() {
        rendering = false
        recorder.onDestroy()
    }
}
