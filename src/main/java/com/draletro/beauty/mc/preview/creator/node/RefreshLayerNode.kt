/*
 * A chain step that queues RefreshLayerTask at the front of the main thread's queue, unless the
 * helper reports that its model engine has been released.
 */
package com.draletro.beauty.mc.preview.creator.node

import android.os.Handler
import android.os.Looper
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.draletro.beauty.mc.preview.creator.CreatorStyleHelper

class RefreshLayerNode(private val previewCreator: CreatorStyleHelper?) : ChainNode() {

    companion object {
        private const val TAG = "RefreshLayerNode"
    }

    override var tag: String = TAG

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        // A released model engine fails the step and nothing is posted. A null helper skips this
        // check, so the task is still posted.
        if (previewCreator != null && previewCreator.isModelEngineReleased()) {
            return ChainStatus.failure()
        }
        // Posting returns immediately, so success means only that the refresh was queued, not that
        // the panels have updated.
        Handler(Looper.getMainLooper()).postAtFrontOfQueue(RefreshLayerTask)
        return ChainStatus.success()
    }
}
