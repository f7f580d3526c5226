/*
 * Answers canvas draft queries by forwarding each one to the draft reader that
 * FeatureHandlerManager set. It also assembles a layer's effect bar values for a panel. That work
 * runs on the calling thread, and the callback is invoked before getEffectBarValue returns, with
 * thread names logged on entry and exit.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.data.ApplyInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.data.EffectValueBar
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler

class FeatureQueryHandler(engine: StyleController, styleService: StyleProjectHandler?) :
    BaseFeatureHandler(engine, styleService), EffectHandler {

    /**
     * Three sources are tried in order, and each non-null list replaces the one before, so the
     * last non-null list wins. If getEffectBarValues returns a list, the default and built lists
     * are discarded. A layer with no feature still gets an ApplyInfo with empty bars and an empty
     * map.
     */
    override fun getEffectBarValue(
        layer: Layer,
        partPanelType: String?,
        callback: Callback<ApplyInfo>?
    ) {
        val thread = Thread.currentThread()
        LogFacade.debug(TAG, "getEffectBarValue thread name: ${thread.name}")
        // Once released, the callback is never invoked, so a caller waiting on it gets no result
        // at all.
        if (isReleased()) {
            return
        }

        val applyInfo = ApplyInfo(
            layer, ArrayList<EffectValueBar>(), LinkedHashMap<String, Int>()
        )
        val feature = layer.feature
        if (feature != null) {
            getDefaultBarValues(partPanelType)?.let {
                applyInfo.effectValueBars = it
            }
            buildBarValueList(feature, partPanelType)?.let {
                applyInfo.effectValueBars = it
            }
            getEffectBarValues(feature)?.let {
                applyInfo.effectValueBars = it
            }
            // The value map is built with a null third argument, whichever bar list won above.
            applyInfo.defaultValueMap = buildBarValueMap(feature, partPanelType, null)
        }
        val currentThread = Thread.currentThread()
        LogFacade.debug(TAG, "getEffectBarValue return thread = ${currentThread.name}")
        callback?.onResult(applyInfo)
    }

    /**
     * Uses the interface default, isFilter false, so any layer in the draft makes the canvas
     * non-empty.
     */
    override fun isEmptyCanvas(): Boolean {
        return getAllLayerList().isEmpty()
    }

    override fun getCreatorEffectInfo(
        effectProjectPath: String,
        partPanelType: String,
    ): CreatorEffectInfo? {
        return getDraftReader().findEffectInfo(
            effectProjectPath, partPanelType
        )
    }

    override fun getAllLayerList(isFilter: Boolean): List<Layer> {
        return getDraftReader().getLayerList(isFilter)
    }

    override fun getLayerByUUID(layerUUID: String): Layer? {
        return getDraftReader().getLayer(layerUUID)
    }

    override fun getLayerListByPanel(draftPanelType: String): List<Layer> {
        return getDraftReader().getLayersByPanelType(draftPanelType)
    }

    companion object {
        private const val TAG = "FeatureQueryHandler"
    }
}
