package com.lemon.faceu.plugin.vecamera.service.style.core.data

/**
 * 图层的触发状态：动作、出现和隐藏的触发方式、动画和出现次数；没有图层时全是默认值
 */
data class FeatureState(
    val action: String = "",
    val showTrigger: String = "none",
    val hideTrigger: String = "none",
    val animationName: String = "",
    val showTimes: Int = 0
)
