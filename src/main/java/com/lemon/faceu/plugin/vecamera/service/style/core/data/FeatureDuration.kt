package com.lemon.faceu.plugin.vecamera.service.style.core.data

/**
 * 触发里一个图层的出现动作和它持续的时长（毫秒）
 */
data class FeatureDuration(
    val feature: TriggerFeatureType,
    val duration: Long
)
