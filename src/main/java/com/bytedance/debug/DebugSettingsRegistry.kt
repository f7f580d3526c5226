/*
 * Holds the fixed list of camera debug settings, fills their values from the camera debug config
 * map and records a snapshot of each key's starting value. Callers address items by their position
 * in that list when they set a value or ask whether a key's config value has moved since the
 * snapshot.
 */
package com.bytedance.debug

import com.bytedance.corecamera.debug.CameraDebugConfig
import com.bytedance.corecamera.debug.PreviewFpsOptions

object DebugSettingsRegistry {
    private val initialValues = mutableMapOf<String, Int?>()
    /**
     * If two effects share an index, associateBy keeps the last one.
     */
    private val effectMap = PreviewFpsOptions.getEffects().values.associateBy({ it.index }, { it.displayName })
    /**
     * Names are laid out by index from 0 up to the map size: effects at 0, 1 and 3 give three
     * names, for 0, 1 and an empty one for 2, and index 3 is dropped.
     */
    private val effectNames = (0 until effectMap.size).map { index -> effectMap[index] ?: "" }

    private val items: List<SettingItem> = listOf(
            SwitchSetting("camera2", "是否启用 Camera 2", "不启用为 Camera 1"),
            SwitchSetting("back_zsl", "后置 ZSL 开关"),
            SwitchSetting("front_zsl", "前置 ZSL 开关"),
            SwitchSetting("update_texture_before_hd", "高清拍照前调用 updateTexture 接口"),
            SelectSetting("preview_size", "预览尺寸",
                    optionList = PreviewFpsOptions.getPreviewSizes()),
            SelectSetting("render_size", "渲染尺寸",
                    optionList = PreviewFpsOptions.getRenderSizes()),
            SelectSetting("preview_fps", "预览 FPS",
                    optionList = PreviewFpsOptions.getPreviewFpsList()),
            SwitchSetting("prefer_surface", "surface or buffer 预览", "启用为 surface 预览，反之 buffer 预览"),
            SwitchSetting("disable_effect", "关闭所有特效渲染"),
            ChoiceSetting("enabled_effects", "保留某些特效", "选中为使能，反之失能",
                    optionList = effectNames),
            SwitchSetting("set_surface_z_order", "设置 Surface 的 ZOrder"),
            SelectSetting("recording_size", "录像 / 编码尺寸",
                    optionList = PreviewFpsOptions.getRecordingSizes()
            ),
            SwitchSetting("set_use_max_width_take_picture", "使用最大边拍照"),
            SwitchSetting("picture_resolution_upgrade_strategy", "使用分辨率提升策略"),
    )

    fun getItems(): List<SettingItem> = items

    fun loadItemValues() {
        items.forEach { item ->
            initialValues[item.key] = CameraDebugConfig.getConfigMap()[item.key]
            if (CameraDebugConfig.getConfigMap().keys.contains(item.key)) {
                if (item is SwitchSetting) {
                    // Any stored value other than 1, including null, reads as off.
                    item.value = (CameraDebugConfig.getConfigMap()[item.key] == 1)
                } else if (item is SelectSetting) {
                    item.value = (CameraDebugConfig.getConfigMap()[item.key] ?: 0)
                } else if (item is ChoiceSetting) {
                    item.value = (CameraDebugConfig.getConfigMap()[item.key] ?: 0)
                }
            }
        }
    }

    fun setItemValue(index: Int, data: Any) {
        val item = items[index]
        if (item is SwitchSetting) {
            item.value = data as Boolean
        } else if (item is SelectSetting) {
            item.value = data as Int
        } else if (item is ChoiceSetting) {
            item.value = data as Int
        }
    }

    fun isItemChanged(index : Int) : Boolean {
        val item = items[index]
        val key = item.key

        // Compares the snapshot with the live config map, not with item.value, so setItemValue
        // alone does not count as a change; before loadItemValues this is always false.
        return initialValues.containsKey(key) && initialValues[key] != CameraDebugConfig.getConfigMap()[key]
    }
}
