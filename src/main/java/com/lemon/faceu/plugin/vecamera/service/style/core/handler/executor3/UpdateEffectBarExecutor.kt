/*
 * Applies slider values to a layer's feature: handle passes the args to setEffectBarValue, which
 * stops if the style manager is released or throttling blocks an unforced update, packs all bars
 * into one JSON text parameter, flushes the style manager and then reports success through the
 * callback.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor3

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.core.control.FeatureConfig
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor.BaseExecutor
import org.json.JSONObject

class UpdateEffectBarExecutor(executorArgs: UpdateEffectBarArgs) : BaseExecutor<UpdateEffectBarArgs>(executorArgs) {
    override fun handle(args: UpdateEffectBarArgs) {
        setEffectBarValue(args)
    }

    fun setEffectBarValue(executorArgs: UpdateEffectBarArgs) {
        val context = executorArgs.creatorContext.styleManager()
        if (context.isReleased()) {
            LogFacade.debug(TAG, "setEffectBarValue discard command")
            return
        }

        // Throttled updates are dropped unless the caller forces them
        if (!FeatureConfig.isThrottled()
                || executorArgs.forceUpdate) {
            val feature = executorArgs.layer.feature
            if (feature != null) {
                // Each bar becomes one JSON field, e.g. bars ("a", 0.5) and ("b", 1) give
                // {"a":0.5,"b":1}; a repeated key keeps the later value because put overwrites it.
                val json = JSONObject()
                executorArgs.effectValueBars.forEach { effectValueBar ->
                    json.put(effectValueBar.key, effectValueBar.value)
                }
                LogFacade.debug(TAG, "Bar Value: ${executorArgs.effectValueBars[0].value}\uff0c featureHashCode= ${feature.hashCode()}")
                feature.setTextParam(json.toString())
                // The callback below runs only after this flush; every discard path returns
                // without calling it.
                context.flushData()
            } else {
                LogFacade.debug(TAG, "setEffectBarValue discard command")
                return
            }
        } else {
            LogFacade.debug(TAG, "setEffectBarValue discard command")
            return
        }
        LogFacade.debug(TAG, "setEffectBarValue return thread name : ${Thread.currentThread().name}")
        executorArgs.callback?.onResult(true)
    }

    companion object {
        const val TAG = "UpdateEffectBarExecutor"
    }
}
