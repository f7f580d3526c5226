/*
 * A chain node that swaps the main and picture-in-picture render targets through the camera
 * recorder. The swap happens only when the creator helper is not idle and the main surface is
 * showing an image. A null nodeInfo makes the node fail; otherwise it succeeds, whether or not a
 * swap happened.
 */
package com.draletro.beauty.mc.preview.creator.node

import com.bytedance.corecamera.scene.CameraHandle
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.draletro.beauty.mc.preview.creator.CreatorStyleHelper
import com.lm.components.log.Logger

/**
 * 小窗激活且需要交换时，交换主窗与小窗的渲染目标
 */
class SwapWindowNode(
    private val creator: CreatorStyleHelper?,
    private val sceneConfigRelevance: CameraHandle
) : ChainNode() {

    override val tag: String = "SwapWindowNode"

    override fun execute(nodeInfo: RenderNodeInfo?): Int {
        nodeInfo?.let { info ->
            val isInSwap = creator?.isMainSurfaceShowImage() ?: false
            // A null creator counts as idle, so no swap happens.
            val isSmallWindowStatus = !(creator?.isStyleIdle() ?: true)
            // isInSwap is the same call as the last term, so this is true exactly when
            // isMainSurfaceShowImage() is true; a showing picture-in-picture alone cannot make it
            // true.
            val isNeedSwap = ((creator?.picInPicManager?.mIsShowing == true) || isInSwap) && (creator?.isMainSurfaceShowImage() ?: false)
            Logger.debug(tag, "isSmallWindowActive = $isSmallWindowStatus, isNeedSwap = $isNeedSwap")
            if (isSmallWindowStatus && isNeedSwap) {
                val startTime = System.currentTimeMillis()
                // If the handle has no recorder, nothing is swapped, but the node still succeeds.
                sceneConfigRelevance.getRecorder()?.swapMainAndPipRenderTarget(true)
                LogFacade.debug(tag, "execute, swapMainAndPipRenderTarget cost: ${System.currentTimeMillis() - startTime}")
            }
            return ChainStatus.success()
        }
        return ChainStatus.failure()
    }

    companion object
}
