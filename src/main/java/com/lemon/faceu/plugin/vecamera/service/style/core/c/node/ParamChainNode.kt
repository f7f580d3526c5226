/*
 * Chain node that copies the built-in resource path and the text placeholder from the init
 * parameters into the StyleController. Each value is set only when non-empty, so an empty string
 * leaves the engine's earlier setting in place. The node finishes synchronously and returns
 * success without calling callback.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.c.node

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleManagerInitParam

class ParamChainNode(
    private val initParam: StyleManagerInitParam,
    private val engine: StyleController
) : ChainNode() {

    companion object {

    }

    override var tag: String = "InitCreatorParamNode"

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        MethodCollector.i(78912)
        LogFacade.d("InitCreatorParamNode", "Start Init Creator Param Node")

        // An empty path is skipped rather than passed to the engine.
        if (initParam.builtInResourcePath.isNotEmpty()) {
            engine.setBuiltInResourcePath(initParam.builtInResourcePath)
        }

        // Same rule as the resource path: an empty placeholder is not forwarded.
        if (initParam.textPlaceHolder.isNotEmpty()) {
            engine.setTextPlaceHolder(initParam.textPlaceHolder)
        }

        LogFacade.d("InitCreatorParamNode", "End Init Creator Param Node")

        val status = ChainStatus.success()
        MethodCollector.o(78912)
        return status
    }
}
