/*
 * Keeps the latest settings for two channels, main and core camera, and pushes them to registered
 * listeners. onSettingsUpdate converts each e into SettingsValues and routes it by a text match
 * against settingKey. notifyListeners stores the value and broadcasts it under the instance lock.
 * addListener replays the stored value before registering, so late subscribers start with the
 * current state.
 */
package com.lm.components.settings.impl

import com.bytedance.news.common.settings.api.e
import com.bytedance.news.common.settings.f
import com.lm.components.settings.SettingsListener
import com.lm.components.settings.SettingsManager
import com.lm.components.settings.SettingsValues

class SettingsUpdateImpl : f {
    private val listenersByPlatform: MutableMap<String, MutableList<SettingsListener>> = mutableMapOf()
    private var mainSettings: SettingsValues? = null
    private var coreCameraSettings: SettingsValues? = null
    /**
     * Call setSettingKey before updates arrive; earlier updates were routed with the old key.
     */
    private var settingKey = "core_camera_config"

    fun setSettingKey(settingKey: String) {
        this.settingKey = settingKey
    }

    /**
     * Creates the list on first use; both getters run only inside synchronized blocks.
     */
    private val mainListeners: MutableList<SettingsListener>?
        get() {
            if (listenersByPlatform["main_settings_platform"] == null) {
                listenersByPlatform["main_settings_platform"] = mutableListOf()
            }
            return listenersByPlatform["main_settings_platform"]
        }

    private val coreCameraListeners: MutableList<SettingsListener>?
        get() {
            if (listenersByPlatform["core_camera_settings_platform"] == null) {
                listenersByPlatform["core_camera_settings_platform"] = mutableListOf()
            }
            return listenersByPlatform["core_camera_settings_platform"]
        }

    /**
     * Replay and registration share one lock, so no update can fall between them; listener
     * callbacks run while the lock is held.
     */
    fun addListener(isCoreCamera: Boolean, listener: SettingsListener) {
        synchronized(this) {
            if (isCoreCamera) {
                coreCameraSettings?.let { listener.onSettingsChanged(it) }
                coreCameraListeners?.add(listener)
            } else {
                mainSettings?.let { listener.onSettingsChanged(it) }
                mainListeners?.add(listener)
            }
        }
    }

    private fun notifyListeners(isCoreCamera: Boolean, settings: SettingsValues?) {
        synchronized(this) {
            if (isCoreCamera) {
                // A null value also overwrites the stored settings and is delivered to listeners
                // as null.
                coreCameraSettings = settings
                coreCameraListeners?.forEach { it.onSettingsChanged(coreCameraSettings) }
            } else {
                mainSettings = settings
                mainListeners?.forEach { it.onSettingsChanged(mainSettings) }
            }
        }
    }

    private fun toSettingsData(update: e?): SettingsValues? {
        return update?.let {
            SettingsValues(it.afJ(), it.afK(), it.token, it.afL()).also { data ->
                SettingsManager.logger?.d("yxcore-yxsettings-SUpdateImpl", data.toString())
            }
        }
    }

    override fun onSettingsUpdate(update: e?) {
        val values = toSettingsData(update)
        // The test matches settingKey anywhere in the serialized app settings, as a name or a
        // value. A null update compares null == true, which is false, so it clears the main
        // channel.
        val isCoreCamera = values?.getAppSettings()?.toString()?.contains(settingKey) == true
        notifyListeners(isCoreCamera, values)
    }

    companion object
}
