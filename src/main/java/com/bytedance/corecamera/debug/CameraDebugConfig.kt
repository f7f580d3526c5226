/*
 * Keeps the camera's integer switches and some string details in shared maps, and saves the
 * switches as JSON in the "camera_debug" SharedPreferences. On first access, init reads the saved
 * debug flag. When the flag is set, the saved debug JSON is laid over the defaults; otherwise the
 * switches are filled from the live camera settings and saved as the default config. enableDebug
 * saves the current map as the debug config, and disableDebug clears it and reloads the default
 * one.
 */
package com.bytedance.corecamera.debug

import android.content.Context
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.config.CameraSettingsHolder
import com.bytedance.corecamera.config.data.CoreSettingsHandler
import com.bytedance.corecamera.config.data.query.SettingsSwitches
import com.bytedance.corecamera.util.BitOps
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.strategy.corecamera.HdCaptureSizeUpStrategy
import com.bytedance.util.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ss.android.vesdk.VESize
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CameraDebugConfig {
    /**
     * Set only by init from the stored "enableDebug" flag, then changed by enableDebug and
     * disableDebug.
     */
    private var DEBUG: Boolean

    /**
     * Mostly 0/1 switches made by boolToInt. These literals last only until init, and in debug
     * mode any key missing from the saved JSON keeps its literal.
     */
    val intSettings: MutableMap<String, Int> = mutableMapOf(
        "camera2" to 1,
        "update_texture_before_hd" to 0,
        "prefer_surface" to 1,
        "disable_effect" to 0,
        "render_size" to 1,
        "back_zsl" to 1,
        "front_zsl" to 1,
        "set_surface_z_order" to 1,
        "preview_size" to 1,
        "flash_mode" to 0,
        "preview_fps" to 2,
        "recording_size" to 0,
        "set_use_max_width_take_picture" to 0,
        "enabled_effects" to -1,
        "picture_resolution_upgrade_strategy" to 0
    )

    /**
     * Tracks "render_size" outside debug mode. It is set from SettingsSwitches in init and from
     * the frame area in updateRenderSize.
     */
    private var largeRender = false
    /**
     * Device scores and capture size details that the settings listener and the camera write.
     */
    val stringSettings: MutableMap<String, String> = mutableMapOf(
        "capture_size_upgrade" to "",
        "max_width_size" to "",
        "score" to "",
        "cpu_score" to "",
        "gpu_score" to ""
    )

    init {
        // Runs on the first access to this object, so CoreCamera.context must already be usable by
        // then.
        DEBUG = CoreCamera.context.getSharedPreferences("camera_debug", Context.MODE_PRIVATE)
                .getBoolean("enableDebug", false)
        Logger.d("CameraDebugConfig", "debug status: $DEBUG")
        initConfig()
    }

    /**
     * 初始化逻辑：
     * 检查是否开启了debug
     *   - 已开启
     *     - 用保存的debug数据覆盖intSettings
     *   - 未开启
     *     - 将intSettings替换成当前的系统配置
     */
    private fun initConfig() {
        if (DEBUG) {
            Logger.e("CameraDebugConfig", "use debug settings")
            // 走debug配置
            loadConfig(true)
        } else {
            val cameraSetting = CameraSettingsHolder.getSettings()
            largeRender = SettingsSwitches.isLargeRender

            with(intSettings) {
                put("camera2", boolToInt(cameraSetting.isCameraV2()))
                put(
                    "prefer_surface",
                    boolToInt(cameraSetting.isUseSurfaceTexture())
                )
                put("update_texture_before_hd", boolToInt(cameraSetting.isUpdateImageBeforeTakePicture()))
                put("disable_effect", 0)
                put("render_size", boolToInt(largeRender))
                put("front_zsl", boolToInt(cameraSetting.isFrontZsl()))
                put("back_zsl", boolToInt(cameraSetting.isBackZsl()))
                put("flash_mode", boolToInt(CoreSettingsHandler.getFlashStrategy() != 0))
                put(
                    "picture_resolution_upgrade_strategy",
                    boolToInt(
                        HdCaptureSizeUpStrategy.isSizeUpEnabled()
                                or HdCaptureSizeUpStrategy.canUseSizeUp()
                    )
                )
                // Must come after the upgrade-strategy put, because it reads that value back: 1
                // there gives 0 here, and 0 gives 1.
                put(
                    "set_use_max_width_take_picture",
                    if (intToBoolean(intSettings["picture_resolution_upgrade_strategy"]!!)) 0 else 1
                )

                put("preview_fps", 2)
                put("preview_size", 1)
                put("recording_size", 0)
                put(
                    "enabled_effects", -1
                )

                Logger.i("CameraDebugConfig", "default config: $this")
                saveConfig(false)
            }
        }
    }

    private fun clearDebugConfig() {
        CoreCamera.context.getSharedPreferences("camera_debug", Context.MODE_PRIVATE).edit().apply {
            // disableDebug calls this after setting DEBUG to false, so the stored flag becomes
            // false and the next init takes the non-debug path.
            this.putString("camera_config_debug", "")
            this.putBoolean("enableDebug", DEBUG)
            this.apply()
        }
    }

    /**
     * Lays the saved entries over intSettings: keys in the JSON replace the current values, and
     * keys not in it keep theirs.
     */
    private fun loadConfig(isDebug: Boolean) {
        Logger.d("CameraDebugConfig", "try to load config from local, is debug? $isDebug")
        val savedConfigStr = CoreCamera.context.getSharedPreferences("camera_debug", Context.MODE_PRIVATE)
                .getString(if (isDebug) "camera_config_debug" else "camera_config_default", "")

        val savedConfig: Map<String, Int> = Gson().fromJson(savedConfigStr, object : TypeToken<Map<String, Int>>() {

        }.type)
        intSettings.putAll(savedConfig)
        Logger.d("CameraDebugConfig", intSettings.toString())
    }

    /**
     * Boolean转换成Int，作为单个开关配置的值
     */
    private fun boolToInt(bool: Boolean): Int {
        return if (bool) 1 else 0
    }

    /**
     * The default isDebug is DEBUG at the moment of the call, so a call with no argument writes to
     * the key for the current mode.
     */
    fun saveConfig(isDebug: Boolean = DEBUG) {
        // intSettings is serialized on the calling thread, so the written snapshot matches the map
        // at the time of the call.
        val configJson = Gson().toJson(intSettings)
        GlobalScope.launch(Dispatchers.IO) {
            CoreCamera.context.getSharedPreferences("camera_debug", Context.MODE_PRIVATE).edit().apply {
                // DEBUG is read when the coroutine runs, not when saveConfig was called.
                this.putBoolean("enableDebug", DEBUG)
                this.putString(if (isDebug) "camera_config_debug" else "camera_config_default", configJson)
                this.apply()
            }
        }

    }

    fun enableDebug() {
        DEBUG = true
        // Saves the current map under the debug key, which init loads on the next start.
        saveConfig(true)
    }

    fun disableDebug() {
        DEBUG = false
        clearDebugConfig()
        // Puts the saved default values back over every key that the default JSON holds.
        loadConfig(false)
    }

    fun isDebug(): Boolean  {
        return DEBUG
    }

    /** The names the debug pages and the camera pages use for the object, the flag and the maps. */
    val instance: CameraDebugConfig
        get() = this

    fun isDebugEnabled(): Boolean = isDebug()

    /**
     * Returns the live map, not a copy. Writes made through it skip putIntSetting's debug check
     * and are not saved until saveConfig runs.
     */
    fun getConfigMap(): MutableMap<String, Int> = intSettings

    fun getIntMap(): Map<String, Int> = intSettings

    /**
     * Without this name, the JVM getter generated for the stringSettings property and this
     * function would both have the signature getStringSettings().
     */
    @JvmName("stringSettingsMap")
    fun getStringSettings(): Map<String, String> = stringSettings

    fun getStringMap(): Map<String, String> = stringSettings

    /** 调试页应用修改：当前配置成为 debug 配置 */
    fun applyConfig() = enableDebug()

    fun updateRenderSize(renderingSize: VESize) {
        // In debug mode the chosen render_size is kept.
        if (DEBUG) return
        Logger.d("CameraDebugConfig", "force update render size")
        // Large means at least 1080*1080 = 1,166,400 pixels: 1080x1920 gives 2,073,600, so 1;
        // 720x1280 gives 921,600, so 0.
        largeRender = renderingSize.width * renderingSize.height >= (1080 * 1080)
        intSettings["render_size"] = boolToInt(largeRender)
        saveConfig(false)
        Logger.d("CameraDebugConfig", "render size ${intSettings["render_size"]}")
    }

    /**
     * Finds the effect's bit index by detailType; for example, detailType 5 maps to index 1. The
     * effect counts as disabled when BitOps.isBitSet returns false for that index in
     * "enabled_effects". The default -1 has every bit set. An unknown type or a missing key gives
     * false.
     */
    fun isEffectDisabled(effectInfo: EffectInfo2): Boolean {
        return if (PreviewFpsOptions.effectsByDetailType.containsKey(effectInfo.detailType)
                && intSettings.containsKey("enabled_effects")) {
            val simpleInfo = PreviewFpsOptions.effectsByDetailType[effectInfo.detailType]!!
            val currentEffectSettings = intSettings["enabled_effects"]!!
            Logger.d("CameraDebugConfig", "disableEffect ${effectInfo.detailType}, current enabled $currentEffectSettings")
            !BitOps.isBitSet(currentEffectSettings, simpleInfo.index)
        } else {
            false
        }
    }

    /**
     * 更新单个配置组，debug中不需要更新
     */
    fun putIntSetting(key: String, value: Int) {
        // In debug mode, values set by the camera must not overwrite the debug values.
        if (DEBUG) {
            return;
        }
        // Changes memory only; nothing is saved until saveConfig runs.
        intSettings[key] = value;
    }
}
