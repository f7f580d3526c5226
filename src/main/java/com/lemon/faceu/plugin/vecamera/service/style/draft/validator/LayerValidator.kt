/*
 * Synchronous check of one layer against the given effect infos; shown implementations report
 * through DraftResult's success flag and errorMessage.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.validator

import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftResult
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

interface LayerValidator {
    fun validate(layer: Layer, effectList: List<CreatorEffectInfo>): DraftResult<String>
}
