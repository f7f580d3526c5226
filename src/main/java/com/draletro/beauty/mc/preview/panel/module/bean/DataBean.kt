/*
 * Bundles int-keyed effect lists with two long-keyed int maps, typeFirstArray and typeSizeArray,
 * plus two mutable flags.
 */
package com.draletro.beauty.mc.preview.panel.module.bean

import android.util.SparseArray

import androidx.collection.LongSparseArray

import com.bytedance.effect.data.EffectInfo2

data class DataBean(
    val dataList: SparseArray<List<EffectInfo2>>,
    val typeFirstArray: LongSparseArray<Int>,
    val typeSizeArray: LongSparseArray<Int>,
    var needMove: Boolean,
    var autoSelect: Boolean
)
