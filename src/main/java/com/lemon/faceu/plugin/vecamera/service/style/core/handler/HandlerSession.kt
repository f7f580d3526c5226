package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import android.graphics.PointF
import android.util.SizeF
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.data.EffectValueBar
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.order.RenderParams
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftQuery
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

/**
 * Session view shared by handlers. getEngine and getStyleService may return null, and
 * setStyleService accepts null, so callers must cope with either being absent.
 */
interface HandlerSession  {
    fun isDraftReleased(): Boolean
    fun getEngine(): StyleController?
    fun getStyleService(): StyleProjectHandler?
    fun getDraftQuery(): DraftQuery
    fun getDraftUpdate(): DraftManager
    fun getRenderState(): RenderParams
    fun getUpdateHandler(): StyleFeatureHandler
    fun getProjectHandler(): HandlerUtils
    fun getLayerList(): List<Layer>
    fun getFeatureList(): List<StyleFeature>
    /**
     * Size and position are derived from a FeatureInfo, not from a Layer.
     */
    fun getLayerSize(featureInfo: FeatureInfo): SizeF
    fun getLayerPosition(featureInfo: FeatureInfo): PointF
    fun getFeatureDataByPanel(draftPanel: String): List<EffectValueBar>

    fun hasEffect(effectCategory: String): Boolean

    fun pauseRender()
    fun resumeRender()
    fun releaseDraftResources()
    fun getFeatureDataList(feature: StyleFeature): List<EffectValueBar>
    fun setStyleService(styleService: StyleProjectHandler?)
}
