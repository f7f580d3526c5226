/*
 * Singleton facade over a CameraController. Most getters and setters look up the CameraState for
 * currentSessionId and read or write its uiState or runtimeState fields. getSelectedEffectMap
 * instead reads the scene stored by setMainPageCameraScene. cameraSession is lateinit, so it must
 * be assigned before any method that dereferences it, and only getCameraUiState catches the
 * resulting exception and returns null. Several other methods pass straight through to
 * CoreSettingsHandler settings or keep plain flags with no side effects.
 */
package com.bytedance.corecamera.camera.basic.helper

import com.bytedance.corecamera.CameraController
import com.bytedance.corecamera.camera.basic.PreviewRadioMapper
import com.bytedance.corecamera.config.data.CoreSettingsHandler
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.CameraRuntimeState
import com.bytedance.corecamera.state.CameraStateFields
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.type.EffectTypeSets
import com.bytedance.util.Logger
import com.bytedance.util.a.CameraConfig
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VERecorder

object CameraSessionManager {

    /**
     * Must be set before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraSession: CameraController

    private var stateFlag: Boolean = true

    private var mIsNotPreview: Boolean = false

    /**
     * Key used to look up states in cameraSession; getCurrentSceneType also scans it for a mode
     * prefix.
     */
    var currentSessionId: String = CameraMode.NORMAL.scenePrefix

    /**
     * Drives getPreviewRatioByCameraId and getCameraDisplayValue, and changes only through
     * setCameraId.
     */
    private var cameraId: Int = CameraConfig.getDefaultCameraId()

    /**
     * Stays empty until setMainPageCameraScene is called, and getSelectedEffectMap looks up state
     * with this key.
     */
    private var mainPageCameraScene: String = ""

    private fun getPreviewRatioByCameraId(): Int {
        // A missing grid entry for the camera id falls back to 1.
        return GridStructHardCode.getGridValueByCameraId(cameraId)?.cameraDisplayValue ?: 1
    }

    fun getRecorder(): VERecorder {
        return cameraSession.getRecorder()
    }

    fun getCameraState(): CameraState? {
        Logger.d("UlikeCameraSessionManager", "getCameraState mCurrentSessionId = $currentSessionId")
        return cameraSession.getCameraState(currentSessionId)
    }

    fun getCameraUiState(): CameraStateFields? {
        Logger.d("UlikeCameraSessionManager", "getCameraUiState mCurrentSessionId = $currentSessionId")
        // Any exception from the lookup, including an unset cameraSession, is swallowed and
        // reported as null, so UI callers just see no state.
        return try {
            cameraSession.getCameraState(currentSessionId)?.uiState
        } catch (e: Exception) {
            null
        }
    }

    fun isNotPreview(): Boolean {
        return mIsNotPreview
    }

    fun setIsNotPreview(isNotPreview: Boolean) {
        mIsNotPreview = isNotPreview
    }

    /**
     * Prefers the session's preview radio mapped to an int; if the ui state or its value is
     * absent, it uses the camera-id grid value, then 1.
     */
    fun getPreviewRatio(): Int {
        val previewRadio = getCameraUiState()?.previewRadio?.value
        if (previewRadio != null) {
            return PreviewRadioMapper.toRatioValue(previewRadio)
        } else {
            return getPreviewRatioByCameraId()
        }
    }

    fun getPreviewRadio(): VEPreviewRadio {
        return getCameraUiState()?.previewRadio?.value ?: VEPreviewRadio.RADIO_3_4
    }

    fun getMainPageCameraScene(): String {
        return mainPageCameraScene
    }

    fun setMainPageCameraScene(mainPageCameraScene: String) {
        CameraSessionManager.mainPageCameraScene = mainPageCameraScene
    }

    fun setStateFlag(stateFlag: Boolean) {
        CameraSessionManager.stateFlag = stateFlag
    }

    fun isStateFlag(): Boolean {
        return stateFlag
    }

    private fun updateCaptureFlag() {
        val isEnable = CameraConfig.isHighQualityEnabled()
        val state = cameraSession.getCameraState(currentSessionId)
        state?.let {
            // Writes the same sensorFocusEnabled field that setPrimaryToggle sets and
            // getCaptureFlag reads, and does nothing when the session has no state.
            state.uiState?.sensorFocusEnabled?.setValueAndNotify(isEnable)
        }
    }

    // 按当前配置同步高画质拍摄开关
    fun setCaptureFlag() {
        updateCaptureFlag()
    }

    fun getCaptureSetting(): Boolean {
        // Reads the global default from settings, not the session's current value returned by
        // getCaptureFlag.
        return CoreSettingsHandler.globalSwitchSettings.isHqCaptureDefaultOpen()
    }

    fun getCaptureFlag(): Boolean {
        return getCameraUiState()?.sensorFocusEnabled?.value ?: false
    }

    fun getCaptureModeSetting(): Int {
        return CoreSettingsHandler.cameraSettings.getCaptureMode()
    }

    fun getDefaultSetting(): Int {
        return CoreSettingsHandler.cameraSettings.getDefaultSetting()
    }

    fun setCameraId(cameraId: Int) {
        this.cameraId = cameraId
    }

    fun isSpecialCamera(): Boolean {
        return cameraId == 5
    }

    fun getCameraDisplayValue(): Int {
        return GridStructHardCode.getGridValueByCameraId(cameraId)?.cameraDisplayValue ?: 1
    }

    fun isFeatureDisabled(): Boolean {
        return !CoreSettingsHandler.featureSettings.isToolbarEnabled
    }

    fun getEffectState(): CameraRuntimeState? {
        val camera = cameraSession.getCameraState(currentSessionId)
        return camera?.runtimeState
    }

    fun setPrimaryToggle(enabled: Boolean) {
        getCameraUiState()?.let {
            // Uses setValueAndNotify, so observers of sensorFocusEnabled are told of the change.
            it.sensorFocusEnabled.setValueAndNotify(enabled)
        }
    }

    fun setAcneSpotSettingEnabled(enabled: Boolean) {
        getCameraUiState()?.let {
            it.acneSpotSettingEnabled.setValueAndNotify(enabled)
        }
    }

    fun getSelectedEffectMap(): MutableMap<Int, Long> {
        // LinkedHashMap keeps the source map's iteration order for the entries it keeps.
        val map = LinkedHashMap<Int, Long>()
        //只从主页面相机场景中获取特效信息
        val cameraState = cameraSession.getCameraState(CameraSessionManager.getMainPageCameraScene())
        val selectedEffectMap: MutableMap<Int, Long> = cameraState?.runtimeState?.effectHolder?.value?.selectedMap ?: mutableMapOf()
        Logger.d("UlikeCameraSessionManager", "selectedEffectMap: ${selectedEffectMap.size}")
        val types = EffectTypeSets.typeIdStrings
        for ((type, effectId) in selectedEffectMap) {
            // Types are matched as decimal strings, e.g. selected {4:10, 5:20} with "4" and "5" in
            // typeIdStrings gives {4:10, 5:20} here, then {5:20} after the removal below.
            if (types.contains(type.toString())) {
                Logger.d("UlikeCameraSessionManager", "contain: $type, value: $effectId")
                map[type] = effectId
            }
        }
        //类型 4 不计入已选特效
        map.remove(4)
        return map
    }

    fun putEffect(type: Int, effectId: Long) {
        getEffectState()?.let {
            // Changes the selected map in place with no notify call, and a missing state is
            // silently skipped.
            it.effectHolder.value.selectedMap[type] = effectId
        }
    }

    fun removeEffect(type: Int) {
        getEffectState()?.let {
            it.effectHolder.value.selectedMap.remove(type)
        }
    }

    fun getCurrentSceneType(): CameraMode {
        // Returns the first mode whose prefix is a substring of the session id, so the order of
        // supportedModes decides overlapping prefixes.
        for (mode in supportedModes) {
            if (currentSessionId.contains(mode.scenePrefix)) {
                return mode
            }
        }
        return CameraMode.NORMAL
    }

    fun isActiveEffectLowerResolution(): Boolean {
        val state = getCameraState()
        return if (state != null) {
            val activeEffectMap: MutableMap<Int, Long> = state.runtimeState.effectHolder.value.selectedMap
            Logger.d("UlikeCameraSessionManager", "active effect map: size ${activeEffectMap.size}")
            // The type 15 and type 5 ids are the only entries consulted.
            val styleId = activeEffectMap[15]
            val filterId = activeEffectMap[5]
            //两者都存在时优先取类型 15 的特效
            val styleInfo =
                if (styleId != null) EffectDataManager.getEffectById(styleId.toString()) else null
            val filterInfo =
                if (filterId != null) EffectDataManager.getEffectById(filterId.toString()) else null
            val unzipInfo = styleInfo?.unzipInfo
            // A type-15 effect whose info or unzipInfo is missing falls through to the type-5
            // effect, e.g. style info with null unzipInfo plus a filter flagged lower resolution
            // gives true.
            val isLowerResolution = if (unzipInfo != null) {
                unzipInfo.isLowerResolutionEffect
            } else if (filterInfo != null) {
                filterInfo.unzipInfo?.isLowerResolutionEffect
            } else {
                false
            }
            // A null flag from the filter branch becomes false.
            isLowerResolution ?: false
        } else {
            false
        }
    }
}
