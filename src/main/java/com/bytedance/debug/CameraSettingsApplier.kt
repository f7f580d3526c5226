/*
 * Writes changed settings into the camera debug config map and applies them in one pass; saving is
 * a separate call that applyChanges does not make.
 */
package com.bytedance.debug

import com.bytedance.corecamera.debug.CameraDebugConfig

object CameraSettingsApplier {
    fun applyChanges(changedList: List<SettingItem>) {
        changedList.forEach { item ->
            if (item is SwitchSetting)
                // Switches are stored as 1 or 0, and items of any other type are skipped.
                CameraDebugConfig.getConfigMap()[item.key] = if (item.value) 1 else 0
            else if (item is SelectSetting)
                CameraDebugConfig.getConfigMap()[item.key] = item.value
            else if (item is ChoiceSetting)
                CameraDebugConfig.getConfigMap()[item.key] = item.value
        }

        CameraDebugConfig.applyConfig()
    }


    fun save() {
        CameraDebugConfig.saveConfig()
    }
}
