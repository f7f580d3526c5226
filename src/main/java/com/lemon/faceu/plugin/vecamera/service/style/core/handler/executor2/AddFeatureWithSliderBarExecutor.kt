/*
 * Adds a style feature for a slider-bar layer and reports progress to the caller through
 * ApplyInfo. handle stops early when the session is released, throttled or over its cache limit.
 * Otherwise it sends ApplyInfo with isGenerateLayer true and asks the session's engine to create
 * the feature. On success it orders the feature among the draft layers, builds its JSON params,
 * attaches and binds it, records the layer in the draft, and sends ApplyInfo again with
 * isGenerateLayer false. Failure also sends the false flag.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor2

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.core.memory.CacheController
import com.lemon.faceu.plugin.vecamera.service.style.core.data.ApplyInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.control.FeatureConfig
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.CreatorContext
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor.BaseExecutor
import com.lemon.faceu.plugin.vecamera.service.style.core.order.LayerOrderInfo
import com.lemon.faceu.plugin.vecamera.service.style.feature.ResultCallback
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature
import org.json.JSONObject

class AddFeatureWithSliderBarExecutor(args: SlideBarExecutorArgs) :
    BaseExecutor<SlideBarExecutorArgs>(args) {
    companion object {
        private const val TAG = "AddFeatureWithSliderBarExecutor"
    }

    override fun handle(executorArgs: SlideBarExecutorArgs) {
        val session = executorArgs.creatorContext.currentSession()
        LogFacade.debug(
            TAG,
            "addStyleFeatureWithSetSliderBarValue start thread = ${Thread.currentThread().name}"
        )
        // Returns before any callback fires, so a caller waiting on ApplyInfo hears nothing in
        // these cases.
        if (session.isReleased() || FeatureConfig.isThrottled() || CacheController.notifyIfOverLimit()) {
            return
        }
        val slideBarArgs = executorArgs.setSlideBarData

        val applyInfo = ApplyInfo(slideBarArgs.layer, mutableListOf(), mutableMapOf(), true)

        LogFacade.debug(TAG, "addStyleFeature executorArgs = $executorArgs")

        applyInfo.isGenerateLayer = true

        // First report: tells the caller a layer is being generated before the engine is asked,
        // since creation may finish later.
        executorArgs.callback?.onResult(applyInfo)

        // Taken before the feature exists, and later passed to CreatorContext.applyAdjustedOrders
        // together with the adjusted order pairs.
        val tagId = session.getSortedFeatures()

        session.getEngine()!!.createFeature(slideBarArgs.path, slideBarArgs.featureType, listener = object :
            ResultCallback<StyleFeature> {
            override fun onFailure() {
                LogFacade.error(TAG, "execute, create feature failed!!")
                applyInfo.isGenerateLayer = false
                executorArgs.callback?.onResult(applyInfo)
            }

            override fun onSuccess(feature: StyleFeature) {
                session.notifyAttached(session.getEffectContext())
                // Higher orders come first
                val order =
                    session.getDraftLayers().sortedByDescending { it.feature!!.order }.map {
                        LayerOrderInfo(
                            it.panelType,
                            it.feature!!.order
                        )
                    }
                // Returns three things: the order for the new panel, the index it lands at (handed
                // to the caller as insertedIndex), and pairs of adjusted orders that are applied
                // through tagId.
                val orderResult =
                    session.getDefaultOrderManager().generate(slideBarArgs.layer.panelType, order)
                CreatorContext.applyAdjustedOrders(tagId, orderResult.adjustedOrderPairs)
                applyInfo.insertedIndex = orderResult.insertedIndex
                val finalOrder = orderResult.generateOrder
                feature.order = finalOrder
                var extras = JSONObject()
                val defaultKey = slideBarArgs.defaultKey
                // Seeds extras with the shared default for defaultKey when one exists; bar values
                // written below can overwrite the same key.
                if (defaultKey != null && CreatorContext.defaultValueMap().containsKey(defaultKey)) {
                    extras.put(defaultKey, CreatorContext.defaultValueMap()[defaultKey])
                }
                session.getDefaultBarValues(defaultKey)?.also { applyInfo.effectValueBars = it }
                // Effect bars replace the default bars in applyInfo and are written scaled; for
                // example, value 0.5 with scaleFactor 2 gives 1.0.
                session.getEffectBarValues(feature)?.also { effectValueBars ->
                    applyInfo.effectValueBars = effectValueBars
                    effectValueBars.forEach { bar ->
                        extras.put(bar.key, bar.value * slideBarArgs.scaleFactor)
                    }
                }
                // An explicit defaultValue with a key discards everything gathered so far: extras
                // restarts empty and holds only that one bar, so 60 becomes 0.6 times scaleFactor.
                slideBarArgs.defaultValue?.let {
                    if (defaultKey != null) {
                        extras = JSONObject()
                        val defaultParams = SliderBarHelper.buildDefaultParams(it, defaultKey)
                        applyInfo.effectValueBars = defaultParams
                        applyInfo.effectValueBars.forEach { bar ->
                            extras.put(bar.key, bar.value * slideBarArgs.scaleFactor)
                        }
                    }
                }
                // barParam is added last and is not scaled, so it overrides any bar with the same
                // key.
                slideBarArgs.barParam?.let {
                    extras.put(it.key, it.value)
                }
                // The feature receives a list of JSON strings: the bar values first, then the
                // optional color object.
                val params = mutableListOf<String>()
                params.add(extras.toString())

                val effect = slideBarArgs.layer.beautyItemEffect
                val attrColorHex = effect?.attrColor?.hex
                if (!attrColorHex.isNullOrEmpty()) {
                    val extraParmas = "{\"_internal_makeup_color\":\"$attrColorHex\"}"
                    params.add(extraParmas)
                    LogFacade.debug(TAG, "color parms: $extraParmas")
                }
                // Computed after the params are chosen. SliderBarHelper prefers values parsed from
                // feature.extraParam.
                applyInfo.defaultValueMap = SliderBarHelper.buildParamMap(feature, defaultKey, slideBarArgs.defaultValue)
                // Params are set before attachAt, so the feature is placed at finalOrder already
                // configured. The layer is then bound and added to the draft before the layers are
                // refreshed.
                feature.setParams(params)
                feature.attachAt(finalOrder)
                slideBarArgs.layer.bindFeature(feature)
                session.getDraftWriter()?.addLayer(slideBarArgs.layer)
                session.updateLayers()
                // Second report closes the generation started above, now carrying the inserted
                // index, the bar values and the value map.
                applyInfo.isGenerateLayer = false
                executorArgs.callback?.onResult(applyInfo)
                session.refreshFeatureMemory()
                session.notifyFeatureCount()
                LogFacade.debug(
                    TAG,
                    "addStyleFeature thread = ${Thread.currentThread().name}"
                )
            }
        })
        LogFacade.debug(
            TAG,
            "addStyleFeature return thread = ${Thread.currentThread().name}"
        )
    }
}
