/*
 * A chain step that queues OnEffectModelFeatureReadyTask on the main thread and reports success
 * right away, without waiting for the task to run.
 */
package com.draletro.beauty.mc.preview.creator.node

import android.os.Handler
import android.os.Looper
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo

class OnEffectModelFeatureReadyNode : ChainNode() {

    companion object {
        private const val TAG = "OnEffectModelFeatureReadyNode"
    }

    override var tag: String = TAG

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        // postAtFrontOfQueue makes the task run ahead of messages already queued. A new Handler is
        // built on every call.
        Handler(Looper.getMainLooper()).postAtFrontOfQueue(OnEffectModelFeatureReadyTask)
        return ChainStatus.success()
    }
}
