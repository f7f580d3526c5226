/*
 * Declares the queries over the canvas draft. They cover the whole layer list, lookups by UUID or
 * panel type, effect info for a project path, and a layer's bar values, which come back through a
 * callback instead of a return value.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.data.ApplyInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

interface EffectHandler : HandlerUtils {
    /**
     * The result arrives only through the callback, which may be null. In FeatureQueryHandler a
     * released handler returns without ever calling it.
     */
    fun getEffectBarValue(layer: Layer,
                          partPanelType: String?,
                          callback: Callback<ApplyInfo>?)

    /**
     * 是否为空画布
     */
    fun isEmptyCanvas(): Boolean

    fun getCreatorEffectInfo(effectProjectPath: String,
                             partPanelType: String): CreatorEffectInfo?

    fun getValidFeatures(): List<StyleFeature>

    /**
     * 获取画布中的全部Layer
     */
    fun getAllLayerList(isFilter: Boolean = false): List<Layer>

    /**
     * 根据UUID获取Layer
     */
    fun getLayerByUUID(layerUUID: String): Layer?

    fun getLayerListByPanel(draftPanelType: String): List<Layer>
}
