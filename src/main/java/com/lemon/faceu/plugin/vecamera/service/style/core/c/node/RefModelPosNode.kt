/*
 * A chain step that copies the current selection for the listed feature types from the camera
 * scene's style handler to the model image scene's handler. It fails early when the style engine
 * manager reports that it is not enabled, and otherwise fetches both scene services before the
 * copy.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.c.node

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.ImageStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.BaseFeatureHandler

internal class RefModelPosNode(private val types: List<String>, private val enabled: Boolean) : ChainNode() {

    override val tag = "RefModelPosNode"

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        // This check runs before any service lookup, so neither scene is touched while the engine
        // is disabled.
        if (!StyleEngineManager.isEnabled()) {
            LogFacade.warn(tag, "execute fail, RenderEnvState is destroy ")
            return ChainStatus.failure()
        }
        val cameraComponent = StyleEngineManager.getService<CameraStyleEngine>(ComponentScene.CAMERA_SCENE)
        val styleFeatureHandler = cameraComponent.getStyleFeatureHandler()
        val ceateModelComponent =
            StyleEngineManager.getService<ImageStyleEngine>(ComponentScene.MODEL_IMAGE_SCENE)
        // Only a BaseFeatureHandler source can be applied, so any other handler type is skipped
        // and the step still returns success.
        if (styleFeatureHandler is BaseFeatureHandler) {
            ceateModelComponent.getStyleFeatureHandler().applySelection(styleFeatureHandler, types)
        }
        return ChainStatus.success()
    }

}
