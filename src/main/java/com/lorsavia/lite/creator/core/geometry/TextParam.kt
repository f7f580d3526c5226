package com.lorsavia.lite.creator.core.geometry

import java.io.Serializable

/**
 * The geometry of a text layer that a creator layer keeps beside its layer (LayerItemBean,
 * TextLayerItemInfo). Serializable, since the layer beans are written with Java serialization.
 */
class TextParam : Serializable
