/*
 * Bundles an EffectInfo2 with its category id, category name and tab position.
 */
package com.lorsavia.lite.creator.bean

import com.bytedance.effect.data.EffectInfo2

data class CreatorApplyInfo(
    val data: EffectInfo2,
    val categoryId: Long,
    val categoryName: String,
    val tabPos: Int
)
