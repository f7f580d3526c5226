package com.bytedance.corecamera.camera.basic

import com.bytedance.corecamera.CameraRatioConfig
import com.bytedance.effect.adjust2.EffectEditor
import org.json.JSONException

interface CameraEventListener {
    fun onCameraOpened()

    fun onPreviewReady()

    fun onPreviewCallback()

    fun onFirstFrame()

    fun onCaptureFinished()

    fun onCameraError()

    /**
     * Lets the listener adjust the ratio config builder of the named scene before it is built.
     */
    fun configureBuilder(builder: CameraRatioConfig.Builder, sceneName: String)

    fun bindEffectServer(cameraEffectServer: EffectEditor)

    fun onCameraOpenResult(success: Boolean)

    fun onCameraSwitched(front: Boolean)

    fun focusPoint(x: Float, y: Float)

    /**
     * The declared JSONException lets Java callers catch it; Kotlin callers are not forced to.
     */
    @Throws(JSONException::class)
    fun onDrawFrame()
}
