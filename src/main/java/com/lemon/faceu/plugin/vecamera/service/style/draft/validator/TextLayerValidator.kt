/*
 * Passes when the effect list holds an entry whose partPanelType is "textFont" or "textSuit"; the
 * layer is used only in the failure message.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.validator

import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftResult
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

class TextLayerValidator : LayerValidator {

    override fun validate(layer: Layer, effectList: List<CreatorEffectInfo>): DraftResult<String> {
        val font = effectList.firstOrNull { it.partPanelType == "textFont" }
        val suit = effectList.firstOrNull { it.partPanelType == "textSuit" }
        // Fails only if both are missing, so a list holding just a "textSuit" entry passes.
        val isSuccess = !(font == null && suit == null)
        val errorInfo = if (isSuccess) "" else "TextLayerValidator#validate fail, font and suit not found," +
                "layer = $layer, effectList = $effectList"
        return DraftResult(isSuccess, errorMessage = errorInfo)
    }
}
