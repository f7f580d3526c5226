/*
 * Groups a draft layer with an effect value bar, that bar's id and a default integer value.
 */
package com.lorsavia.lite.creator.viewmodel

import com.lemon.faceu.plugin.vecamera.service.style.core.data.EffectValueBar
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

data class ApplyMakeupResult(
    val layer: Layer,
    val barParam: EffectValueBar,
    val barId: String,
    val defaultBarValue: Int
)
