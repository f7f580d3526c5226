/*
 * A chain step that resizes the preview window to match the camera state carried by the incoming
 * render info.
 */
package com.draletro.beauty.mc.preview.creator.node

import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.draletro.beauty.mc.preview.creator.CreatorStyleHelper
import com.draletro.beauty.mc.preview.creator.chain.CoreEnvChain

class ChangeWindowNode(private val previewCreator: CreatorStyleHelper?) : ChainNode() {

    override var tag = "ChangeWindowNode"


    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        // Missing render info fails the step. A null helper still yields success, because the safe
        // call simply skips the resize.
        if (renderNodeInfo == null) {
            return  ChainStatus.failure()
        }
        // CoreEnvChain converts the render info to a CameraRenderState before the helper receives
        // it.
        previewCreator?.changeWindowByRadio(CoreEnvChain.toCameraRenderState(renderNodeInfo))
        return ChainStatus.success()
    }
}
