/*
 * Carries the inputs for adding one slider-bar feature: resource path, target layer, optional
 * default key and value, a scale for bar values, and one unscaled extra bar.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler.slidebar

import com.lemon.faceu.plugin.vecamera.service.style.core.data.EffectValueBar
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

data class SetSlideBarData(
    val path: String,
    val layer: Layer,
    // 初始化时，默认传入的 key
    val defaultKey: String? = null,
    // 初始化时，默认传入的 value，从UI侧传入的是 0到100的值，ur侧是0到1.0的值，所以到entrance层需要除以100，再往下传递即可。
    val defaultValue: Int? = null,
    val scaleFactor: Float = 1.0f,
    val featureType: String = "",
    val barParam: EffectValueBar? = null
)
