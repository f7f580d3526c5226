/*
 * A chain node that copies the camera UI's current preview frame rate into FeatureConfig and
 * always reports success.
 */
package com.draletro.beauty.mc.preview.creator.node

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.scene.CameraHandle
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.control.FeatureConfig

class UpdateCommandSamplingChainNode (private val sceneConfig: CameraHandle?): ChainNode() {

    override val tag: String = "UpdateCommandSamplingChain"


    override fun execute(nodeInfo: RenderNodeInfo?): Int {
        sceneConfig?.let {
            // sceneConfig only gates this call; a missing UI state or preview fps sets a frame
            // rate of 0, and a null sceneConfig leaves it untouched.
            FeatureConfig.setFrameRate(CameraSessionManager.getCameraUiState()?.previewFps?.value ?: 0)
        }
        return ChainStatus.success()
    }

    companion object
}
