package com.draletro.beauty.shootsamecamera.style

import com.bytedance.effect.data.replicate.ItemResp
import com.bytedance.effect.data.replicate.StyleResp
import com.lm.components.utils.MiscUtils

object StyleIdHelper {
    // Item type 1001 takes its id from the attached effect info, other types use the style id
    fun getStyleId(itemResp: ItemResp): Long {
        val id = if (itemResp.itemType == 1001) {
            // A missing effect info or resource id falls back to toLongOrDefault's default rather
            // than the style id.
            MiscUtils.parseLongOrZero(itemResp.style.effectInfo?.resourceId)
        } else {
            itemResp.style.id
        }
        return id
    }

    /**
     * Same rule as the ItemResp overload, applied to a bare style; keep both in step.
     */
    fun getStyleId(styleResp: StyleResp): Long {
        val id = if (styleResp.itemType == 1001) {
            MiscUtils.parseLongOrZero(styleResp.effectInfo?.resourceId)
        } else {
            styleResp.id
        }
        return id
    }
}
