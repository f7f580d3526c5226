package com.ss.android.ugc.veadapter

/**
 * 对应数字
 */
data class DoubleValue(
    val value: Double
)
