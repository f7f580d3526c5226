/*
 * Creates a style feature from a FeatureInfo on the camera engine, and also on the model engine
 * when one is given and the panel type is supported, then places each new feature in the layer
 * order and reports the result. handle goes through executeTimed to process, which starts both
 * createFeature calls. Their success callbacks call addLayer, which sets the feature's parameters,
 * computes an order from the sorted draft layers and attaches it. The two callbacks share
 * modelFeature and createdCameraFeature to link the camera feature to its model parent, and
 * addLayer leaves the inserted index in lastLayerIndex for the camera callback to report.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor2

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.services.apm.api.ApmHelper
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.data.ApplyResult
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.CreatorContext
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.HandlerSession
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor.BaseExecutor
import com.lemon.faceu.plugin.vecamera.service.style.core.memory.CacheController
import com.lemon.faceu.plugin.vecamera.service.style.core.order.LayerOrderInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.feature.ResultCallback
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

class AddLayerExecutor(executorArgs: ExecutorArgs) :
    BaseExecutor<ExecutorArgs>(executorArgs) {

    /**
     * Holds the insertedIndex from the most recent addLayer run, whether model or camera; the
     * camera callback reports it in ApplyResult.
     */
    var lastLayerIndex = 0

    override fun handle(args: ExecutorArgs) {
        executeTimed(args)
    }

    /**
     * The logged cost covers only the synchronous part of process; any callback that runs after
     * createFeature returns is not timed.
     */
    fun executeTimed(executorArgs: ExecutorArgs) {
        val startAt = System.currentTimeMillis()
        process(
            executorArgs.creatorContext.cameraHandler,
            executorArgs.creatorContext.modelHandler,
            executorArgs.applyStickerParams,
            executorArgs.callback
        )
        LogFacade.debug(
            TAG,
            "execute, cost: ${System.currentTimeMillis() - startAt}"
        )
    }

    fun process(
        cameraHandler: HandlerSession,
        modelHandler: HandlerSession?,
        info: FeatureInfo,
        callback: Callback<ApplyResult>?
    ) {
        // getEngine() must be non-null here, or the !! throws. A released engine is reported and
        // the call returns without invoking callback.
        val cameraController = cameraHandler.getEngine()!!
        if (cameraController.isReleased()) {
            ApmHelper.ensureNotReachHere(Throwable("AddLayerExecutor: camera controller released"))
            return
        }
        // faceDistortion features skip the cache limit check, the feature-size update, the flush
        // and the draft write, and are attached through the controller instead of attachAt.
        val isFaceDistortion = info.featureType == "faceDistortion"
        if (!isFaceDistortion) {
            // When the cache limit is exceeded, the apply is dropped and callback is never
            // invoked.
            if (CacheController.notifyIfOverLimit()) {
                LogFacade.error(
                    TAG, "process, creatorExceptionChokePoint"
                )
                return
            }
        }
        // Written by the model callback and read by the camera callback as the parent; if the
        // model feature arrives later, the model callback sets the parent instead.
        var modelFeature: StyleFeature? = null
        var createdCameraFeature: StyleFeature? = null
        // 处理模特
        if (modelHandler != null &&
            cameraHandler.isPanelTypeSupported(info.layer.panelType)
        ) {
            // The model feature gets the same path, type and extra info as the camera one, but it
            // is never bound to the layer or written to the draft.
            val modelController = modelHandler.getEngine()!!
            modelController.createFeature(
                info.path,
                info.featureType,
                info.extraInfo,
                object : ResultCallback<StyleFeature> {
                    override fun onSuccess(result: StyleFeature) {
                        // A result that arrives after the model engine is released is dropped
                        // without linking or attaching.
                        if (modelController.isReleased()) {
                            return
                        }
                        modelFeature = result
                        createdCameraFeature?.parent = result
                        addLayer(
                            modelController,
                            info,
                            modelHandler,
                            result,
                            isModel = true
                        )
                    }

                    // Failures are only reported, so callback receives nothing on either failure
                    // path.
                    override fun onFailure() {
                        ApmHelper.ensureNotReachHere(Throwable("create model feature fail"))
                    }
                }
            )
        }

        // 处理实景
        cameraController.createFeature(
            info.path,
            info.featureType,
            info.extraInfo,
            object : ResultCallback<StyleFeature> {
                override fun onSuccess(cameraFeature: StyleFeature) {
                    if (cameraController.isReleased()) {
                        return
                    }
                    // addLayer orders against the draft layers before this layer is bound and
                    // written to the draft below.
                    addLayer(
                        cameraController,
                        info,
                        cameraHandler,
                        cameraFeature
                    )
                    cameraFeature.parent = modelFeature
                    createdCameraFeature = cameraFeature
                    // Binding must come before the draft write, because the comparator and the
                    // order list dereference every draft layer's feature with !!.
                    info.layer.bindFeature(cameraFeature)
                    if (!isFaceDistortion) {
                        cameraController.flushData()
                        cameraHandler.getDraftWriter()?.addLayer(info.layer)
                    }
                    // Checked again after the flush and draft write; if the engine was released in
                    // the meantime, the callback, memory refresh and count notification are
                    // skipped.
                    if (cameraController.isReleased()) {
                        return
                    }
                    // success is always true on this path; lastLayerIndex is whatever the latest
                    // addLayer stored.
                    callback?.onResult(
                        ApplyResult(
                            success = true,
                            cameraFeature.size,
                            lastLayerIndex
                        )
                    )
                    cameraHandler.refreshFeatureMemory()
                    cameraHandler.notifyFeatureCount()
                }

                override fun onFailure() {
                    ApmHelper.ensureNotReachHere(Throwable("create camera feature fail!!"))
                }
            }
        )
    }

    private fun addLayer(
        controller: StyleController,
        applyStickerParams: FeatureInfo,
        modelHandler: HandlerSession,
        sf: StyleFeature,
        isModel: Boolean = false
    ) {
        if (controller.isReleased()) {
            return
        }
        // Sorted by descending feature order, so orders 2, 5, 3 become 5, 3, 2.
        var sortedLayers =
            modelHandler.getDraftLayers().sortedWith(LayerOrderComparator<Layer>())

        val isFaceDistortion =
            applyStickerParams.featureType == "faceDistortion"
        if (!isFaceDistortion) {
            // 设置特效数量
            modelHandler.getEffectContext()?.let {
                // The feature size is the layer count queried after the track is added, so the
                // first track on an empty store gives 1.
                modelHandler.notifyAttached(it)
                val queryLayers = modelHandler.getDraftReader().getLayerList()
                it.setFeatureSize(queryLayers.size)
            }
        }
        val layers = if (isModel) {
            // For the model engine, only layers whose camera feature has a parent are kept and
            // their parents are ordered. sortedLayers is reassigned so that layers and
            // orderInfoList below come from the same list, with equal length and matching
            // positions.
            sortedLayers = sortedLayers.filter { it.feature?.parent != null }
            sortedLayers.map {
                it.feature!!.parent!!
            }
        } else {
            sortedLayers.map {
                it.feature!!
            }
        }

        sf.setParamCapture(applyStickerParams.capture)
        sf.setPosition(
            modelHandler.getStickerPosition(applyStickerParams)
        )
        sf.enable = applyStickerParams.enabled
        sf.setParamAlpha(applyStickerParams.alpha)
        sf.setSize(
            modelHandler.getStickerSize(applyStickerParams)
        )
        sf.setMirror(applyStickerParams.mirror)

        sf.setRotation(
            applyStickerParams.rotation
        )
        if (applyStickerParams.textParam.isNotEmpty()) {
            sf.setTextParam(applyStickerParams.textParam)
        }
        // Orders are read from the layers' own features, so on the model path the order values
        // come from the camera features while the parents are the ones reordered.
        val orderInfoList = sortedLayers.map {
            LayerOrderInfo(it.panelType, it.feature!!.order)
        }

        // generate returns the index where the new feature goes, order changes for existing
        // features (applied to layers on the next line) and the order for the new feature.
        val orderResult =
            modelHandler.getDefaultOrderManager().generate(applyStickerParams.layer.panelType, orderInfoList)
        lastLayerIndex = orderResult.insertedIndex
        CreatorContext.applyOrders(layers, orderResult.adjustedOrderPairs)
        val genOrder = orderResult.generateOrder
        if (isFaceDistortion) {
            // The path is passed with the "/distortionFaceu_test/" segment removed.
            controller.attachFeature(
                sf,
                genOrder,
                applyStickerParams.path.replace("/distortionFaceu_test/", "")
            )
        } else {
            // All other features attach themselves at the generated order.
            sf.attachAt(genOrder)
        }
        LogFacade.debug(TAG, "addLayer, add finish")
    }

    /**
     * Compares b to a, which gives a descending sort by feature order. It casts to Layer and needs
     * a non-null feature, so it only works on Layer lists whose features are bound.
     */
    class LayerOrderComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            MethodCollector.i(78856)
            val compareTo: Int = compareValues((b as Layer).feature!!.order, (a as Layer).feature!!.order)
            MethodCollector.o(78856)
            return compareTo
        }
    }

    companion object {
        private const val TAG = "AddLayerExecutor"
    }
}
