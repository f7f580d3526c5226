package com.draletro.beauty.mc.preview.control

import android.app.Activity
import android.view.View
import com.bytedance.corecamera.camera.CameraSupplier.PreviewDataCallback
import com.bytedance.corecamera.scene.RecordConfigListener
import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent.ShadeRefreshListener

/**
 * Defaults on stopRecord and startRecord let callers omit the recording flags.
 */
interface ICameraApiController {

    val cameraFacing: Int

    val permissions: Array<String>

    val isBusy: Boolean

    val isSupported: Boolean

    val isRecording: Boolean

    val isFrontCamera: Boolean

    fun requestPermissions()

    fun bindFragment(fragment: FuFragment?)

    fun showTip(text: String, duration: Long, triangleCenter: Boolean)

    fun onDestory()

    fun onPause()

    fun onResume()

    fun switchCamera()

    fun setSmoothLevel(level: Float)

    fun guideVisible(visible: Boolean)

    fun setEffectLevel(effectId: Long, level: Int)

    fun applyStoredLevels(detailType: Int, effectId: Long)

    /**
     * Defaults to no config listener and a seamless stop.
     */
    fun stopRecord(listens: RecordConfigListener? = null, seamlessRecord: Boolean = true)

    fun setHdrEnabled(hdr2Enabled: Boolean)

    fun takePictureWithCountdown(): Boolean

    fun cancelCountdown()

    fun setOrientation(deviceOrientation: Int)

    fun startPreview()

    fun stopPreview()

    fun addRecordListener(listener: RecordListener)

    fun removeRecordListener(listener: RecordListener)

    fun addListener(listener: CameraApiListener)

    fun removeListener(listener: CameraApiListener)

    /** The green (true) or blue (false) screen's colour ratio for the background cut-out. */
    fun setColorRatio(trueGreenFalseBlue: Boolean, colorRatio: Float)

    fun setEffect(info: EffectInfo2)

    fun enableBeauty()

    fun disableBeauty()

    fun resetFilter()

    fun setFilterPath(filterPath: String)

    fun setMirror(mirror: Boolean)

    fun setGridEnabled(enabled: Boolean)

    fun setSoundEnabled(enabled: Boolean)

    fun setTorchEnabled(enabled: Boolean)

    fun setBgBlur(isOn: Boolean, blurLevel: Float)

    fun setExposure(exposure: Float, level: Int)

    fun switchCameraFacing()

    fun toggleFlash()

    /**
     * Defaults to recording with audio and without seamless mode.
     */
    fun startRecord(audioEnabled: Boolean = true, seamlessRecord: Boolean = false): Boolean

    fun startRecordWithMode(mode: Int, audioEnabled: Boolean, seamlessRecord: Boolean): Boolean

    fun bindView(activity: Activity, coreBedView: View)

    fun resetPreview()

    fun setFocusMode(faceFirst: Int, manual: Boolean): Boolean

    fun openCamera()

    fun closeCamera()

    /**
     * Nullable, so callers must handle a flash state that is not known.
     */
    val flashState: Boolean?

    fun setPreviewListener(listener: ShadeRefreshListener)

    fun updateLayout(
        cutoutHeight: Int,
        topMargin: Int,
        miniPaintHeight: Int,
        flipVertical: Boolean,
        withTakePhotoGuide: Boolean
    )

    fun setPreviewDataCallback(callback: PreviewDataCallback)

    /** The preview comes back after an edit page (requests 20 and 21) returns. */
    fun restorePreview()

    /** Told whenever an edit page (requests 20 and 21) returns, whatever its result. */
    fun onPageReturned()

    /** The effect action goes back to its default after an edit page is confirmed. */
    fun resetActionType()

    /** The main page shows its camera by turning effects on, hides it by turning them off. */
    fun setEffectEnabled(enabled: Boolean)

    /** Body blur: whether it is on and its strength from 0 to 1. */
    fun setVirtualizeParams(enabled: Boolean, ratio: Float)

    /** Re-applies the camera state when the main page is entered again. */
    fun refresh()

    /** On while the main page is shown, off while the creator takes over the camera. */
    fun setPreviewEnabled(enabled: Boolean)

    /** Off while the publish page covers the preview, on again when it is dismissed. */
    fun setCameraEnabled(enabled: Boolean)

    /** Whether the camera under the page is open and ready to record. */
    fun isCameraReady(): Boolean

    /** The camera type bar's mode: 0 for the photo modes, 1 for long video. */
    fun setCameraMode(mode: Int)

    /** A long-video record began; the page is in long-video record mode until it is reset. */
    fun onLongVideoStart()

    /** The long video was dropped: its recorded segments go and the page leaves the mode. */
    fun onLongVideoReset()

    /** Drops the last recorded segment of the long video. */
    fun deleteLastSegment()

    /** Joins the recorded segments: [videoPath, audioPath], or null when nothing can be joined. */
    fun concatSegments(): Array<String>?

    /** Whether the last finished record was written as mp4. */
    fun isRecordingMp4Enabled(): Boolean

    /**
     * Every callback defaults to a no-op, so a listener overrides only the events it needs.
     */
    interface RecordListener {

        fun onRecordStart(state: Int, sync: Boolean) =
            Unit

        fun onRecordStop(state: Int, sync: Boolean) =
            Unit

        fun onRecordProgress(elapsed: Int, finished: Boolean, progress: Int) =
            Unit

        fun onRecordError(code: Int, sync: Boolean, err: Int) =
            Unit

        fun onStopRecord(sync: Boolean) =
            Unit

        companion object
    }

    /**
     * Told when a capture or record starts (time: its countdown; isClick: a tap on this device
     * rather than a remote command) and when one is refused with its error type.
     */
    interface CameraApiListener {

        fun onStartShutter(time: Int, isClick: Boolean) =
            Unit

        fun onStartRecord(time: Int, isClick: Boolean) =
            Unit

        fun onStartCaptureInterrupt(time: Int, isClick: Boolean, errorType: Int) =
            Unit

        fun onStartRecordInterrupt(time: Int, isClick: Boolean, errorType: Int) =
            Unit

        /** A record stopped; isClick: stopped on this device. */
        fun onStopRecord(isClick: Boolean) =
            Unit
    }
}
