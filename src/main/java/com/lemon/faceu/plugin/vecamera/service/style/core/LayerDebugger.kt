/*
 * Debug reporting on the layer stack, active only while a DebugHandler is installed through
 * setDebugHandler and not yet removed by clearDebugHandler. logLayers renders one line per layer
 * and gives it to the handler. The message is flagged as an error when isBeautyContiguous finds
 * another layer between two beauty layers, meaning layers with panel type beauty and a feature.
 * The handler is one shared field, so a second install replaces the first.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core

import com.lemon.faceu.plugin.vecamera.service.style.StyleModel
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

/**
 * debug 下的图层日志
 */
object LayerDebugger {
    private var debugHandler: DebugHandler? = null

    fun setDebugHandler(debugHandler: DebugHandler) {
        this.debugHandler = debugHandler
    }

    fun clearDebugHandler() {
        debugHandler = null
    }

    fun logLayers(layerList: List<Layer>) {
        if (debugHandler != null) {
            var logText = ""
            // Walks from the last element to the first, so the last layer is written first.
            for (layer in layerList.reversed()) {
                var type = layer.panelType
                val beautyItemEffect = layer.beautyItemEffect
                if (beautyItemEffect != null) {
                    type += "-${beautyItemEffect.key}"
                }
                logText += "[type = $type, order = ${layer.feature?.order}]\n"
            }
            // The check runs without shouldLog, so no toast is shown from here.
            debugHandler?.log(logText, !isBeautyContiguous(layerList))
        }
    }


    /**
     * 美妆图层是否连续
     */
    fun isBeautyContiguous(layerList: List<Layer>, shouldLog: Boolean = false): Boolean {
        // With no handler the scan is skipped and false is returned whatever the layout.
        if (debugHandler == null) {
            return false
        }
        val errorList = ArrayList<StyleFeature?>()
        val beautyList = ArrayList<StyleFeature>()
        val count = layerList.size
        var logText = ""
        var maxOrder = -1
        var lastBeautyIndex = -1
        for (i in 0 until count) {
            val layer = layerList[i]
            val panelType = layer.panelType
            val feature = layer.feature
            if (feature != null && panelType == "beauty") {
                beautyList.add(feature)
                val order = feature.order
                if (maxOrder == -1) {
                    maxOrder = order
                }
                if (lastBeautyIndex >= 0) {
                    val expectedIndex = lastBeautyIndex + 1
                    // Example: beauty layers at indices 1 and 4 record the layers at 2 and 3, so
                    // the method returns false.
                    if (i != expectedIndex) {
                        for (j in expectedIndex until i) {
                            // Any layer lying between two beauty layers is recorded, even one
                            // without a feature.
                            errorList.add(layerList[j].feature)
                            logText += "[type = $panelType, order = $order]\n"
                        }
                    }
                }
                lastBeautyIndex = i
            }
        }
        if (shouldLog && !errorList.isEmpty()) {
            StyleModel.showToast("导出工程妆容图层错误，可能导致无法显示，请找开发查原因")
        }
        // An empty list, or one with at most one beauty layer, yields true.
        return errorList.isEmpty()
    }
}
