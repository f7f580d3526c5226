/*
 * Pairs a source and a destination Layer as value-compared data.
 */
package com.lorsavia.lite.creator.bean

import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

data class LayerCopyInfo(
    val srcLayer: Layer,
    val dstLayer: Layer,
)
