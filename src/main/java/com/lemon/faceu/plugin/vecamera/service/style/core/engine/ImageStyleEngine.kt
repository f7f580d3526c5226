/*
 * Runs the base style service for the model image scene, built from a plain StyleDataProvider and
 * the value 2000, with no project handler. Reload adds no nodes of its own and only logs the chain
 * the base class builds. setReady stores a flag, and when the flag is false it also marks the
 * scene controller dirty.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.engine

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleDataProvider
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainManager
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.ChainTask
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleManagerInitParam
import com.ss.android.vesdk.VERecorder

class ImageStyleEngine(veRecord: VERecorder, draftHandler: StyleDataProvider) :
    BaseStyleService(veRecord, 2000, draftHandler, null) {

    companion object {}

    private val scene: ComponentScene = ComponentScene.MODEL_IMAGE_SCENE
    private var ready = false

    override fun onProjectReload(map: Map<String, String>?): ChainManager {
        return super.onProjectReload(map).apply {
            // apply returns the base chain unchanged after logging it.
            LogFacade.debug("ModelStyleService", "onProjectReload, Model Style Service Project Reload, chain: $this")
        }
    }

    override fun initStyleService(
        initParam: StyleManagerInitParam,
        projectParam: Map<String, String>?,
        callback: Callback<Boolean>?
    ) {
        super.initStyleService(initParam, projectParam, callback)
        LogFacade.debug("FeatureHashCode",
            "ModelStyleService initStyleService StyleManager Service = " + getStyleManager().hashCode())
    }

    override fun getTag(): String {
        return "ModelStyleService"
    }

    override fun getScene(): ComponentScene {
        return scene
    }

    /**
     * A new ChainTask on every call, bound to the model image scene.
     */
    override fun createSceneLoader(): ChainTask<BaseStyleService> {
        return ChainTask(scene)
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
        // Setting true only stores the flag; false also sets the scene controller's dirty flag.
        if (!this.ready) {
            getSceneController().setDirty(true)
        }
    }

}
