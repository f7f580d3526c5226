/*
 * Pairs an EffectInfo2 with a numeric label id as a data class.
 */
package com.lorsavia.lite.creator.bean

import com.bytedance.effect.data.EffectInfo2

data class DataItemBean(
    val labelId: Long,
    val item: EffectInfo2
)
