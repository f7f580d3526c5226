/*
 * Sets up the base style service for the camera scene, built with the same StyleProjectHandler as
 * both data provider and project handler. On every project reload it takes the base chain and
 * appends an effect node for the handler's style id, then a camera resume node that also receives
 * the reload map. It sets a listener whose result is kept in projectLoaded. Init, tag, scene and
 * scene loader follow the base service with camera values.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.engine

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainCallback
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainManager
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.CameraResumeNode
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.ChainTask
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.EffectChainNode
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleManagerInitParam
import com.ss.android.vesdk.VERecorder

class CameraStyleEngine(veRecord: VERecorder, styleProjectHandler: StyleProjectHandler) :
    BaseStyleService(veRecord, dataProvider = styleProjectHandler, styleProjectHandler = styleProjectHandler) {

    companion object {}

    private val scene: ComponentScene = ComponentScene.CAMERA_SCENE
    @JvmField
    var projectLoaded = false

    override fun onProjectReload(map: Map<String, String>?): ChainManager {
        // Cleared before the chain is built, so a success from an earlier reload is not reported
        // for this one.
        projectLoaded = false
        return super.onProjectReload(map).run {
            // getProjectHandler()!! throws if no handler is set, before any node is added; the
            // listener is attached to the same ChainManager that is logged and returned.
            val result: ChainManager = addNode(EffectChainNode(getStyleManager(), getProjectHandler()!!.getStyleId())).addNode(
                CameraResumeNode(
                    getStyleManager(),
                    getProjectHandler(),
                    getProjectHandler() != null,
                    map
                )
            ).setListener(object : ChainCallback {
                override fun onSuccess() {
                    projectLoaded = true
                }

                // Failure leaves projectLoaded false and does nothing else.
                override fun onFailed() {
                }
            })
            LogFacade.debug("CameraStyleService", "onProjectReload, Main Camera Project Reload: $result")
            result
        }
    }

    override fun initStyleService(
        initParam: StyleManagerInitParam,
        projectParam: Map<String, String>?,
        callback: Callback<Boolean>?
    ) {
        super.initStyleService(initParam, projectParam, callback)
        // The hash code shows in logs which style manager instance this engine ended up with.
        LogFacade.debug("FeatureHashCode",
            "CameraStyleService initStyleService StyleManager Service = " + getStyleManager().hashCode())
    }

    override fun getTag(): String {
        return "CameraStyleService"
    }

    override fun getScene(): ComponentScene {
        return scene
    }

    /**
     * Only asks the style manager to flush its data; projectLoaded is left as it is.
     */
    fun reset() {
        getStyleManager().flushData()
    }

    /**
     * Returns a new ChainTask on each call, bound to the camera scene.
     */
    override fun createSceneLoader(): ChainTask<BaseStyleService> {
        return ChainTask(scene)
    }

    /**
     * Public access to the base class's project handler, which the return type allows to be null.
     */
    fun getStyleProjectHandler(): StyleProjectHandler? {
        return getProjectHandler()
    }
}
