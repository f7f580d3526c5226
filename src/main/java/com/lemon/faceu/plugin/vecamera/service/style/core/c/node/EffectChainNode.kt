/*
 * A chain step that hands an optional draft save path to the style controller and always reports
 * success.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.c.node

import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController

class EffectChainNode(private val engine: StyleController, private val path: String?) : ChainNode() {

    override val tag: String = "UpdateDraftPathNode"

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        // A null path skips the call entirely, and the step still returns success.
        path?.let {
            engine.setDraftSavePath(it)
        }
        return ChainStatus.success()
    }

}
