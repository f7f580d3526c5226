/*
 * Wraps a VEEditor that previews a single video on the given TextureView. setupVideo must run
 * first: it initializes the editor with the one path, registers an info listener, and only on a
 * zero init result sets size, fps and scale mode and prepares. The other methods forward seeking,
 * playback, volume and position queries to that same editor, and release destroys it.
 */
package com.draletro.beauty.assist

import android.view.TextureView

import com.ss.android.vesdk.VECommonCallback
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener

class DraftVideoPlayer(workSpace: String, textureView: TextureView) {
    private var ready = false

    var editor: VEEditor = VEEditor(workSpace, textureView)

    fun setupVideo(
        videoPath: String,
        width: Int,
        height: Int,
        fps: Int,
        videoOutPutRes: VEEditor.VIDEO_RATIO,
        processorPreparedCallback: (() -> Unit)
    ): Int {
        val ret = editor.init(
            arrayOf(videoPath),
            null,
            null,
            videoOutPutRes
        )
        // Editor info codes: 4143 is reported once the processor is prepared
        editor.setOnInfoListener(object : VECommonCallback {
            override fun onCallback(infoType: Int, arg1: Int, param: Float, obj: String?) {
                when (infoType) {
                    4116 -> {
                        editor.clientState = 1
                    }
                    4143 -> {
                        processorPreparedCallback.invoke()
                    }
                }
            }
        })
        // Configuration runs only after a successful init; if prepare fails, the method returns -1
        // before ready is updated.
        if (ret == 0) {
            editor.setLoopPlay(false)
            // A zero or negative width or height skips the call, so the editor keeps its own
            // output size.
            if (width > 0 && height > 0) {
                editor.setWidthHeight(width, height)
            }
            editor.setPreviewFps(fps)
            val prepareRet = editor.prepare()
            if (prepareRet != 0) {
                return -1
            }
            editor.setPreviewScaleMode(VEEditor.PREVIEW_SCALE_MODE.SCALE_MODE_FIT_FULL)
        }
        ready = ret == 0
        return ret
    }

    fun seekTo(position: Int, flag: VEEditor.SEEK_MODE, listener: VEListener.VEEditorSeekListener?) {
        // A null listener selects the seek overload without a callback.
        if (listener == null) {
            editor.seek(position, flag)
        } else {
            editor.seek(position, flag, listener)
        }
    }

    fun getCurPosition(): Int {
        return editor.curPosition
    }

    val isPlaying: Boolean
        get() = editor.state == VEEditor.VEState.STARTED

    fun setMuted(isMuted: Boolean) {
        // Muting passes 0.0f as the last volume argument; unmuting passes 1f.
        editor.setVolume(0, 0, if (isMuted) 0.0f else 1f)
    }
    fun pause(): Int {
        return editor.pause()
    }

    fun play(): Int {
        return editor.play()
    }

    fun release() {
        editor.destroy()
    }
}
