package com.lorsavia.lite.creator.draft.layer

import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.LayerRangeFilter

/**
 * The draft migration from version 0 (a project of bare features) to version 1 (layers): of the
 * layers built from the features, those bound to a feature are kept, in the features' order.
 */
class LayerRangeFilterImpl : LayerRangeFilter {

    override val startIndex: Int = 0

    override val endIndex: Int = 1

    override fun filter(layers: MutableList<Layer>): List<Layer> {
        return layers.filter { it.feature != null && it.uuid.isNotEmpty() }
    }
}
