/*
 * Declares the session state a handler can reach: the release flag, engine, project context, draft
 * reader and writer, and order manager. It also exposes a child window and helpers for layers,
 * sorted features, sticker size and position, and bar values, plus calls to refresh layers and
 * feature memory.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import android.graphics.PointF
import android.util.SizeF
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.data.EffectValueBar
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftQuery
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

/**
 * Session view shared by handlers. getEffectContext, getDraftWriter and getChildWindow may return
 * null, and notifyAttached accepts null, so callers must cope with either being absent.
 */
interface HandlerSession  {
    fun isReleased(): Boolean
    /**
     * Unlike getDraftReader, the engine may be absent, so callers must null-check it.
     */
    fun getEngine(): StyleController?
    fun getEffectContext(): StyleProjectHandler?
    fun getDraftReader(): DraftQuery
    fun getDraftWriter(): DraftManager?
    fun getDefaultOrderManager(): OrderManager
    fun getChildWindow(): StyleFeatureHandler?
    fun asHandler(): HandlerUtils
    fun getDraftLayers(): List<Layer>
    fun getSortedFeatures(): List<StyleFeature>
    fun getStickerSize(applyStickerParams: FeatureInfo): SizeF
    fun getStickerPosition(applyStickerParams: FeatureInfo): PointF
    /**
     * Both the panel type and the result may be null; FeatureQueryHandler's getEffectBarValue
     * keeps its empty bar list when this returns null.
     */
    fun getDefaultBarValues(draftPanelType: String?): List<EffectValueBar>?

    fun isPanelTypeSupported(draftPanelType: String): Boolean

    fun updateLayers()
    fun refreshFeatureMemory()
    fun notifyFeatureCount()
    fun getEffectBarValues(feature: StyleFeature): List<EffectValueBar>?
    fun notifyAttached(context: StyleProjectHandler?)
}
