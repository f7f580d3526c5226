/*
 * A chain step that makes the camera engine work through the model window's handlers. It fetches
 * the image engine registered for the model image scene and the camera engine from the default
 * lookup. It then sets the camera face handler to delegate to the model-window face handler. When
 * the camera style handler is a HandlerUtils, it also attaches the model-window style handler to
 * it. Render info is ignored, and the step returns success whenever the lookups and casts do not
 * throw.
 */
package com.draletro.beauty.mc.preview.creator.node

import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.ImageStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.HandlerUtils
import com.lm.components.log.Logger

class ModelWindowAttachParentNode : ChainNode() {

    companion object {
        private const val TAG = "ModelWindowAttachParentNode"
    }

    override var tag: String = TAG

    private fun attachModelWindowToParent() {
        // The hard cast throws if the service is null or not an ImageStyleEngine, and the
        // exception leaves process.
        val imageEngine =
            StyleEngineManager.getService<Any>(ComponentScene.MODEL_IMAGE_SCENE) as ImageStyleEngine
        val modelWindowStyleHandler = imageEngine.getStyleFeatureHandler()
        val modelWindowFaceHandler = imageEngine.getFaceHandler()

        // The camera engine is looked up twice, once per handler, with no scene argument.
        val cameraStyleHandler =
            (StyleEngineManager.getService<Any>() as CameraStyleEngine).getStyleFeatureHandler()
        val cameraFaceHandler =
            (StyleEngineManager.getService<Any>() as CameraStyleEngine).getFaceHandler()

        // Hand the model window's face and style handlers over to the camera engine
        cameraFaceHandler.setDelegateHandler(modelWindowFaceHandler)

        // Any other handler type receives only the face delegation, with no style attachment.
        if (cameraStyleHandler is HandlerUtils) {
            cameraStyleHandler.attachModelWindow(modelWindowStyleHandler)
        }
    }

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        Logger.d(TAG, "model window attach to parent window node start")
        attachModelWindowToParent()
        Logger.d(TAG, "model window attach to parent window node end")
        return ChainStatus.success()
    }

}
