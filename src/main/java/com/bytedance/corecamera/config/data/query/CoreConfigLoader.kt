/*
 * Starts the remote camera config load: startLoad posts a DeviceCheckTask carrying this loader,
 * and that task later calls back into saveConfig, which passes the key core_camera_config to
 * SettingsManager.loadSettings.
 */
package com.bytedance.corecamera.config.data.query

import android.content.Context
import com.bytedance.corecamera.CoreCamera
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.settings.SettingsManager

internal class CoreConfigLoader : QueryMarker {
    fun startLoad(context: Context, params: Map<String, String>): QueryMarker {
        MethodCollector.i(73173);
        val coreSettingsContext = CoreCamera.settingsContext;
        if (coreSettingsContext != null) {
            // Without a settings context or a task executor nothing is scheduled, so the config is
            // never requested; otherwise the task is delayed by 8000L.
            coreSettingsContext.getTaskExecutor()?.postDelayed(DeviceCheckTask(coreSettingsContext, this, context, params), "core_camera_thread", 8000L);
        };
        MethodCollector.o(73173);
        return this;
    }

    override fun saveConfig(context: Context, params: Map<String, String>) {
        MethodCollector.i(73174);
        SettingsManager.loadSettings(CoreCamera.context, SettingsUrlBuilder(context, params).buildSettingsUrl(), "core_camera_config", false);
        MethodCollector.o(73174);
    }

    companion object {
        init {
            MethodCollector.i(73175);
            MethodCollector.o(73175);
        }
    }
}
