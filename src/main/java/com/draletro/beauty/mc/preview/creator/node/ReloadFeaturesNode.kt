/*
 * Rebinds the camera engine's current features to the draft's layers and then reloads their
 * effects in the model image scene. execute resets the camera engine, reads every feature and
 * matches each one by uuid to a draft layer. A feature with no layer is deleted. A matched layer
 * is bound to its feature and, in draft-unlock mode, text layers get the system font. The matched
 * layers are written back to the draft, and the image engine's creator project handler reloads
 * them by fork type and display type. The node completes through ReloadFeaturesCallback once that
 * reload reports back, or at once when there is nothing to reload.
 */
package com.draletro.beauty.mc.preview.creator.node

import com.lemon.dataprovider.sticker.EffectCacheWarmer
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.ImageStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.BaseFeatureHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.FeatureHandlerManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lm.components.log.Logger
import org.json.JSONObject

class ReloadFeaturesNode(
    private var modelFeaturesNodeArg: ReloadModelFeaturesNodeArg,
    private val draftUnlock: Boolean = false
) : ChainNode() {

    override val tag: String = "Draft-ReloadFeaturesNode"

    /**
     * Never reassigned in this class, so isFinished always reports true.
     */
    private var nodeEnabled = true

    override fun isFinished(): Boolean = nodeEnabled

    override fun execute(nodeInfo: RenderNodeInfo?): Int {
        Logger.debug(tag, "reload model window features start modelFeaturesNodeArg = $modelFeaturesNodeArg")

        // The argument is a var, so it is read once here so the whole run uses the same fork list
        // and display type.
        val nodeArg = modelFeaturesNodeArg

        val cameraStyleEngine = StyleEngineManager.getService<Any>() as CameraStyleEngine

        // Prepares the engine (flushes its data) before the draft's feature and layer lists are read.
        cameraStyleEngine.reset()

        val cameraFeatureHandler = cameraStyleEngine.getStyleFeatureHandler() as BaseFeatureHandler
        val featureList = cameraFeatureHandler.getAllFeatures()
        // Both lists must be non-empty; for example, 3 features with an empty fork list go
        // straight to the else branch and nothing is reloaded.
        if (featureList.isNotEmpty() && nodeArg.forkTypeList.isNotEmpty()) {
            LogFacade.info(tag, "start onReLoaderFeatureByType features = ${featureList.size}")
            // If two draft layers share a uuid, associateBy keeps the last one.
            val layerMap = cameraFeatureHandler.getDraftReader().getLayerList(true).associateBy { it.uuid }
            // Collects only layers that have a matching feature, in feature order, so draft layers
            // with no feature are left out of the list written back below.
            val resultLayerList = mutableListOf<Layer>()
            featureList.forEach {
                val layer = layerMap[it.uuid]
                if (layer == null) {
                    Logger.warn(tag, "execute, feature relatedLayer not found, remove feature, uuid = ${it.uuid}, path = ${it.getParamPath()}")
                    it.delete()
                } else {
                    layer.bindFeature(it)
                    resultLayerList.add(layer)
                    // 文字图层需要替换为系统字体
                    if (draftUnlock && layer.panelType.contains("text")) {
                        // Only the first systemFont effect of a text layer is repointed to the
                        // system font.
                        val systemFont = layer.effectList.firstOrNull { it.sourceInfo.type == "systemFont" }
                        systemFont?.run {
                            Logger.debug(tag, "draft unlock: need replace systemFont, systemFont = $this")
                            val sysFontPath = EffectCacheWarmer.systemFont.unzipPath
                            val textParam = JSONObject().put("fontPath", sysFontPath).toString()
                            systemFont.effectProjectPath = sysFontPath
                            it.setTextParam(textParam)
                            // The draft is saved once for each text layer that gets the system
                            // font, inside the loop.
                            cameraFeatureHandler.getDraftWriter()?.save()
                        }
                    }
                }
            }
            // Replaces the draft's layer list with the matched layers; if there is no writer, the
            // draft is left unchanged.
            cameraFeatureHandler.getDraftWriter()?.setLayers(resultLayerList)
            val engineHandler = (StyleEngineManager.getService<Any>(ComponentScene.MODEL_IMAGE_SCENE) as ImageStyleEngine).getFeatureHandlerManager()
            engineHandler
                .getCreatorProjectHandler()
                // 按分叉滤镜类型和展示类型重新加载特效
                .updateEffectList(nodeArg.forkTypeList, featureList, nodeArg.displayType, ReloadFeaturesCallback(engineHandler, this))
        } else {
            // With nothing to reload, the node succeeds immediately; the error log only records
            // which list was empty.
            callback?.onNodeSuccess()
            LogFacade.error(tag, "execute, feature size: ${featureList.size}, forkEffectTypes: ${nodeArg.forkTypeList.size}")
        }

        Logger.debug(tag, "reload model window features end")

        // Returned even while the async reload is still running; the real outcome reaches the
        // chain through the node's callback.
        return ChainStatus.success()
    }

    /**
     * Passes the project handler's async reload result back to the node that started it.
     */
    class ReloadFeaturesCallback(
        private val handlerManager: FeatureHandlerManager,
        private val featuresNode: ReloadFeaturesNode
    ) : Callback<Boolean> {

        override fun onResult(result: Boolean?) {
            // A null result counts as failure.
            onReloadFeaturesResult(result == true)
        }

        fun onReloadFeaturesResult(success: Boolean) {
            LogFacade.info("Draft-ReloadFeaturesNode", "onReLoaderFeatureByType end ")
            // Runs before success or failure is reported, whatever the result.
            handlerManager.updateStyleServiceAllEnvState(true)
            LogFacade.debug("Draft-ReloadFeaturesNode", "reLoaderFeatureByType, result: $success")
            if (success) {
                featuresNode.callback?.onNodeSuccess()
            } else {
                featuresNode.callback?.onNodeFailed(ChainStatus.failure())
            }
        }
    }

    companion object
}
