/*
 * Declares the write side of a layer draft: adding, removing or replacing layers, locking the
 * project with effect infos, and saving.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.persistence

import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

interface DraftManager {

    fun addLayer(newLayer: Layer)

    fun removeLayer(targetLayer: Layer)

    fun removeLayers(newLayers: List<Layer>)

    fun setLayers(newLayers: List<Layer>)

    fun lockProject(effectInfos: List<CreatorEffectInfo> = emptyList())

    fun save()
}
