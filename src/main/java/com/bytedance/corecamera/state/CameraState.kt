/*
 * Holds one scene's camera state in three parts: an option store of capture and render switches,
 * observable UI-facing fields, and runtime data. The many read-only properties only forward to
 * fields in those parts, so reading through either name gives the same object. applyParams fills
 * the option store from a ratio config and a default config in a fixed order: its shared steps,
 * then applyCameraParams, then applyDefaultConfig. reset clears all three parts.
 */
package com.bytedance.corecamera.state

import android.graphics.RectF
import com.bytedance.corecamera.CameraDefaultConfig
import com.bytedance.corecamera.CameraRatioConfig
import com.ss.android.vesdk.VEPreviewRadio
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 作用: 单个场景的相机状态
 */
open class CameraState {
    // 用于标识
    var sceneName: String = ""

    //相机状态设置器
    val optionStore: CameraOptionStore = CameraOptionStore()

    //相机状态变量
    val stateFields: CameraStateFields = CameraStateFields()

    //相机界面状态：界面读写的就是相机状态变量
    val uiState: CameraStateFields
        get() = stateFields

    //运行时的数据
    val runtimeState: CameraRuntimeState = CameraRuntimeState()

    /**
     * Alias of optionStore; settings, fieldsHolder and runtimeHolder return the very instances
     * held in the plain fields, not copies.
     */
    val settings: CameraOptionStore
        get() = optionStore

    val fieldsHolder: CameraStateFields
        get() = stateFields

    val runtimeHolder: CameraRuntimeState
        get() = runtimeState

    //是否已经start
    val cameraOpened: ObservableValue<Boolean>
        get() = optionStore.cameraOpened

    val recordingActive: ObservableValue<AtomicBoolean>
        get() = runtimeState.recordingActive

    //使用前置还是后置
    val frontFacing: ObservableParam<Boolean>
        get() = stateFields.frontFacingFlag

    //预览宽高比
    val previewRadio: ObservableParam<VEPreviewRadio>
        get() = stateFields.previewRadio

    //预览窗口的大小
    val previewRect: ObservableParam<RectF>
        get() = stateFields.previewRect

    //是否使用打开amazing
    val captureEnabled: ObservableValue<Boolean>
        get() = optionStore.captureEnabled

    //是否开启硬件缩放
    val zoomEnabled: ObservableValue<Boolean>
        get() = optionStore.zoomEnabled

    //是否开启人脸检测
    val faceDetect: ObservableValue<Boolean>
        get() = optionStore.faceDetect

    //是否使用使用surface的预览模式
    val surfaceMode: ObservableValue<Boolean>
        get() = optionStore.surfaceMode

    //是否使用使用前后置共有的专业相机
    val imageMode: ObservableValue<Boolean>
        get() = optionStore.imageMode

    //拍照时是否使用最大宽度
    val maxWidthTakePicture: ObservableValue<Boolean>
        get() = optionStore.maxWidthTakePicture

    //是否开启EGLImage
    val eglImageEnabled: ObservableValue<Boolean>
        get() = optionStore.eglImageEnabled

    //是否使用RT
    val effectRtEnabled: ObservableValue<Boolean>
        get() = optionStore.effectRtEnabled

    //按前置或后置选择zsl开关
    fun selectSizeFlag(front: Boolean): ObservableValue<Boolean> {
        // Picks the front or back ZSL switch; buildCameraSettings passes the current frontFacing
        // value, so a front camera reads frontZslEnabled.
        val observableValue: ObservableValue<Boolean>
        observableValue = if (front) {
            optionStore.frontZslEnabled
        } else {
            optionStore.backZslEnabled
        }
        return observableValue
    }

    //重置相机状态
    fun reset() {
        // Clears the option store, then the state fields (CameraStateFields.release leaves timeout
        // and exposure as they are), then the runtime data.
        optionStore.resetAll()
        stateFields.release()
        runtimeState.resetAll()
    }

    //更新相机当前状态
    fun applyParams(params: CameraRatioConfig, defaultConfig: CameraDefaultConfig) {
        optionStore.hdPictureSwitch.assignValue(defaultConfig.isHdPictureSwitch)
        // Either source can turn the texture update on: params false with defaults true gives
        // true.
        optionStore.forceUpdateTexImg.assignValue(params.isShouldUpdateImageBeforeTakePicture or defaultConfig.isShouldUpdateImageBeforeTakePicture)
        optionStore.focusLockStrategy.assignValue(params.isFocusLockStrategy)
        optionStore.flashStrategyType.assignValue(params.flashStrategy)
        // Forcing RT off also turns the make-up background on; otherwise makeUpBackground keeps
        // whatever value it already had.
        if (defaultConfig.isForceDisableRtUse) {
            optionStore.effectRtEnabled.assignValue(false)
            optionStore.makeUpBackground.assignValue(true)
        } else {
            optionStore.effectRtEnabled.assignValue(defaultConfig.isEnableEffectRT)
        }
        // Camera params run before the defaults; applyCameraParams is open, so a subclass can
        // change what is set at this step.
        applyCameraParams(params)
        applyDefaultConfig(defaultConfig)
    }

    //更新相机具体参数,如预览的大小等
    open fun applyCameraParams(params: CameraRatioConfig) {
        // This captureEnabled is the option store's switch, not the one in CameraStateFields that
        // applyToStateWithDefaults sets from isSoftLightEnable.
        optionStore.captureEnabled.assignValue(params.isOpenAmazing)
        // Preview size is resolved for the configured aspect ratio; buildCameraSettings later
        // reads it back as a VESize.
        optionStore.previewSize.assignValue(params.previewSizeConfig.getPreviewSize(params.cameraRatio))
        optionStore.maxPreviewSize.updateValue(params.maxPreviewSize)
        optionStore.videoBitRate.updateValue(params.videoBitRate)
        optionStore.hdPreview.assignValue(params.isHdPreview)
    }

    //更新默认状态
    private fun applyDefaultConfig(defaultConfig: CameraDefaultConfig) {
        optionStore.zoomEnabled.assignValue(defaultConfig.isHighPerformanceCpu)
        optionStore.imageMode.assignValue(defaultConfig.isCameraV2)
        // Reads the sensor focus flag from the state fields, not optionStore.sensorFocusEnabled,
        // which is only written at the end of this method; both that flag and the HD picture
        // switch must be true to shoot at maximum width.
        if (stateFields.sensorFocusEnabled.value as Boolean && defaultConfig.isHdPictureSwitch) {
            optionStore.maxWidthTakePicture.assignValue(true)
        } else {
            optionStore.maxWidthTakePicture.assignValue(false)
        }
        optionStore.eglImageEnabled.assignValue(defaultConfig.isSupportEgl)
        // Both ZSL switches are stored; selectSizeFlag picks one by camera facing when the
        // settings are built.
        optionStore.frontZslEnabled.assignValue(defaultConfig.isFrontCameraZslEnable)
        optionStore.backZslEnabled.assignValue(defaultConfig.isBackCameraZslEnable)
        optionStore.surfaceMode.assignValue(defaultConfig.isUseSurfaceTexture)
        optionStore.softLightEnabled.assignValue(defaultConfig.isSoftLightEnable)
        optionStore.syncCapture.updateValue(defaultConfig.isEnableSyncCapture)
        optionStore.faceDetect.updateValue(defaultConfig.isSupportHwEncode)
        optionStore.cameraFaceDetect.updateValue(defaultConfig.cameraFaceDetect)
        optionStore.zslEnabled.updateValue(defaultConfig.isEnableZsl)
        optionStore.closeCamWhenHostOnPause.updateValue(defaultConfig.closeCamWhenHostOnPause)
        optionStore.sensorFocusEnabled.updateValue(defaultConfig.enableSensorFocus)
    }
}
