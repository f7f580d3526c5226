/*
 * A chain step that blocks until the preview rectangle can be shown. It picks which monitor to
 * wait on from the helper's idle state and the kind of change in the render info. If the style is
 * busy, a ratio change waits for the render environment and a front/background switch waits for
 * the first frame. Otherwise it waits for the first frame only when a camera resume is needed.
 * Missing render info fails the step, and every other path succeeds.
 */
package com.draletro.beauty.mc.preview.creator.node

import com.lorsavia.lite.creator.preview.CameraPreviewRectFHelper
import com.lorsavia.lite.creator.preview.FirstFrameReadyMonitor
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lm.components.log.Logger
import com.draletro.beauty.mc.preview.creator.CreatorStyleHelper

class InitPreviewRectNode(
    private val previewCreator: CreatorStyleHelper?,
    private val renderEnvReadyMonitor: CameraPreviewRectFHelper?,
    private val firstFrameReadyMonitor: FirstFrameReadyMonitor?
) : ChainNode() {

    companion object {
        private const val TAG = "InitPreviewRectNode"
    }

    override var tag = "InitPreviewRectNode"

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        if (renderNodeInfo == null) {
            return ChainStatus.failure()
        }
        // This test holds only when the helper exists and reports busy. A null helper makes the
        // left side null, which is not false, so control falls to the else branch.
        if (previewCreator?.isStyleIdle() == false) {
            // isStyleIdle is called a second time here. A monitor is awaited only if the helper
            // still reports busy.
            if (previewCreator != null && !previewCreator.isStyleIdle()) {
                if (!RenderNodeInfo.isFrontBackgroundChange(renderNodeInfo)) {
                    // The await blocks the calling thread until the monitor releases it. A null
                    // monitor skips the wait, but the line is still logged.
                    renderEnvReadyMonitor?.awaitPreviewRectF()
                    Logger.d(
                        TAG,
                        "model window show ,change ratio , render env ready," +
                                " preview rect show!!"
                    )
                } else {
                    firstFrameReadyMonitor?.awaitPreviewRectF()
                    Logger.d(
                        TAG,
                        "model window show ,background front switcher , first frame ready," +
                                " preview rect show!!"
                    )
                }
            }
        } else {
            // Reached when there is no helper or the style is idle. Without a needed camera
            // resume, the step succeeds with no wait at all.
            if (RenderNodeInfo.isCameraResumeNeeded(renderNodeInfo)) {
                firstFrameReadyMonitor?.awaitPreviewRectF()
                Logger.d(TAG, "same group change , first frame ready," +
                        " preview rect show!!")
            }
        }
        return ChainStatus.success()
    }

}
