/*
 * Decides from an effect's unzip info whether a style allows volume adjustment, either for the
 * current selection or for a given id.
 */
package com.draletro.beauty.style

import com.bytedance.effect.EffectDataManager
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage

object StickerStyleManager {

    /**
     * 判断当前风格类别是否可以进行音量调节
     */
    fun isCurrentVolumeControlEnabled(): Boolean {
        val effectId = SelectedFilterStorage.getInstance().getFilterIdOrStyle(15)
        // With no selection the answer is false, and the effect data is not queried.
        if (effectId == SelectedFilterStorage.NO_EFFECT_ID) return false
        val style = EffectDataManager.getEffectById(effectId.toString())
        return style?.unzipInfo?.volumeControl == 1
    }

    /**
     * 判断风格类别是否可以进行音量调节
     */
    fun isVolumeControlEnabled(styleId: Long): Boolean {
        // An unknown id or missing unzip info compares null with 1 and yields false.
        return EffectDataManager.getEffectById(styleId.toString())?.unzipInfo?.volumeControl == 1
    }

}
