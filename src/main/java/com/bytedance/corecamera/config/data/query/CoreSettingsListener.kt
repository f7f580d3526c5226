/*
 * Copies camera-related sections of changed app settings into CoreSettingsHandler,
 * StrategySettingsFacade, VEConfigCenter, ImportVideoStrategy and CameraDebugConfig.
 * onSettingsChanged only filters and posts, and every apply call then runs in a fixed order inside
 * one Runnable posted under the name settings_update_thread. Most apply methods read one key and
 * store its JSON text only when that key holds a JSON object, so a missing key, or one holding an
 * array or string, leaves the earlier stored value in place. applyHdPreviewSettings also receives
 * the core_camera_config section that the Runnable extracts first, and uses it to decide what to
 * strip.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.corecamera.AppInfoProvider
import com.bytedance.corecamera.config.data.CoreSettingsHandler
import com.bytedance.corecamera.debug.CameraDebugConfig
import com.lemon.faceu.common.utils.ErrorLogger
import com.bytedance.corecamera.util.FailedState
import com.bytedance.corecamera.util.IdleState
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.strategy.StrategySettingsFacade
import com.bytedance.strategy.importvideo.ImportVideoStrategy
import com.bytedance.util.Logger
import com.lm.components.settings.SettingsListener
import com.lm.components.settings.SettingsValues
import com.ss.android.vesdk.VEConfigCenter
import org.json.JSONArray
import org.json.JSONObject

internal class CoreSettingsListener(private val settingsContext: AppInfoProvider) : SettingsListener {
    init {
        MethodCollector.i(73193);
        MethodCollector.o(73193);
    }

    /**
     * Only the filtering runs here: a Throwable thrown while reading settings or posting is
     * reported to ErrorLogger and swallowed, but a failure inside the posted Runnable happens
     * later and is not caught by this try.
     */
    override fun onSettingsChanged(settingsData: SettingsValues?) {
        MethodCollector.i(73178);
        try {
            val appSettings: JSONObject? = if (settingsData != null) settingsData.getAppSettings() else null;
            if (appSettings != null) {
                val appSettingsJson: String = appSettings.toString();
                // This is a substring search over the whole serialized settings, so a match at any
                // depth passes; if no top-level core_camera_config object exists,
                // applyCoreCameraValues just receives null.
                if (appSettingsJson.contains("core_camera_config", false)) {
                    // If the provider has no task executor, nothing is posted and no settings are
                    // applied.
                    settingsContext.getTaskExecutor()?.post(object : Runnable {
                        override fun run() {
                            MethodCollector.i(73177);
                            // The !! cannot fail here, since appSettings was non-null and that
                            // needs settingsData to be non-null.
                            val coreCameraValues: JSONObject = settingsData!!.getAppSettings();
                            Logger.d("SettingsComponent", ("core camera settings coreAppSettings = " + coreCameraValues));
                            val coreCameraConfig: JSONObject? = coreCameraValues.optJSONObject("core_camera_config");
                            // The order matters for failures: an exception in one call, for
                            // example from applyDebugScore, ends run and skips every later apply
                            // call, here applyHdVideoImport.
                            this@CoreSettingsListener.applyCoreCameraValues(coreCameraConfig);
                            this@CoreSettingsListener.applyVideoSave(appSettings);
                            this@CoreSettingsListener.applyGlobalSwitch(appSettings);
                            this@CoreSettingsListener.applyBackgroundBlur(appSettings);
                            this@CoreSettingsListener.applyVeCamera(appSettings);
                            this@CoreSettingsListener.applyLowerResolution(appSettings);
                            this@CoreSettingsListener.applyBeautyMeCamera(appSettings);
                            this@CoreSettingsListener.applyRecordSharpness(appSettings);
                            this@CoreSettingsListener.applySecurityIssues(appSettings);
                            this@CoreSettingsListener.applySensorFocus(appSettings);
                            // Takes no JSON and reads its value from CoreSettingsHandler instead,
                            // after the sections above have been saved.
                            this@CoreSettingsListener.applyCaptureStreamSetting();
                            this@CoreSettingsListener.applyHdPreviewSettings(appSettings, coreCameraConfig);
                            this@CoreSettingsListener.applyDebugScore(appSettings);
                            this@CoreSettingsListener.applyHdVideoImport(appSettings);
                            MethodCollector.o(73177);
                        }
                    }, "settings_update_thread");
                    FailedState(Unit);
                } else {
                    IdleState;
                };
            };
        } catch (error: Throwable) {
            ErrorLogger.report(error);
        };
        MethodCollector.o(73178);
    }

    /**
     * Each call rewrites the capture-stream key in VEConfigCenter and
     * StrategySettingsFacade.isSettingsLoaded with the same boolean.
     */
    fun applyCaptureStreamSetting() {
        MethodCollector.i(73192);
        val captureStreamEnabled: Boolean = CoreSettingsHandler.isCaptureStreamEnabled();
        VEConfigCenter.getInstance().updateValue("ve_enable_camera_capture_stream", captureStreamEnabled);
        Logger.i("SettingsComponent", ("update openCaptureStream:" + captureStreamEnabled));
        StrategySettingsFacade.isSettingsLoaded = captureStreamEnabled;
        MethodCollector.o(73192);
    }

    /**
     * Without global_switch_settings neither the stored text nor isGlobalHdCaptureEnabled changes.
     */
    fun applyGlobalSwitch(json: JSONObject) {
        MethodCollector.i(73181);
        val globalObj: JSONObject? = json.optJSONObject("global_switch_settings");
        if (globalObj != null) {
            CoreSettingsHandler.saveGlobalSwitchSettings(globalObj.toString());
            // True only when hq_capture_default_open is present and optBoolean reads it as true,
            // which also accepts the string "true"; any other value, such as 1 or "yes", gives
            // false.
            StrategySettingsFacade.isGlobalHdCaptureEnabled = globalObj.has("hq_capture_default_open") && globalObj.optBoolean("hq_capture_default_open");
        };
        MethodCollector.o(73181);
    }

    /**
     * The whole ve_hd_video_import_config object goes to ImportVideoStrategy as JSON text; if it
     * is absent, no update is sent.
     */
    fun applyHdVideoImport(json: JSONObject) {
        MethodCollector.i(73179);
        val hdVideoImportVal: JSONObject? = json.optJSONObject("ve_hd_video_import_config");
        if (hdVideoImportVal != null) {
            ImportVideoStrategy.updateConfig(hdVideoImportVal.toString());
        };
        MethodCollector.o(73179);
    }

    fun applyDebugScore(json: JSONObject) {
        MethodCollector.i(73180);
        val debugJSONObject: JSONObject? = json.optJSONObject("camera_debug_score");
        if (debugJSONObject != null) {
            // All three getDouble calls run before any put, so a missing or non-numeric field
            // throws before anything is stored; a value of 7, or the string "7", is stored as
            // "7.0".
            val userScoreValue: Double = debugJSONObject.getDouble("score");
            val cpuScoreValue: Double = debugJSONObject.getDouble("cpu_score");
            val gpuScoreValue: Double = debugJSONObject.getDouble("gpu_score");
            CameraDebugConfig.stringSettings.put("score", userScoreValue.toString());
            CameraDebugConfig.stringSettings.put("cpu_score", cpuScoreValue.toString());
            CameraDebugConfig.stringSettings.put("gpu_score", gpuScoreValue.toString());
        };
        MethodCollector.o(73180);
    }

    fun applyBackgroundBlur(json: JSONObject) {
        MethodCollector.i(73183);
        val backgroundBlurVal: JSONObject? = json.optJSONObject("core_camera_background_blur");
        if (backgroundBlurVal != null) {
            CoreSettingsHandler.saveBackgroundBlurConfig(backgroundBlurVal.toString());
        };
        MethodCollector.o(73183);
    }

    /**
     * Stores only the values array as JSON text, not the whole core_camera_config object; a null
     * section leaves the saved config as it was.
     */
    fun applyCoreCameraValues(json: JSONObject?) {
        MethodCollector.i(73184);
        if (json != null) {
            // If "values" is absent, optJSONArray returns null and nothing is stored.
            val value: JSONArray? = json.optJSONArray("values");
            Logger.d("SettingsComponent", ("coreCameraConfig value = " + value));
            if (value != null) CoreSettingsHandler.saveCoreCameraConfig(value.toString());
        };
        MethodCollector.o(73184);
    }

    fun applyVideoSave(json: JSONObject?) {
        MethodCollector.i(73185);
        // Unlike its neighbours this accepts a null settings object and treats it like a missing
        // video_save_config key.
        var videoSaveVal: JSONObject? = null;
        if (json != null) {
            videoSaveVal = json.optJSONObject("video_save_config");
        };
        if (videoSaveVal != null) {
            CoreSettingsHandler.saveVideoSaveConfig(videoSaveVal.toString());
        };
        MethodCollector.o(73185);
    }

    fun applyVeCamera(json: JSONObject) {
        MethodCollector.i(73186);
        val veCameraConfig: JSONObject? = json.optJSONObject("ve_camera_config");
        if (veCameraConfig != null) {
            CoreSettingsHandler.saveVeCameraConfig(veCameraConfig.toString());
        };
        MethodCollector.o(73186);
    }

    fun applyLowerResolution(json: JSONObject) {
        MethodCollector.i(73187);
        val lowerResolutionEffectConfig: JSONObject? = json.optJSONObject("lower_resolution_effect_config");
        if (lowerResolutionEffectConfig != null) {
            CoreSettingsHandler.saveLowerResolutionEffectConfig(lowerResolutionEffectConfig.toString());
        };
        MethodCollector.o(73187);
    }

    fun applyBeautyMeCamera(json: JSONObject) {
        MethodCollector.i(73188);
        val beautyConfig: JSONObject? = json.optJSONObject("android_beauty_me_camera_settings");
        if (beautyConfig != null) {
            CoreSettingsHandler.saveBeautyMeCameraSettings(beautyConfig.toString());
        };
        MethodCollector.o(73188);
    }

    fun applyRecordSharpness(json: JSONObject) {
        MethodCollector.i(73189);
        val objRecordSharpnessOpt: JSONObject? = json.optJSONObject("android_beauty_me_record_sharpness_opt");
        if (objRecordSharpnessOpt != null) {
            CoreSettingsHandler.saveRecordSharpnessOpt(objRecordSharpnessOpt.toString());
        };
        MethodCollector.o(73189);
    }

    fun applySecurityIssues(json: JSONObject) {
        MethodCollector.i(73190);
        val securityIssuesConfig: JSONObject? = json.optJSONObject("security_issues_config");
        if (securityIssuesConfig != null) {
            CoreSettingsHandler.saveSecurityIssuesConfig(securityIssuesConfig.toString());
        };
        MethodCollector.o(73190);
    }

    fun applySensorFocus(json: JSONObject) {
        MethodCollector.i(73191);
        val objSensorFocus: JSONObject? = json.optJSONObject("sys_enable_sensor_focus");
        if (objSensorFocus != null) {
            CoreSettingsHandler.saveSensorFocusConfig(objSensorFocus.toString());
        };
        MethodCollector.o(73191);
    }

    /**
     * The removal edits data in place, so the text sent at the end reflects it; any failure inside
     * runCatching, such as values not being an array or hd_capture_config being absent or not an
     * object, is swallowed and data is sent unmodified.
     */
    fun applyHdPreviewSettings(json: JSONObject, coreConfig: JSONObject?) {
        MethodCollector.i(73182);
        val data: JSONObject? = json.optJSONObject("hdpreview_hdtakephoto_body_switch_settings");
        runCatching {
            // Drop the capture size upscale flag when the core config lists camera_support2XMaxSide
            var hasConfig: Boolean = false;
            if (coreConfig != null && coreConfig.has("values")) {
                val jsonArray: JSONArray = coreConfig.get("values") as JSONArray;
                var index: Int = 0;
                val length: Int = jsonArray.length();
                while (index < length) {
                    // Each entry is matched as text, so an object entry such as
                    // {"key":"camera_support2XMaxSide"} counts as well as a plain string; the
                    // first match ends the scan.
                    if (jsonArray.get(index).toString().contains("camera_support2XMaxSide", false)) {
                        hasConfig = true;
                        break;
                    };
                    index++;
                };
            };
            if (hasConfig) {
                (data?.opt("hd_capture_config") as JSONObject)?.remove("capture_size_up_enable");
            };
        };
        // Runs whether or not the block above threw, since runCatching catches the Throwable and
        // its result is discarded.
        StrategySettingsFacade.updateSettings(data.toString());
        MethodCollector.o(73182);
    }
}
