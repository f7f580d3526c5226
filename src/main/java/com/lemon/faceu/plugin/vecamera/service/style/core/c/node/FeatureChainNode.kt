/*
 * A chain step that sets up the feature handler manager against a style controller, an optional
 * project handler and a data provider, then refreshes the manager's handlers for that same
 * controller.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.c.node

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.StyleDataProvider
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.FeatureHandlerManager
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController

internal class FeatureChainNode(
    private val engine: StyleController,
    private val styleProjectHandler: StyleProjectHandler?,
    private val featureHandlerManager: FeatureHandlerManager,
    private val draftHandler: StyleDataProvider
) : ChainNode() {

    override val tag: String = "UpdateFeatureHandlerNode"

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        LogFacade.debug(tag, "start update feature handler manager ")
        // Init runs before refresh on each call, and the project handler may be null, in which
        // case it is passed through unchanged for the manager to handle.
        featureHandlerManager.initFeatureHandler(engine, styleProjectHandler, draftHandler)
        featureHandlerManager.refreshHandlers(engine)
        LogFacade.debug(tag, "finish update feature handler manager ")
        return ChainStatus.success()
    }

}
