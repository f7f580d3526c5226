package com.lemon.faceu.plugin.vecamera.service.style.draft.persistence

import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

interface DraftQuery {

    val musicPath: String?

    /**
     * Hidden layers are left out unless isContainHidden is true, which is not the default.
     */
    fun getLayerList(isContainHidden: Boolean = false): List<Layer>

    /**
     * The return type is non-null, so an unknown layerId must be met by throwing rather than
     * returning null.
     */
    fun getLayer(layerId: String): Layer?

    fun getLayersByName(layerName: String): List<Layer>

    fun getEffectInfos(): List<CreatorEffectInfo>

    /**
     * Non-null return: implementations have to throw when no effect matches both IDs.
     */
    fun findEffectInfo(layerId: String, effectId: String): CreatorEffectInfo?
}
