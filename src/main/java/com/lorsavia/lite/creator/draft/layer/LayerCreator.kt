/*
 * Builds one layer for a style feature: it wraps the draft panel string in a Layer, binds the
 * feature, adds one effect made by createEffectInfo and wraps the layer in a successful
 * DraftResult.
 */
package com.lorsavia.lite.creator.draft.layer

import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftResult
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

class LayerCreator(private val draftPanel: String) :
    MetaType() {

    override fun createLayer(feature: StyleFeature, extendParams: CaptureMode): DraftResult<Layer> {
        val layer = Layer(draftPanel)
        layer.bindFeature(feature)
        // The effect is built after bindFeature, so createEffectInfo receives a layer that already
        // carries the feature.
        layer.effectList.add(createEffectInfo(layer, extendParams, draftPanel))
        return DraftResult(true, layer)
    }

}
