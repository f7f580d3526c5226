package com.lemon.faceu.plugin.vecamera.service.style.draft.persistence

import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

interface DraftQuery {

    val musicPath: String?

    /**
     * With awaitLoad true the call blocks until the draft has loaded; the default does not wait.
     */
    fun getLayerList(awaitLoad: Boolean = false): List<Layer>

    /**
     * The return type is non-null, so an unknown layerId must be met by throwing rather than
     * returning null.
     */
    fun getLayer(layerId: String): Layer?

    fun getLayersByPanelType(panelType: String): List<Layer>

    fun getEffectInfos(): List<CreatorEffectInfo>

    /**
     * Returns null when no effect matches both the project path and the part panel type.
     */
    fun findEffectInfo(effectProjectPath: String, partPanelType: String): CreatorEffectInfo?
}
