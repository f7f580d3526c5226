/*
 * A chain step that starts rendering on the given style controller and reports success.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.c.node

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController

internal class EngineResumeNode(private val engine: StyleController) : ChainNode() {

    override val tag: String = "StartRenderNode"

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        // The controller's identity hash is logged so that separate controller instances can be
        // told apart in the debug output.
        LogFacade.debug(tag, "ttest, StartRenderNode, creatorCore: ${engine.hashCode()}")
        engine.startRender()
        return ChainStatus.success()
    }

}
