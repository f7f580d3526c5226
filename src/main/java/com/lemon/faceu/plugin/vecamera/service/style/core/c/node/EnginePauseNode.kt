/*
 * A chain step that pauses the style controller, optionally releasing its environment, and reports
 * the outcome through the node callback.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.c.node

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController

internal class EnginePauseNode(private val engine: StyleController, private val releaseEnv: Boolean) : ChainNode() {
    override val tag: String =
        "ReleaseStyleEnvNode"

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        // An already released controller counts as success without calling pause, so a controller
        // released earlier is not paused again.
        if (!engine.isReleased()) {
            if (engine.pause(releaseEnv)) {
                callback?.onNodeSuccess()
            } else {
                callback?.onNodeFailed(ChainStatus.failure())
            }
        } else {
            LogFacade.info(tag, "execute, engine is released")
            callback?.onNodeSuccess()
        }

        // The return value is success in every branch, and a failed pause reaches the chain only
        // through onNodeFailed.
        return ChainStatus.success()
    }
}
