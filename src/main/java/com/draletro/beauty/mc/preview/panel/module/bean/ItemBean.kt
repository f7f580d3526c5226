package com.draletro.beauty.mc.preview.panel.module.bean

import androidx.collection.LongSparseArray

import com.bytedance.effect.data.EffectInfo2

/**
 * 主要为列表item的数据
 */
data class ItemBean(
    private val info: EffectInfo2?,
    val allData: List<EffectInfo2>,
    val typeFirstArray: LongSparseArray<Int>,
    val typeSizeArray: LongSparseArray<Int>
)
