package com.lemon.faceu.plugin.vecamera.service.style.core.data

import android.util.SizeF

/**
 * 添加图层的结果：是否成功、图层在相机里的大小和插入的位置
 */
data class ApplyResult(
    val success: Boolean,
    val size: SizeF,
    val insertedIndex: Int
)
