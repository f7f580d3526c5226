/*
 * A chain step that applies an optional picture offset rectangle to the style controller.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.c.node

import android.graphics.RectF
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController

internal class RectChainNode(private val pictureOffset: RectF?, private val engine: StyleController) : ChainNode() {

    override val tag: String = "UpdatePictureOffsetNode"

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        // The four edges are passed in left, top, right, bottom order, so RectF(0f, 0.1f, 1f,
        // 0.9f) becomes setPictureOffset(0, 0.1, 1, 0.9), and a null rectangle skips the call.
        pictureOffset?.let {
            engine.setPictureOffset(it.left, it.top, it.right, it.bottom)
        }
        return ChainStatus.success()
    }

}
