/*
 * Bundles a layer's info with its text parameters and the camera base size.
 */
package com.lorsavia.lite.creator.bean

import android.util.SizeF
import com.lorsavia.lite.creator.core.geometry.TextParam

data class TextLayerItemInfo(
    val layer: LayerItemInfo,
    val textParam: TextParam,
    val cameraBaseSizeF: SizeF
)
