/*
 * Declares the editing operations built on the VE SDK types: engine and gallery video setup,
 * composer nodes and filters, audio tracks, playback and seeking, frame capture, touch input,
 * compiling and release. Implementations supply the behavior. The signatures fix only the inputs
 * and result types: several methods return Int values and some return nullable results.
 */
package com.bytedance.effect.video

import android.content.Context
import android.graphics.Bitmap
import com.ss.android.vesdk.ROTATE_DEGREE
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VESize
import com.ss.android.vesdk.VETouchPointer
import com.ss.android.vesdk.VEVideoEncodeSettings
import com.ss.android.vesdk.algorithm.VEAlgorithmRuntimeParamKey
import com.ss.android.vesdk.filterparam.VEBaseFilterParam

interface VideoEditor {
    fun compileVideo(videoPath: String, audioPath: String?, settings: VEVideoEncodeSettings, listener: VEListener.VEEditorCompileListener)
    /**
     * firstFrameCallback defaults to an empty lambda, so callers may pass only the prepared
     * callback.
     */
    fun initGalleryVideo(
        inputVideoPath: String,
        audioPath: String?,
        width: Int,
        height: Int,
        fps: Int,
        videoRatio: VEEditor.VIDEO_RATIO,
        processorPreparedCallback: () -> Unit,
        firstFrameCallback: () -> Unit = {}
    ): Int

    /**
     * Returns a nullable Int, so callers have to handle a missing result. updateAudioTrack has the
     * same shape but takes a track index in place of the path.
     */
    fun addAudioTrack(
        audioPath: String,
        trimIn: Int,
        trimOut: Int,
        start: Int,
        duration: Int,
        loop: Boolean
    ): Int?

    fun updateAlgorithmRuntimeParam(type: VEAlgorithmRuntimeParamKey, value: Float)
    fun setComposerMode(mode: Int, orderType: Int)
    fun updateTrackClipFilter(clipIndex: Int, filterIndex: Int, filterParam: VEBaseFilterParam): Int
    fun addTrackFilter(trackIndex: Int, startTime: Int, filterParam: VEBaseFilterParam): Int
    fun setEffectBgmEnable(enable: Boolean)
    fun setComposerNodes(path: Array<String>)
    fun setFilterValue(path: String, keyValue: String, intensity: Float)
    /**
     * Takes nullable arrays, unlike setFilterValue, which takes a single key and intensity.
     */
    fun setFilterValues(path: String, keyValues: Array<String>?, intensities: FloatArray?)
    fun setEffectHDRFilter(enabled: Boolean, filterPath: String, intensity: Float)
    fun updateSceneTime(path: String, startTime: Int, endTime: Int)
    fun removeComposerNodes(path: Array<String>)
    fun pause(): Int
    fun play(): Int
    fun seekTo(position: Int, mode: VEEditor.SEEK_MODE, listener: VEListener.VEEditorSeekListener?)
    /**
     * Takes a list of scale sizes along with the output size and rotation, and reports back
     * through EffectCallback.
     */
    fun initEngine(
        context: Context,
        path: String,
        maxSize: Int,
        scaleSizes: Array<VESize>,
        width: Int,
        height: Int,
        degree: ROTATE_DEGREE,
        effectCallback: EffectCallback
    ): Int

    fun enableEffect(enable: Boolean)
    fun setPreviewSurfaceBitmap(bitmap: Bitmap)
    fun getCurPosition(): Int
    fun setVolume(trackIndex: Int, trackType: Int, volume: Float)
    fun pauseEffectAudio(pause: Boolean)
    /**
     * The result is nullable, so callers must handle null.
     */
    fun getFrameBitmap(frameWidth: Int, frameHeight: Int): Bitmap?
    fun deleteAudioTrack(trackIndex: Int)
    fun release()
    fun processTouchEvent(x: Float, y: Float)
    fun setSurfaceSize(surfaceWidth: Int, surfaceHeight: Int)
    fun setAudioMuted(muted: Boolean)
    fun updateAudioTrack(
        trackIndex: Int,
        trimIn: Int,
        trimOut: Int,
        start: Int,
        duration: Int,
        loop: Boolean
    ): Int?

    fun setFrameBitmap(bitmap: Bitmap): Int
    fun releaseEngine()
    fun getPlayFps(): Float
    /**
     * Both onTouch and getMetaData have nullable results.
     */
    fun onTouch(pointer: VETouchPointer, pointerCount: Int): Boolean?
    fun getMetaData(key: String): String?
}
