/*
 * Keeps two in-memory lists, the ordered layers and the effect infos, with no locking. `list` and
 * getEffectList return the live lists, so changes made through them change the store.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.persistence

import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

/**
 * layer数据存储处。
 */
class LayerStore {

    private val layers = mutableListOf<Layer>()

    private val effectList = mutableListOf<CreatorEffectInfo>()

    val list get() = layers

    fun addLayer(layer: Layer) {
        layers.add(layer)
    }

    fun removeLayer(layer: Layer) {
        // Removes only the first layer equal to the argument; a layer that is not present is
        // ignored.
        layers.remove(layer)
    }

    fun getEffectList(): MutableList<CreatorEffectInfo> {
        return effectList
    }
    fun addEffectList(effectList: List<CreatorEffectInfo>) {
        this.effectList.addAll(effectList)
    }

    fun replaceLayers(layerList: List<Layer>) {
        layers.clear()
        layers.addAll(layerList)
    }

    fun addLayers(layerList: List<Layer>) {
        layers.addAll(layerList)
    }

    fun removeLayers(layerList: List<Layer>) {
        layers.removeAll(layerList)
    }

    fun findLayerByUuid(uuid: String): Layer? {
        // Returns the earliest match, or null when no layer has that uuid.
        return layers.firstOrNull { it.uuid == uuid }
    }


}
