/*
 * Represents a layer as an item in the display list. The Layer is transient, so only layerUUid
 * survives serialization; it defaults to the layer's uuid at construction.
 */
package com.lorsavia.lite.creator.bean

import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import java.io.Serializable

/**
 * 图层在展示列表中的item，layer 不参与序列化
 */
data class LayerItemInfo(
    var name: String,
    var iconUrl: String,
    val panelType: PanelType,
    @Transient private var layerNullable: Layer? = null,
    val extras: String,
    var isEnable: Boolean = true,
    var prePanelType: PanelType? = null,
    var insertedIndex: Int = 0,
    var layerUUid: String = layerNullable?.uuid ?: ""
) : Serializable {

    companion object {

    }

    /**
     * Copies name, iconUrl, panelType, extras and isEnable. prePanelType and insertedIndex go back
     * to their defaults, and layerUUid is taken from newLayer.
     */
    fun withLayer(newLayer: Layer): LayerItemInfo {
        return LayerItemInfo(this.name, this.iconUrl, this.panelType, newLayer, this.extras, isEnable)
    }

    var layer: Layer
        get() {
            // Throws when no layer is set, as happens after deserialization.
            return layerNullable!!
        }
        set(value) {
            layerNullable = value
        }

    override fun toString(): String {
        return "LayerItemInfo(name=$name, iconUrl=$iconUrl, panelType=$panelType, layerNullable=$layerNullable, extras=$extras, isEnable=$isEnable, prePanelType=$prePanelType, insertedIndex=$insertedIndex, layerUUid=$layerUUid)"
    }
}
