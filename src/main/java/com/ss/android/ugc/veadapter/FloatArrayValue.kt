package com.ss.android.ugc.veadapter

/**
 * 存放对应的浮点数组
 */
class FloatArrayValue(val value: List<Float>)
