/*
 * Passes a layer only when some effect info's partPanelType equals the layer's panelType;
 * otherwise it fails with a message naming the layer and the whole effect list.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.validator

import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftResult
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

class CommonLayerValidator : LayerValidator {

    override fun validate(layer: Layer, effectList: List<CreatorEffectInfo>): DraftResult<String> {
        val effectInfo = effectList.firstOrNull { it.partPanelType == layer.panelType }
        val isSuccess = effectInfo != null
        // An empty effect list always fails, since no entry can match.
        val errorInfo = if (isSuccess) "" else "CommonLayerValidator#validate fail, effectInfo not found," +
                "layer = $layer, effectList = $effectList"
        // errorType keeps its default of 0 in both outcomes.
        return DraftResult(isSuccess, errorMessage = errorInfo)
    }
}
