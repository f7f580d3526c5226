/*
 * A chain step that, when run, looks up the style service registered for its scene and marks every
 * environment state of that service's feature handlers as ready, logging before and after.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.c.node

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.BaseStyleService

class ChainTask<D : BaseStyleService>(private val componentScene: ComponentScene) : ChainNode() {

    override val tag: String = "UpdateRenderStateNode"

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        LogFacade.warn(tag, "start sync $componentScene service ready state to Create Core Frame")

        // The caller that builds the task supplies D, and the lookup runs on every process call
        // rather than once at construction.
        val baseStyleService = StyleEngineManager.getService<D>(componentScene)
        baseStyleService.getFeatureHandlerManager()
            .updateStyleServiceAllEnvState(true)

        LogFacade.warn(tag, "end sync $componentScene service ready state to Create Core Frame")

        return ChainStatus.success()
    }


}
