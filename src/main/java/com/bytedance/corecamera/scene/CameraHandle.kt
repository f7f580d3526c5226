/*
 * The contract that scene code uses to drive the camera. It covers scene switching and parameters,
 * preview and recording control, effects, filters, flash, zoom and exposure, gesture and touch
 * forwarding, and the listeners and callbacks that report back. The scene binder relies on it for
 * ready and state-change callbacks, the current camera state, binding an inflated CameraView and
 * clearing callbacks on release. Several setters take a nullable listener or text, so passing null
 * is part of the contract.
 */
package com.bytedance.corecamera.scene

import android.graphics.RectF
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.CameraController
import com.bytedance.corecamera.CameraRatioConfig
import com.bytedance.corecamera.CameraUiParams
import com.bytedance.corecamera.camera.CameraSupplier
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.flash.FlashMode
import com.bytedance.corecamera.ui.presenter.CameraViewPresenter
import com.bytedance.corecamera.ui.presenter.ControlBarPresenter
import com.bytedance.corecamera.ui.view.CameraView
import com.bytedance.corecamera.ui.view.GestureBgLayout
import com.bytedance.effect.data.EffectInfo2
import com.ss.android.vesdk.VERecorder

/**
 * The scene binders call setSceneUiCallback, getCurrentCameraState and clearCallbacks on this handle.
 */
interface CameraHandle {

    fun setBgBlur(isOn: Boolean, blurLevel: Float)
    fun setEffectData(effectInfo: EffectInfo2)
    fun bindUiComponent(
        controlBarPresenter: ControlBarPresenter<*>,
        cameraViewPresenter: CameraViewPresenter
    )

    fun updateParams(scene: String, ratioConfig: CameraRatioConfig?, uiParams: CameraUiParams?)
    fun switchScene(scene: String, cameraState: CameraState)
    fun clearSession()
    fun startRecord(listener: RecordConfigListener)
    fun setPreviewRadioListener(listener: VERecorder.VEPreviewRadioListener?)
    fun getRecorder(): VERecorder?
    fun setGestureLsn(listener: GestureBgLayout.GestureCallback?)
    fun dispatchMotionEvent(event: MotionEvent)
    fun setProgressListener(listener: ((length: Int) -> Unit)?)
    fun startPreview()
    fun runWhenReady(block: () -> Unit)
    fun setPreviewCallback(callback: CameraSupplier.PreviewDataCallback)
    fun clearCallbacks()
    fun setEffectText(text: String?)
    fun handleGesture(event: MotionEvent)
    fun applyStoredLevels(detailType: Int, effectId: Long)
    fun getCameraController(): CameraController
    fun setFilterByName(forceRefresh: Boolean, filterName: String?)
    fun setFlashMode(flashMode: FlashMode)
    fun startZoom(scaleValue: Float)
    fun setRotation(rotationDegree: Float)
    /**
     * Binders set this only when binding with waitUntilReady, and its two methods then carry the
     * entering and exiting halves of the scene.
     */
    fun setSceneUiCallback(callback: SceneUiCallback)
    fun setEventListener(listener: CameraEventListener)
    fun setEffectLevel(effectId: Long, level: Int)
    /**
     * Callers that omit removeMargins and marginValues get false and a new RectF(). Because these
     * are Kotlin defaults on an interface, implementations cannot redeclare them.
     */
    fun updateCameraRatio(
        ratio: Int,
        params: RelativeLayout.LayoutParams,
        previewRatio: Boolean,
        removeMargins: Boolean = false,
        marginValues: RectF = RectF()

    )

    fun deleteLastFragment()
    fun setExposure(exposureValue: Float, level: Int)
    fun stopPreview()
    /**
     * Defaults record without picture-in-picture or a requested rotation, with speed 1.0 and the
     * watermark at startX 20 and startY 750.
     */
    fun startRecord(
        callback: RecordConfigListener,
        origDegrees: Int,
        phoneDirection: Int,
        isPictureInPicture: Boolean = false,
        speed: Float = 1.0f,
        isRequestedRotation: Boolean = false,
        startX: Float = 20f,
        startY: Float = 750f
    )

    fun setPreviewLayout(ratio: Int, params: RelativeLayout.LayoutParams)

    /**
     * Takes the same RecordConfigListener type as both startRecord overloads.
     */
    fun stopRecord(recordByShortcut: Boolean, callback: RecordConfigListener)
    fun getDirection(): Int
    fun setFrameRate(
        frameRate: Int
    )

    fun takePicture(callback: RecorderCallback)
    fun setBeautyEnabled(beautyEnabled: Boolean)
    fun setRatio(ratio: Int)
    fun getPreviewRatio(): Int
    fun setMirrorEnabled(mirrorEnabled: Boolean)
    /**
     * Called by inflateCameraView with the view it found under camera_view.
     */
    fun bindCameraView(cameraView: CameraView)
    fun getVideoFragments(): Array<String>?
    fun setSoundEnabled(soundEnabled: Boolean)
    fun switchCamera()
    fun switchLight(enabled: Boolean, force: Boolean=true)
    /**
     * The return type is nullable, so callers must handle null as well as true and false.
     */
    fun isFrontCamera(): Boolean?
    fun setFragmentInvisible(child: Fragment?)
    fun isRecorderReady(): Boolean
    fun getSceneName(): String?
    fun isGestureArEnabled(): Boolean
    fun hasFrontFlash(): Boolean
    /**
     * Non-null, unlike the session manager's getCameraState, so binders pass the result to
     * listeners without a check.
     */
    fun getCurrentCameraState(): CameraState
    fun isCameraReady(): Boolean
    fun getPreviewState(): Int
    fun setFragmentVisible(deleteLastFragment: Boolean)
    fun setLengthCallback(lengthCallback: (Int) -> Unit)
}
