/*
 * Runs on the executor after CoreConfigLoader.startLoad schedules it: it registers a
 * CoreSettingsListener with SettingsManager, then asks the loader to request the config.
 */
package com.bytedance.corecamera.config.data.query

import android.content.Context
import com.bytedance.corecamera.AppInfoProvider
import com.bytedance.corecamera.CoreCamera
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.settings.SettingsManager

internal class DeviceCheckTask(private val appInfo: AppInfoProvider, private val loader: CoreConfigLoader, private val context: Context, private val params: Map<String, String>) : Runnable {
    override fun run() {
        MethodCollector.i(73172);
        val coreSettingsContext = CoreCamera.settingsContext;
        // Registration comes before saveConfig, so the listener is already in place when the
        // request is made.
        if (coreSettingsContext != null) {
            SettingsManager.addListener(CoreSettingsListener(coreSettingsContext), true);
        };
        // The config is only requested once a device id is available
        val deviceId: String? = appInfo.getDeviceId();
        // A null or empty device id skips the request, and nothing here retries it.
        if (deviceId != null && deviceId.length > 0) {
            loader.saveConfig(context, params);
        };
        MethodCollector.o(73172);
    }
}
