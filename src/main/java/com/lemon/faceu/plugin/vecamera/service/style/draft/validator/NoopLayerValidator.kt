/*
 * Accepts every layer: both arguments are ignored and the result is success with an empty
 * errorMessage, even when the effect list is empty.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.validator

import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftResult
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

class NoopLayerValidator : LayerValidator {

    override fun validate(layer: Layer, effectList: List<CreatorEffectInfo>): DraftResult<String> {
        return DraftResult(true)
    }
}
