/*
 * Rescales the level once, on the first call ever, if EffectParamManager holds a value for beauty
 * tag 90014 queried with "default"; otherwise rawLevel passes through unchanged.
 */
@file:JvmName("ShrinkLevelHelper")

package com.lemon.dataprovider.config

import com.bytedance.effect2.CommonEffectConfig
import com.bytedance.effect.EffectParamManager
import com.lemon.faceu.common.utils.storage.GlobalStorage

fun adjustShrinkLevel(rawLevel: Int): Int {
    val firstAdjusted = GlobalStorage.getInt("key_shrunk_transform", 0)
    // The flag is set before the check, so a first call that finds nothing stored still ends the
    // conversion for all later calls.
    GlobalStorage.setInt("key_shrunk_transform", 1)
    // 仅首次调用且已存储强度时换算强度
    return if (firstAdjusted == 0) {
        if (EffectParamManager.queryValue("default",
                "", CommonEffectConfig.instance.getBeautyTag(90014)) != Int.MIN_VALUE) {
            ((rawLevel * 7 / 18) + 50).also {
                EffectParamManager.putValue("", CommonEffectConfig.instance.getBeautyTag(90014), it, "default")
            }
        } else {
            rawLevel
        }
    } else {
        rawLevel
    }
}
