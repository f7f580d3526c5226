/*
 * Immutable tab data: category list, default label id, selection flag.
 */
package com.draletro.beauty.mc.preview.panel.module.bean

import com.bytedance.effect.data.EffectCategory

data class TabBean(
    val labelList: List<EffectCategory>,
    val defaultLabelId: Long,
    val needSelected: Boolean
)
