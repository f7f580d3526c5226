/*
 * Keeps the camera's option flags and sizes as observable values. Each starts from a fixed
 * default, the screen size, the settings flag or the stored camera settings. resetAll reaches only
 * the values in the observables list.
 */
package com.bytedance.corecamera.state

import com.bytedance.corecamera.config.data.CoreSettingsHandler
import com.bytedance.corecamera.config.storage.CameraStorageHolder
import com.bytedance.corecamera.util.ErrorLogger
import com.bytedance.corecamera.util.ScreenInfo
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.vesdk.VESize
import org.json.JSONObject

/**
 * 相机状态合集类。包括所有UI的UI开关状态以及预览大小等信息。
 *
 */
class CameraOptionStore {

    /**
     * Both preview sizes read ScreenInfo once, when the store is built. This private one is
     * reachable only through the observables list.
     */
    private val previewSizeState = ObservableValue(
        VESize(
            ScreenInfo.screenWidth, ScreenInfo.screenHeight
        )
    )
    val previewSize = ObservableValue(
        VESize(
            ScreenInfo.screenWidth, ScreenInfo.screenHeight
        )
    )

    val cameraOpened = ObservableValue(false)

    private val extraFlagOne = ObservableValue(false)

    val captureEnabled = ObservableValue(false)

    val zoomEnabled = ObservableValue(false)

    val faceDetect = ObservableValue(false)

    val surfaceMode = ObservableValue(false)

    val imageMode = ObservableValue(false)

    val maxWidthTakePicture = ObservableValue(false)

    val eglImageEnabled = ObservableValue(false)

    val effectRtEnabled = ObservableValue(false)

    val frontZslEnabled = ObservableValue(false)


    val flashStrategyType = ObservableValue<Int>(0)

    val backZslEnabled = ObservableValue(false)

    val hdPictureSwitch = ObservableValue(false)

    val forceUpdateTexImg = ObservableValue(false)

    /**
     * 从配置存储中读取，无配置或读取失败时为 true
     */
    val closeCamWhenHostOnPause: ObservableValue<Boolean> by lazy {
        MethodCollector.i(73379)
        val value = try {
            val optValue = CameraStorageHolder.getStorage()[CoreSettingsHandler.CAMERA_SETTINGS_KEY]
            val jsonObject = optValue?.let { JSONObject(it) }
            // optBoolean gives false when the stored JSON lacks the flag key. The true fallback
            // applies only when no settings string is stored, the JSON is invalid, or the read
            // throws.
            ObservableValue<Boolean>(
                jsonObject?.optBoolean(
                    CoreSettingsHandler.CAMERA_SETTINGS_FLAG_KEY
                ) ?: true
            )

        } catch (throwable: Throwable) {
            // Any throwable from storage or parsing is logged and replaced by true, so the lazy
            // value is always built.
            ErrorLogger.handleThrowable(throwable)
            ObservableValue<Boolean>(true)
        }
        MethodCollector.o(73379)
        value
    }

    val focusLockStrategy = ObservableValue(false)

    /**
     * The observables list keeps the instance present at construction, so a later reassignment
     * inside the class would leave the new instance outside resetAll.
     */
    var makeUpBackground = ObservableValue(false)
        private set

    /**
     * Takes CoreSettingsHandler's flag once at construction. Because it is private, only the
     * observables list reaches it.
     */
    private var settingsFlag = ObservableValue(CoreSettingsHandler.getSettingsFlag())

    val hdPreview = ObservableValue(false)

    val softLightEnabled = ObservableValue(false)

    val syncCapture = ObservableValue(false)

    val cameraFaceDetect = ObservableValue(false)

    val zslEnabled = ObservableValue(false)

    val sensorFocusEnabled = ObservableValue(false)

    /** 预览是否按矩形区域（非全屏）布局，对焦和预览区域计算时传入 */
    val audioEnabled = ObservableValue(false)

    val hdEnabled = ObservableValue(false)

    private val extraFlagTwo = ObservableValue(false)

    val videoBitRate = ObservableValue(0)

    val maxPreviewSize = ObservableValue<Int>(1280)

    val configState = ObservableValue(false)

    /**
     * configLock and securityStrategy start true, unlike the plain Boolean flags around them,
     * which start false.
     */
    val configLock = ObservableValue(true)

    val flashFlag = ObservableValue(false)

    val securityStrategy = ObservableValue(true)

    /**
     * Listing closeCamWhenHostOnPause here reads it, so the storage read runs when the store is built, not on
     * first use. configState to securityStrategy are not listed, so resetAll keeps their observers.
     */
    private val observables: List<ObservableValue<*>> = listOf(
        previewSizeState,
        previewSize,
        cameraOpened,
        extraFlagOne,
        captureEnabled,
        zoomEnabled,
        faceDetect,
        surfaceMode,
        imageMode,
        maxWidthTakePicture,
        eglImageEnabled,
        effectRtEnabled,
        frontZslEnabled,
        flashStrategyType,
        backZslEnabled,
        hdPictureSwitch,
        closeCamWhenHostOnPause,
        focusLockStrategy, makeUpBackground,
        settingsFlag,
        hdPreview,
        extraFlagTwo,
        syncCapture,
        cameraFaceDetect, zslEnabled, sensorFocusEnabled, audioEnabled, hdEnabled,
        softLightEnabled,
        videoBitRate,
        maxPreviewSize,
        forceUpdateTexImg
    )

    fun resetAll() {
        MethodCollector.i(73382)
        observables.forEach {
            it.clearObservers()
        }
        MethodCollector.o(73382)
    }
}
