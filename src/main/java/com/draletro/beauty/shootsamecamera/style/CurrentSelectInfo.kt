/*
 * Mutable holder of one list selection, defaulting to index 0, null item, -1 resource ID and ratio
 * 1.
 */
package com.draletro.beauty.shootsamecamera.style

import com.bytedance.effect.data.replicate.ItemResp

data class CurrentSelectInfo(
    var index: Int = 0,
    var itemResp: ItemResp? = null,
    var resourceID: Long = -1,
    var styleRatio: Int = 1
)
