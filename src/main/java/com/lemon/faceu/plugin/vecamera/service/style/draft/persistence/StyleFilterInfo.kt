/*
 * Declares how style features are applied, with a Boolean result, and how a draft change delivers
 * a layer range filter.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.persistence

import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.LayerRangeFilter
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

interface StyleFilterInfo {

    fun applyEffectList(effects: List<StyleFeature>): Boolean

    fun onDraftChange(layerRangeFilter: LayerRangeFilter)
}
