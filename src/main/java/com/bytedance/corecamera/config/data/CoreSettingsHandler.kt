package com.bytedance.corecamera.config.data

import com.bytedance.corecamera.config.ConfigListParser
import com.bytedance.corecamera.config.storage.CameraStorageHolder
import com.bytedance.util.Logger
import org.json.JSONObject

/**
 * 相机配置的入口：设备配置串（形如 ["camera_front_fps=30|record_useFFmpeg=1"]）按 key 绑定到各个
 * SettingsBinder 上，远端下发的各项配置以 JSON 文本存进 CoreCamera 的 KV 存储。
 */
object CoreSettingsHandler {
    private const val TAG = "CoreSettingsHandler"

    /** KV 存储里相机设置（JSON 对象）的 key */
    const val CAMERA_SETTINGS_KEY = "core_camera_settings"

    /** 相机设置 JSON 里“宿主 onPause 时关闭相机”开关的 key */
    const val CAMERA_SETTINGS_FLAG_KEY = "close_camera_when_host_pause"

    private const val KEY_CORE_CAMERA_CONFIG = "core_camera_config"
    private const val KEY_GLOBAL_SWITCH = "global_switch_settings"
    private const val KEY_BACKGROUND_BLUR = "core_camera_background_blur"
    private const val KEY_VIDEO_SAVE = "video_save_config"
    private const val KEY_VE_CAMERA = "ve_camera_config"
    private const val KEY_LOWER_RESOLUTION_EFFECT = "lower_resolution_effect_config"
    private const val KEY_BEAUTY_ME_CAMERA = "android_beauty_me_camera_settings"
    private const val KEY_RECORD_SHARPNESS = "android_beauty_me_record_sharpness_opt"
    private const val KEY_SECURITY_ISSUES = "security_issues_config"
    private const val KEY_SENSOR_FOCUS = "sys_enable_sensor_focus"
    private const val KEY_DEVICE_INFO = "device_info"

    /**
     * Marks a field that a settings key fills. convertMethod names a (String, String) method of
     * the declaring class that turns the text into the field value; alias is the older key name.
     */
    @Target(AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ConfigHandler(val key: String = "", val alias: String = "", val convertMethod: String = "")

    @ConfigHandler(key = "camera")
    @JvmField
    var cameraSettings = CameraDeviceSettings()

    @ConfigHandler(key = "capture")
    @JvmField
    var captureSettings = CaptureSettings()

    @ConfigHandler(key = "record")
    @JvmField
    var recordInfo = RecordInfo()

    @ConfigHandler(key = "concave")
    @JvmField
    var concaveConfig = ConcaveConfig()

    @ConfigHandler(key = "feature")
    @JvmField
    var featureSettings = FeatureSettings()

    @JvmField
    var enabledSettings = EnabledSettings()

    @JvmField
    var flagSettings = FlagSettings()

    @JvmField
    var sensorFocusSettings = SensorFocusSettings()

    @JvmField
    var globalSwitchSettings = GlobalSwitchSettings()

    /** 调试时强制显示高清拍摄设置项 */
    @JvmField
    var forceShowHqSetting = false

    /** 特效实时渲染开关，取自全局开关配置 */
    val effect_rt_open: Boolean
        get() = globalSwitchSettings.effect_rt_open

    /**
     * Applies a device config string: every binder is reset first, so keys missing from the new
     * string fall back to defaults.
     */
    @Synchronized
    @JvmStatic
    fun handleSettings(settings: String?) {
        cameraSettings.reset()
        captureSettings = CaptureSettings()
        recordInfo.reset()
        concaveConfig.reset()
        featureSettings = FeatureSettings()
        if (settings.isNullOrEmpty()) {
            return
        }
        for (pair in ConfigListParser.parseKeyValueList(settings)) {
            SettingsBinder.applyValue(pair.first, pair.second, CoreSettingsHandler::class.java, this, pair.first)
        }
        SettingsBinder.clear()
        Logger.i(TAG, "handleSettings: " + cameraSettings.dump())
    }

    /** 调试命令写入的设备配置串：存下并立即生效 */
    @JvmStatic
    fun setDeviceInfo(info: String) {
        save(KEY_DEVICE_INFO, info)
        handleSettings(info)
    }

    @JvmStatic
    fun saveCoreCameraConfig(values: String) {
        save(KEY_CORE_CAMERA_CONFIG, values)
        handleSettings(values)
    }

    @JvmStatic
    fun saveGlobalSwitchSettings(json: String) {
        save(KEY_GLOBAL_SWITCH, json)
        globalSwitchSettings.updateFromRemote(JSONObject(json))
    }

    @JvmStatic
    fun saveSensorFocusConfig(json: String) {
        save(KEY_SENSOR_FOCUS, json)
        sensorFocusSettings.enableSensorFocus = JSONObject(json).optBoolean("enable", true)
    }

    @JvmStatic
    fun saveBackgroundBlurConfig(json: String) = save(KEY_BACKGROUND_BLUR, json)

    @JvmStatic
    fun saveVideoSaveConfig(json: String) = save(KEY_VIDEO_SAVE, json)

    @JvmStatic
    fun saveVeCameraConfig(json: String) = save(KEY_VE_CAMERA, json)

    @JvmStatic
    fun saveLowerResolutionEffectConfig(json: String) = save(KEY_LOWER_RESOLUTION_EFFECT, json)

    @JvmStatic
    fun saveBeautyMeCameraSettings(json: String) = save(KEY_BEAUTY_ME_CAMERA, json)

    @JvmStatic
    fun saveRecordSharpnessOpt(json: String) = save(KEY_RECORD_SHARPNESS, json)

    @JvmStatic
    fun saveSecurityIssuesConfig(json: String) = save(KEY_SECURITY_ISSUES, json)

    /** 相机采集流开关，来自 ve_camera_config 的 enable_capture_stream，未下发时关闭 */
    @JvmStatic
    fun isCaptureStreamEnabled(): Boolean = readJson(KEY_VE_CAMERA)?.optBoolean("enable_capture_stream", false) ?: false

    @JvmStatic
    fun isCaptureStreamOpen(): Boolean = isCaptureStreamEnabled()

    /** 视频保存配置里要求软件编码时为 true */
    @JvmStatic
    fun isSoftwareEncoderEnabled(): Boolean = readJson(KEY_VIDEO_SAVE)?.optBoolean("use_software_encoder", false) ?: false

    /** 宿主 onPause 时是否关闭相机：存储的相机设置优先，否则取 FlagSettings */
    @JvmStatic
    fun getSettingsFlag(): Boolean =
        readJson(CAMERA_SETTINGS_KEY)?.optBoolean(CAMERA_SETTINGS_FLAG_KEY, flagSettings.isFlag()) ?: flagSettings.isFlag()

    /** 录制清晰度优化开关，来自 record_sharpness_opt 的 enable，未下发时关闭 */
    @JvmStatic
    fun isRecordSharpnessOpt(): Boolean = readJson(KEY_RECORD_SHARPNESS)?.optBoolean("enable", false) ?: false

    /** 以下取自相机设置（android_beauty_me_camera_settings），未下发时用默认值 */
    @JvmStatic
    fun isRecord1080(): Boolean = readJson(KEY_BEAUTY_ME_CAMERA)?.optBoolean("record_1080", false) ?: false

    @JvmStatic
    fun getFlashStrategy(): Int = readJson(KEY_BEAUTY_ME_CAMERA)?.optInt("flash_strategy", 0) ?: 0

    @JvmStatic
    fun isLargeRender(): Boolean = readJson(KEY_BEAUTY_ME_CAMERA)?.optBoolean("large_render", false) ?: false

    @JvmStatic
    fun getFocusMode(): Int = readJson(KEY_BEAUTY_ME_CAMERA)?.optInt("focus_mode", 0) ?: 0

    /** 安全问题配置里下发了自定义屏幕宽度时为 true */
    fun isCustomScreenWidthEnabled(): Boolean = getCustomScreenWidth() > 0

    fun getCustomScreenWidth(): Int = readJson(KEY_SECURITY_ISSUES)?.optInt("custom_screen_width", 0) ?: 0

    private fun save(key: String, value: String) {
        CameraStorageHolder.getStorage().put(key, value)
    }

    private fun readJson(key: String): JSONObject? {
        val text = try {
            CameraStorageHolder.getStorage()[key]
        } catch (e: IllegalStateException) {
            null
        } ?: return null
        return try {
            JSONObject(text)
        } catch (e: Exception) {
            Logger.e(TAG, "bad json for $key: ${e.message}")
            null
        }
    }
}
