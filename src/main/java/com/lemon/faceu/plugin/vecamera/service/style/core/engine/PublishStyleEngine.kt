/*
 * Runs the base style service for the publish scene, with one StyleProjectHandler acting as both
 * data provider and project handler. Reload extends the base chain with an effect node for the
 * handler's style id and a camera resume node, passing no reload map and setting no listener.
 * Bitmap drawing goes through the base class, but the caller's callback is first wrapped in
 * BitmapCallback.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.engine

import android.graphics.Bitmap
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainManager
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.CameraResumeNode
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.ChainTask
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.EffectChainNode
import com.ss.android.vesdk.VERecorder

class PublishStyleEngine(veRecorder: VERecorder, styleProjectHandler: StyleProjectHandler) :
    BaseStyleService(veRecorder, dataProvider = styleProjectHandler, styleProjectHandler = styleProjectHandler) {

    companion object {}

    private val scene: ComponentScene = ComponentScene.PUBLISH_SCENE

    override fun onProjectReload(map: Map<String, String>?): ChainManager {
        return super.onProjectReload(map).run {
            // getProjectHandler()!! throws if no handler is set, before either node is added.
            val result = addNode(EffectChainNode(getStyleManager(), getProjectHandler()!!.getStyleId()))
                .addNode(CameraResumeNode(getStyleManager(), getProjectHandler(), getProjectHandler() != null))
            LogFacade.debug("PublishStyleService", "onProjectReload, Publish Style Project Reload, chain: $result")
            result
        }
    }

    override fun drawBitmap(bitmap: Bitmap, callback: Callback<Bitmap>) {
        // The base class only sees the wrapper, which then hands the result on to the caller's
        // callback.
        super.drawBitmap(bitmap, BitmapCallback(callback))
    }

    override fun getTag(): String {
        return "PublishStyleService"
    }

    override fun getScene(): ComponentScene {
        return scene
    }

    override fun createSceneLoader(): ChainTask<BaseStyleService> {
        return ChainTask(scene)
    }

    /**
     * A final nested class, since Kotlin classes are final by default, so onBitmap cannot be
     * overridden from outside.
     */
    class BitmapCallback(private val callback: Callback<Bitmap>) : Callback<Bitmap> {

        override fun onResult(result: Bitmap?) {
            // A null result goes straight to callback.onResult(null), while a bitmap goes through
            // onBitmap, which passes it on unchanged.
            if (result != null) onBitmap(result) else callback.onResult(null)
        }

        fun onBitmap(result: Bitmap) {
            callback.onResult(result)
        }

    }
}
