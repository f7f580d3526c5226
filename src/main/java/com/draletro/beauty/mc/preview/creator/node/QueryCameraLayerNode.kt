/*
 * A chain step that reads every layer from the camera-scene engine's effect handler and hands the
 * list to the listener given at construction. It runs synchronously on whichever thread executes
 * the chain, so the listener is called on that thread before process returns.
 */
package com.draletro.beauty.mc.preview.creator.node

import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.StyleEventListener
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lm.components.log.Logger

class QueryCameraLayerNode(private val chainNodeCallBack: StyleEventListener<List<Layer>>) :
    ChainNode() {

    companion object {
        private const val TAG = "QueryCameraLayerNode"
    }

    override var tag: String = TAG

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        // The camera engine is looked up with CAMERA_SCENE passed explicitly. The hard cast throws
        // if the service is of another type.
        val layers = (StyleEngineManager.getService<Any>(ComponentScene.CAMERA_SCENE) as CameraStyleEngine)
            .getEffectHandler().getAllLayerList()
        Logger.d(TAG, "query camera all layer info end, size: ${layers.size}")
        // The listener is called even when the list is empty. Render info is never read, and the
        // step always reports success once the query returns.
        chainNodeCallBack.accept(layers)
        return ChainStatus.success()
    }
}
