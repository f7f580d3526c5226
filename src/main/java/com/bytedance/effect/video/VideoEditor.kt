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
    /**
     * Completion and failure are reported through the listener, not a return value.
     */
    fun compileVideo(input: String, output: String?, settings: VEVideoEncodeSettings, listener: VEListener.VEEditorCompileListener)
    fun initGalleryVideo(
        inputVideoPath: String,
        outputVideoPath: String?,
        outputVideoWidth: Int,
        outputVideoHeight: Int,
        outputVideoFormat: Int,
        videoRatio: VEEditor.VIDEO_RATIO,
        start: () -> Unit,
        finish: () -> Unit = {}
    ): Int

    /**
     * Returns a nullable Int, unlike initGalleryVideo, so callers must handle a null result as
     * well as the code.
     */
    fun initPreview(
        workspace: String,
        previewWith: Int,
        previewHeight: Int,
        outputWidth: Int,
        outputHeight: Int,
        useMonitor: Boolean
    ): Int?

    fun updateAlgorithmRuntimeParam(type: VEAlgorithmRuntimeParamKey, value: Float)
    fun setComposerMode(mode: Int, orderType: Int)
    /**
     * The first parameter is an Int despite its name. Its meaning is defined by the
     * implementation.
     */
    fun addFilter(path: Int, startTime: Int, filterParam: VEBaseFilterParam): Int
    fun addTrackFilter(trackIndex: Int, startTime: Int, filterParam: VEBaseFilterParam): Int
    fun setEffectBgmEnable(enable: Boolean)
    fun setComposerNodes(path: Array<String>)
    fun setFilterValue(path: String, keyValue: String, intensity: Float)
    /**
     * keyValues and intensities are passed as parallel arrays and should have the same length.
     */
    fun setFilterValues(path: String, keyValues: Array<String>?, intensities: FloatArray?)
    fun setFilterEnabled(enabled: Boolean, type: String, startTime: Float)
    fun setComposerNode(path: String, startTime: Int, duration: Int)
    fun removeComposerNodes(path: Array<String>)
    fun pause(): Int
    fun play(): Int
    fun seekTo(frameIndex: Int, mode: VEEditor.SEEK_MODE, listener: VEListener.VEEditorSeekListener?)
    /**
     * The EffectCallback given here receives onProgress and onFinished.
     */
    fun initEngine(
        context: Context,
        workspace: String,
        audioFilterIntensity: Int,
        outputSize: Array<VESize>,
        editWidth: Int,
        editHeight: Int,
        degree: ROTATE_DEGREE,
        effectCallback: EffectCallback
    ): Int

    fun enableEffect(enable: Boolean)
    fun setPreviewSurfaceBitmap(bitmap: Bitmap)
    fun getCurPosition(): Int
    fun setParamValue(text: Int, key: Int, value: Float)
    fun pauseEffectAudio(pause: Boolean)
    /**
     * The frame size is requested by the caller, not taken from the engine's output size.
     */
    fun getFrameBitmap(frameWidth: Int, frameHeight: Int): Bitmap?
    fun setRotation(rotation: Int)
    fun release()
    fun setTranslation(tx: Float, ty: Float)
    fun setSurfaceSize(surfaceWidth: Int, surfaceHeight: Int)
    fun setAudioMuted(muted: Boolean)
    /**
     * Returns nullable. A null result should be treated apart from an error code.
     */
    fun initFaceDetect(
        orientation: Int,
        faceMinSize: Int,
        failureRatio: Int,
        minFacePrefetchCount: Int,
        maxDetectFaceCount: Int,
        use106: Boolean
    ): Int?

    fun setFrameBitmap(bitmap: Bitmap): Int
    /**
     * A separate call from release(); the interface does not say which one to call first.
     */
    fun releaseEngine()
    fun getPlayFps(): Float
    /**
     * Nullable result, so a null means neither true nor false.
     */
    fun onTouch(pointer: VETouchPointer, duration: Int): Boolean?
    fun getMetaData(key: String): String?
}
