/*
 * A chain node that, when executed, looks up the camera-scene style engine and asks its feature
 * handler to enable only the features of the panel type given at construction, then reports
 * success right away.
 */
package com.draletro.beauty.mc.preview.creator.node

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine

/**
 * 刷新特效面板功能的可用状态
 */
class RefreshPanelFeatureEnableNode(private val enablePanelType: String) : ChainNode() {

    override val tag: String
        get() = "RefreshPanelFeatureEnable"

    override fun execute(nodeInfo: RenderNodeInfo?): Int {

        LogFacade.debug(tag, "refresh panel features enable start enableEffectTypes = $enablePanelType")

        // The unchecked cast expects the camera scene to be served by a CameraStyleEngine; any
        // other result throws instead of returning a failure status.
        val cameraEngine = StyleEngineManager.getService<Any>(ComponentScene.CAMERA_SCENE) as CameraStyleEngine

        cameraEngine.getStyleFeatureHandler().enableFeatureOnlyTypes(enablePanelType)

        return ChainStatus.success()
    }

    companion object
}
