/*
 * Applies user edits to the layers of a style draft: each method takes a Layer and changes its
 * bound StyleFeature and, where present, that feature's parent (handled in the code as the model
 * window feature), then usually flushes the engine with getEngineInternal().flushData() and
 * persists through the draft writer. Adding a style, slider data, effect bars and mix type go to
 * executor classes built from a fresh CreatorContext. Replacing, makeup, duplicating, deleting and
 * reordering are done here through createFeature, replaceFeatures, deleteFeatures and the order
 * manager. Stacking rests on integer feature orders, and applyOrders writes each new order to a
 * feature and its parent together so both stay in the same place. Most entry points do nothing
 * once the handler is released, and several are throttled through FeatureConfig unless forced or
 * in preview.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import android.util.SizeF
import com.bytedance.services.apm.api.ApmHelper
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.utils.postToUiThread
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainManager
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.DefaultDistortionStep
import com.lemon.faceu.plugin.vecamera.service.style.core.data.ApplyInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.data.ApplyResult
import com.lemon.faceu.plugin.vecamera.service.style.core.data.EffectValueBar
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.data.getReportInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.control.FeatureConfig
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor2.AddFeatureWithSliderBarExecutor
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor2.AddLayerExecutor as ApplyStickerExecutor
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor2.ExecutorArgs
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor2.SlideBarExecutorArgs
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor3.UpdateEffectBarArgs
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor3.UpdateEffectBarExecutor
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor3.UpdateMixTypeArgs
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor3.UpdateMixTypeExecutor
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.slidebar.SetSlideBarData
import com.lemon.faceu.plugin.vecamera.service.style.core.memory.CacheController
import com.lemon.faceu.plugin.vecamera.service.style.core.order.IndexedOrder
import com.lemon.faceu.plugin.vecamera.service.style.core.order.LayerOrderInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectSourceInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftFileManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftManager
import com.lemon.faceu.plugin.vecamera.service.style.feature.ResultCallback
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleExecutor
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature
import com.lemon.faceu.plugin.vecamera.service.style.telemetry.CreatorEventTracker
import com.lemon.faceu.plugin.vecamera.service.style.telemetry.UuidGenerator
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

/**
 * Engine, draft reader and writer, order manager, panel type and release state all come from
 * BaseFeatureHandler; this class only combines them per edit.
 */
class UpdateFeatureHandler(
        engine: StyleController,
        projectHandler: StyleProjectHandler?
) : BaseFeatureHandler(engine, projectHandler), StyleFeatureHandler {

    companion object {
        private const val TAG = "UpdateFeatureHandler"
    }

    init {
        // Logged once per instance, when the handler is constructed.
        LogFacade.d(TAG, "FeatureHandlerManager")
    }

    /**
     * Orders layers by descending feature order.
     */
    private class ReversePanelOrderComparator : Comparator<Layer> {
        override fun compare(o1: Layer, o2: Layer): Int {
            // The !! means every layer sorted with this comparator must already have a bound
            // feature, or sorting throws; higher orders come first, so orders 300, 100, 200 sort
            // as 300, 200, 100.
            return compareValues(o2.feature!!.order, o1.feature!!.order)
        }
    }

    /**
     * Orders layers by descending feature order.
     */
    private class ReverseFeatureOrderComparator : Comparator<Layer> {
        override fun compare(o1: Layer, o2: Layer): Int {
            // Same rule as the panel comparator: layers without a bound feature make this throw.
            return compareValues(o2.feature!!.order, o1.feature!!.order)
        }
    }

    /**
     * Orders layers by descending feature order.
     */
    private class ReverseLayerOrderComparator : Comparator<Layer> {
        override fun compare(o1: Layer, o2: Layer): Int {
            // Same rule as the other two comparators: layers without a bound feature make this
            // throw.
            return compareValues(o2.feature!!.order, o1.feature!!.order)
        }
    }

    override fun applyStyle(applyStickerParams: FeatureInfo, callback: Callback<ApplyResult>?) {
        // A new command context is built for every call, so executors never share one between
        // commands.
        val ctx = newCommandContext()
        val args = ExecutorArgs(ctx, applyStickerParams, callback)
        val executor = ApplyStickerExecutor(args)
        executor.execute()
    }

    override fun setSlideBarData(setSlideBarData: SetSlideBarData, callback: Callback<ApplyInfo>?) {
        // The slider data, callback and a fresh context are bundled so the executor can add the
        // feature and report the resulting ApplyInfo.
        val executorArgs = SlideBarExecutorArgs(newCommandContext(), setSlideBarData, callback)
        AddFeatureWithSliderBarExecutor(executorArgs).execute()
    }

    override fun applySelection(cameraWindowUpdateFeatureHandler: BaseFeatureHandler, types: List<String>) {
        LogFacade.d(TAG, "refreshFaceSticker start")
        // The features come from the other handler, while the panel types are looked up in this
        // handler's draft by uuid, so a feature whose uuid is not in the current draft gets a null
        // panel type and is skipped unless types holds null.
        val newFeatures = cameraWindowUpdateFeatureHandler.getValidFeatures()
        // Nothing is synced when this handler has no valid features of its own.
        if (getValidFeatures().isEmpty()) {
            return
        }
        val curLayers = getDraftReader().getLayerList()
        // Duplicate uuids in the layer list keep the last layer's panel type, since toMap keeps
        // the last pair for a key.
        val curModelWindowMap = curLayers.map { it.uuid to it.panelType }.toMap()
        newFeatures.forEach { newFeatureInfo ->
            val panelType = curModelWindowMap[newFeatureInfo.uuid]
            if (types.contains(panelType)) {
                val pos = newFeatureInfo.position
                val size = newFeatureInfo.size
                val isCurrentPanel = getPanelType() == panelType
                // The parent stays hidden unless the feature itself is enabled and its panel is
                // the one currently shown.
                val enable = newFeatureInfo.enable && isCurrentPanel
                val newFeatureParent = newFeatureInfo.parent
                if (newFeatureParent != null) {
                    newFeatureParent.setPosition(pos)
                    newFeatureParent.setSize(size)
                    newFeatureParent.enable = enable
                } else {
                    // A matching feature without a parent is reported as an unexpected state and
                    // skipped; the loop carries on with the next feature.
                    ApmHelper.ensureNotReachHere(Throwable("UpdateFeatureHandler, refreshFaceSticker modelWindowFeature is null"))
                }
            }
        }
        LogFacade.d(TAG, "refreshFaceSticker end")
    }

    override fun scaleStyleFeature(
            layer: Layer,
            cameraWidth: Float,
            cameraHeight: Float,
            modelWidth: Float,
            modelHeight: Float,
            isPreview: Boolean,
            callback: Callback<Boolean>?
    ) {

        LogFacade.d(TAG, "scaleStyleFeature: camera:[$cameraWidth, $cameraHeight] model[$modelWidth, $modelHeight] render:[$isPreview]")

        // A released handler drops the request without touching the feature or invoking the
        // callback.
        if (this.isReleased()) {
            LogFacade.e(TAG, "StyleManager already release !!!")
            return
        }

        val feature = layer.feature ?: return
        run {
            // A throwaway FeatureInfo with an empty uuid is built only so getStickerSize can
            // compute the camera-space size from the preview size.
            val dummyFeature = FeatureInfo("", layer)
            dummyFeature.previewSize = SizeF(cameraWidth, cameraHeight)
            val scaleCameraSize = getStickerSize(dummyFeature)
            // Only the camera feature gets the computed size; the parent below is sized directly
            // to the model size, unscaled.
            feature.setSize(scaleCameraSize, false, false)
            feature.parent?.also { modelWindowFeature ->
                dummyFeature.modelSize = SizeF(modelWidth, modelHeight)
                val scaleModelSize = dummyFeature.modelSize!!
                modelWindowFeature.setSize(scaleModelSize, true)
            }
            // One flush covers both size changes, so the engine sees the camera and parent sizes
            // together.
            getEngineInternal().flushData()
        }

    }

    override fun updateFeatureDepth(layer: Layer, z: Float, isPreview: Boolean, callback: Callback<Boolean>?) {
        val feature = layer.feature
        if (feature != null) {
            // The same z is given to the camera feature and its parent so the two stay at the same
            // depth.
            feature.setZValue(z)
            val parent = feature.parent
            parent?.setZValue(z)
        }
        if (!isPreview) {
            // A layer counts as having depth only for a non-zero z; preview calls change the
            // features but leave the layer, report and draft alone.
            layer.isDepth = z != 0f
            val reportBuilder = layer.getReportInfo()
            // The depth is truncated toward zero for the report, so z = 2.7 is recorded as 2 and z
            // = -0.4 as 0.
            reportBuilder.setDepth(z.toInt())
            // The depth report is written back to layer.reportInfo as the rotate and alpha paths
            // do.
            layer.reportInfo = reportBuilder.toJsonString()
            saveDraft()
        }
    }

    override fun rotateStyleFeature(layer: Layer, degree: Float, isPreview: Boolean, animate: Boolean, callback: Callback<Boolean>?) {
        val feature = layer.feature
        if (feature != null) {
            // The third argument is true only for committed (non-preview) rotations.
            feature.setRotation(degree, false, !isPreview)

            val parent = feature.parent
            if (parent != null) {
                parent.setRotation(degree, true)
            }
            if (!isPreview) {
                val reportBuilder = layer.getReportInfo()
                // The report records only whether the layer is rotated at all, not the angle.
                reportBuilder.setSpin(degree != 0.0f)
                layer.reportInfo = reportBuilder.toJsonString()
                saveDraft()
            }
            // Preview and committed rotations both flush, so the engine shows the angle right
            // away.
            getEngineInternal().flushData()
        }
    }

    override fun setStyleBitmap(layer: Layer, bitmap: Bitmap, callback: Callback<Boolean>, isForce: Boolean) {
        // The request goes ahead only when the handler is live and either the long-press throttle
        // allows it or isForce is set; when dropped, the callback is not invoked.
        if (!isReleased() && (!FeatureConfig.isSecondaryThrottled(FeatureConfig.longPressDuration) || isForce)) {
            val feature = layer.feature
            if (feature != null) {
                //原本feature的size
                val originSize = feature.size
                val originWidth = originSize.width
                val originHeight = originSize.height
                // A zero or negative size cannot give an aspect ratio, so the request fails
                // without touching the bitmap.
                if (originWidth > 0 && originHeight > 0) {
                    val srcRatio = originWidth / originHeight
                    // The bitmap's longer side is kept and the other side is fitted to the
                    // feature's ratio: for a 200x100 feature (ratio 2) and a 300x500 bitmap, max
                    // is 500 and the bitmap becomes 500x250; for a 100x200 feature (ratio 0.5) it
                    // becomes 250x500.
                    val max = max(bitmap.width, bitmap.height)
                    // Bitmap.reconfigure throws when the bitmap is not mutable or its allocation
                    // is too small for the new size, so the failure is only logged and drawing
                    // goes on with the bitmap as it was.
                    val result = runCatching {
                        if (srcRatio >= 1) {
                            bitmap.reconfigure(max, (max / srcRatio).toInt(), Bitmap.Config.ARGB_8888)
                        } else {
                            bitmap.reconfigure((max * srcRatio).toInt(), max, Bitmap.Config.ARGB_8888)
                        }
                    }
                    result.exceptionOrNull()?.let {
                        LogFacade.e(TAG, "updateFeatureIcon: reconfigFail, bitmapSize = $max, ratio = $srcRatio, message = ${it.message}")
                    }
                    // The bitmap is cleared to fully transparent before the feature draws into it,
                    // so no earlier pixels stay behind.
                    bitmap.eraseColor(0)
                    feature.drawBitmap(bitmap, object : ResultCallback<Any> {
                        override fun onSuccess(result: Any) {
                            callback?.onResult(true)
                            // The icon is saved only after a successful draw, so the PNG holds the
                            // freshly drawn content.
                            saveFeatureIcon(layer, bitmap)
                        }

                        override fun onFailure() {
                            callback?.onResult(false)
                        }
                    })
                } else {
                    callback?.onResult(false)
                }
                return
            }
            // A layer without a bound feature reports false right away.
            callback?.onResult(false)
            return
        }
        LogFacade.d(TAG, "replace command discard")
    }

    fun saveFeatureIcon(layer: Layer, srcBitmap: Bitmap) {
        // Encoding and writing the PNG run on creatorWorkHandler rather than on the caller's
        // thread.
        creatorWorkHandler.post {
            // The bitmap may have been recycled by the time the task runs; in that case nothing is
            // written.
            if (srcBitmap.isRecycled) return@post
            LogFacade.d(TAG, "updateFeatureIcon: saveTextIcon")
            val resourceDir = DraftFileManager.getResourceDir()
            // The file is named after the layer uuid, so saving again for the same layer
            // overwrites the earlier icon.
            val iconPath = "$resourceDir${File.separator}${layer.uuid}.png"
            val iconFile = File(iconPath)
            FileOutputStream(iconFile).use { srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val iconRelativePath = DraftFileManager.getRelativePath(iconPath)
            // When no relative path can be made, the PNG stays on disk but neither the layer nor
            // the draft refers to it.
            if (iconRelativePath != null) {
                // The first effect that already has an icon URL gets the new path; only when no
                // effect has one is a new effect entry with source "text" added.
                val textEffectInfo = layer.effectList.firstOrNull { !it.iconURL.isNullOrEmpty() }
                if (textEffectInfo == null) {
                    layer.effectList.add(CreatorEffectInfo().also { info ->
                        info.uuid = UuidGenerator.newUuid()
                        info.sourceInfo = CreatorEffectSourceInfo("text")
                        info.iconURL = iconRelativePath
                        info.partPanelType = layer.panelType
                    })
                } else {
                    textEffectInfo.iconURL = iconRelativePath
                }

                // The layer's own icon URL is set to the same relative path, then the draft is
                // saved so both references persist.
                layer.iconURL = iconRelativePath
                saveDraft()
            }
        }
    }

    override fun moveStyleFeature(layer: Layer, cameraCenter: PointF, modelCenter: PointF,
                                  animate: Boolean, callback: Callback<Boolean>?, isPreview: Boolean) {
        LogFacade.d(TAG, "moveStyleFeature")
        // Moves need a live handler and the high-frequency command environment to be ready;
        // otherwise the move is dropped without invoking the callback.
        if (!this.isReleased() && isUIHighFrequencyCommandEnvReady()) {
            val feature = layer.feature
            val hashcode = feature.hashCode()
            LogFacade.d(TAG, "moveStyleFeature Feature-hashCode = $hashcode")
            if (feature != null) {
                // The camera feature takes the camera-space center and its parent takes the
                // separate model-space center; the boolean arguments differ between the two calls.
                feature.setPosition(cameraCenter, false, false)
                val parent = feature.parent
                if (parent != null) {
                    parent.setPosition(modelCenter, true)
                }
                getEngineInternal().flushData()
            }
            // The callback gets true even when the layer has no bound feature.
            callback?.onResult(true)
            return
        }
        LogFacade.e(TAG, "moveStyleFeature command discard!!!")
    }

    override fun setEffectBarValue(layer: Layer, effectValueBar: EffectValueBar, videoOnly: Boolean, callback: Callback<Boolean>?) {
        // A single bar is wrapped in a list so both entry points go through the same executor.
        setEffectValues(layer, listOf(effectValueBar), videoOnly, callback)
    }

    fun setEffectValues(layer: Layer, effectValueBars: List<EffectValueBar>, videoOnly: Boolean, callback: Callback<Boolean>?) {
        // videoOnly is handed to the executor unchanged; any throttling for it happens there.
        val args = UpdateEffectBarArgs(newCommandContext(), layer, effectValueBars, videoOnly, callback)
        UpdateEffectBarExecutor(args).execute()
    }

    override fun moveLayerOrder(desLayer: Layer, srcLayer: Layer, callback: Callback<Boolean>?) {
        // Kept as a thin wrapper so the override holds no logic of its own.
        moveLayerOrderInternal(desLayer, srcLayer, callback)
    }

    override fun replaceStyleFeaturesWithSetSlideBar(layer: Layer,
                                                     path: String,
                                                     specialEffectBar: String,
                                                     callback: (List<EffectValueBar>, Layer) -> List<EffectValueBar>,
                                                     isForce: Boolean,
                                                     featureType: String,
                                                     applyCallback: Callback<ApplyInfo>?
    ) {
        LogFacade.d(TAG, "replaceStyleFeaturesWithSetSlideBar thread name : ${Thread.currentThread().name}")

        // The command runs when the handler is live and either the click throttle allows it or
        // isForce is set; otherwise it is only logged.
        if (!this.isReleased() && !(FeatureConfig.isThrottled(FeatureConfig.clickDuration) and !isForce)) {
            // A linked map keeps the default values in insertion order.
            val applyInfo = ApplyInfo(layer, mutableListOf(), linkedMapOf())
            val oldFeature = layer.feature
            // A layer without a bound feature makes this a silent no-op that returns without
            // calling applyCallback.
            if (oldFeature != null) {
                getEngineInternal().createFeature(path, featureType, listener = object : ResultCallback<StyleFeature> {
                    override fun onSuccess(result: StyleFeature) {
                        // The old feature's order is read so the new feature takes the same slot
                        // in the stack.
                        val curOrder = oldFeature.order
                        val paramJsonObject = JSONObject()
                        // Three sources write into one JSON object in turn: the stored value for
                        // specialEffectBar, the default bars passed through callback, then the new
                        // feature's own bars passed through callback; a key written later replaces
                        // an earlier one.
                        if (specialEffectBar != null && CreatorContext.barValueMap.containsKey(specialEffectBar)) {
                            paramJsonObject.put(specialEffectBar, CreatorContext.barValueMap[specialEffectBar])
                        }
                        val defaultEffectValues = getDefaultBarValues(specialEffectBar)
                        defaultEffectValues?.also { barList ->
                            val resultBar = callback(barList, layer)
                            applyInfo.effectValueBars = (resultBar)
                            resultBar.forEach { effectBar -> paramJsonObject.put(effectBar.key, effectBar.value) }
                        }
                        val effectValues = getEffectBarValues(result)
                        effectValues?.also { barList ->
                            val resultBar = callback(barList, layer)
                            // When both bar lists exist, applyInfo keeps the transformed bars of
                            // the new feature, since this assignment runs last.
                            applyInfo.effectValueBars = (resultBar)
                            resultBar.forEach { effectBar -> paramJsonObject.put(effectBar.key, effectBar.value) }
                        }
                        val defaultValue = buildBarValueMap(result, specialEffectBar, null)
                        applyInfo.defaultValueMap = (defaultValue)
                        val newParams = mutableListOf<String>()
                        newParams.add(paramJsonObject.toString())
                        result.setParams(newParams)
                        // Binding, saving, refreshing layers, the callback and the flush all
                        // happen only if the engine reports a successful swap; on false nothing
                        // further runs and applyCallback is not invoked.
                        if (getEngineInternal().replaceFeatures(listOf(oldFeature), listOf(result), listOf(curOrder))) {
                            layer.bindFeature(result)
                            getDraftWriter()?.save()
                            updateLayers()
                            LogFacade.d(TAG, "replaceStyleFeaturesWithSetSlideBar return  thread name : ${Thread.currentThread().name}")
                            applyCallback?.onResult(applyInfo)
                            getEngineInternal().flushData()
                        }

                    }

                    override fun onFailure() {
                        LogFacade.d(TAG, "replaceStyleFeaturesWithSetSlideBar, create feature fail!!")
                    }

                })
            }
            return
        }
        LogFacade.d(TAG, "replace command discard")
    }

    override fun addMakeupFeature(
            layer: Layer,
            newResourcePath: String,
            delLayerList: List<Layer>,
            defaultIntensity: Int?,
            totalScale: Float,
            featureType: String,
            callback: Callback<ApplyInfo>?
    ) {
        // Returns at once when isNativeSupported() is true.
        if (isNativeSupported()) return
        if (this.isReleased()) {
            ApmHelper.ensureNotReachHere(Throwable("UpdateFeatureHandler: add makeup after release"))
            return
        }
        val applyInfo = ApplyInfo(layer, mutableListOf(), mutableMapOf())
        getEngineInternal().createFeature(newResourcePath, featureType, listener = object : ResultCallback<StyleFeature> {
            override fun onSuccess(result: StyleFeature) {

                // The handler is attached to the current effect context before order lookups so
                // the feature and draft reads below see that context.
                this@UpdateFeatureHandler.notifyAttached(getEffectContextInternal())
                val featureList = getSortedFeatures()
                // The order manager is given every draft layer as (panel type, order), highest
                // order first, and returns both a new order for the makeup feature and adjusted
                // orders for existing layers that must shift to make room.
                val orderAlloc = getOrderManager().generate(
                    "beauty",
                    getDraftLayers().sortedWith(ReverseLayerOrderComparator()).map {
                        val curFeature = it.feature!!
                        LayerOrderInfo(type = it.panelType, order = curFeature.order)
                    }
                )
                // The adjustments are applied by index into getSortedFeatures(), so the index of
                // each IndexedOrder must point at the same layer in that list.
                applyOrders(featureList, orderAlloc.adjustedOrderPairs)
                val newOrder = orderAlloc.generateOrder
                result.order = newOrder
                // getFeaturesOf also removes these layers from the draft, so the replaced layers
                // leave the draft before the new layer is added below.
                val featuresToDelete = getFeaturesOf(delLayerList)
                getEngineInternal().replaceFeatures(featuresToDelete, listOf(result), listOf(newOrder))

                val paramList = mutableListOf<String>()
                // A makeup color, when the beauty item has one, goes in as its own JSON string
                // ahead of the intensity parameters.
                val colorHex = layer.beautyItemEffect?.attrColor?.hex.orEmpty()
                if (colorHex.isNotEmpty()) {
                    paramList += """{"_internal_makeup_color":"$colorHex"}"""
                }
                val defaultBarValue = buildBarValueMap(result, "_internal_makeup", defaultIntensity)
                applyInfo.defaultValueMap = (defaultBarValue)
                val makeupParamsJsonObject = JSONObject()
                // Intensity comes from the first source found: an explicit defaultIntensity (60
                // with totalScale 0.5 gives 0.6 * 0.5 = 0.3), else the stored bar value (used
                // unscaled), else the feature's own bar values scaled by totalScale.
                if (defaultIntensity != null) {
                    val effectValueBars = buildDefaultEffectParams(defaultIntensity, "_internal_makeup")
                    applyInfo.effectValueBars = (effectValueBars)
                    applyInfo.effectValueBars.forEach { makeupParamsJsonObject.put(it.key, it.value * totalScale) }
                } else if (CreatorContext.barValueMap.containsKey("_internal_makeup")) {
                    makeupParamsJsonObject.put("_internal_makeup", CreatorContext.barValueMap["_internal_makeup"])
                    val paramDefaultValue = getDefaultBarValues("_internal_makeup")
                    if (paramDefaultValue != null) {
                        applyInfo.effectValueBars = (paramDefaultValue)
                    }
                } else {
                    val effectValues = getEffectBarValues(result)
                    if (effectValues != null) {
                        applyInfo.effectValueBars = (effectValues)
                        effectValues.forEach { makeupParamsJsonObject.put(it.key, it.value * totalScale) }
                    }
                }
                paramList += makeupParamsJsonObject.toString()
                result.setParams(paramList)

                // The layer is bound and added to the draft only after its parameters are set, so
                // the saved layer matches what the engine renders.
                layer.bindFeature(result)
                getDraftWriter()?.addLayer(layer)
                refreshFeatureMemory()
                getEngineInternal().flushData()
                // The feature count is reported after the flush, once the swap is in effect.
                notifyFeatureCount()

                LogFacade.d(TAG, "addStyleFeatureWithLayerId return thread = ${Thread.currentThread().name}")
                updateLayers()
                callback?.onResult(applyInfo)
            }

            override fun onFailure() {
                // On failure only a log line is written; the callback is not invoked.
                LogFacade.e(TAG, "addMakeupFeature, create feature failed!!")
            }
        })

    }

    override fun setTextParam(
            layer: Layer,
            textParam: String,
            isVideoOnly: Boolean,
            callback: Callback<Pair<SizeF, PointF>>
    ) {
        if (isReleased()) {
            LogFacade.d(TAG, "setTextParam discard command")
            return
        }
        // Non-video text edits are throttled; video-only edits always go through.
        if (!isVideoOnly && FeatureConfig.isThrottled()) {
            return
        }
        val feature = layer.feature
        if (feature != null) {
            // The parent only gets the text once the camera feature has applied it, in
            // SetTextParamCallback.
            feature.setTextParam(textParam, SetTextParamCallback(feature, this, textParam, callback))
        } else {
            LogFacade.e(TAG, "setTextParam, getFeatureByLayerId null!!")
        }
    }

    private class SetTextParamCallback(val feature: StyleFeature,
                                       val handler: UpdateFeatureHandler,
                                       val textParam: String,
                                       val callback: Callback<Pair<SizeF, PointF>>?) : ResultCallback<Any> {

        /**
         * Returns the camera feature's size and position after the text change; failure never
         * invokes the callback.
         */
        override fun onSuccess(result: Any) {

            // The feature can be released while the text is applied asynchronously, so it is
            // checked before the parent is touched.
            if (feature.feature.isRelease()) {
                LogFacade.e(TAG, "setTextParam, feature isRelease")
                return
            }

            val parent = feature.parent
            parent?.setTextParam(textParam)
            handler.getEngineInternal().flushData()

            // Checked again because the flush can run while the feature is being released, and the
            // size and position read below would then be stale.
            if (feature.feature.isRelease()) {
                LogFacade.e(TAG, "setTextParam, feature isRelease")
                return
            }

            val textSize = feature.size
            val textPosition = feature.position

            LogFacade.d(TAG, "setCapture return thread name : ${Thread.currentThread().name}")
            callback?.onResult(Pair(textSize, textPosition))
        }

        override fun onFailure() {
        }

    }

    override fun activeLayer(layer: Layer, enable: Boolean, callback: Callback<Boolean>?) {
        Thread.currentThread().also {
            LogFacade.d(TAG, "hideStyleFeature thread name : ${it.name}")
        }
        if (this.isReleased()) {
            LogFacade.e(TAG, "StyleManager already release !!!")
            return
        }
        // The full layer list is passed so a beauty layer can toggle every beauty layer at once.
        setLayersEnable(getDraftReader().getLayerList(), layer, enable)
        Thread.currentThread().also {
            LogFacade.d(TAG, "hideStyleFeature return thread name : ${it.name}")
        }
        updateLayers()
        // Layers are refreshed before the callback, so the caller sees the new enabled state.
        callback?.onResult(true)
    }

    /**
     * A beauty layer toggles every beauty layer; any other layer only toggles itself.
     */
    private fun setLayersEnable(layers: List<Layer>, layer: Layer, enable: Boolean) {
        val targetLayers = mutableListOf<Layer>()
        // For example, hiding one beauty layer when the draft has three hides all three; a sticker
        // layer hides only itself.
        if (layer.panelType == "beauty") {
            targetLayers.addAll(layers.filter { it.panelType == "beauty" })
        } else {
            targetLayers.add(layer)
        }
        targetLayers.forEach { target ->
            target.feature?.enable = enable
            // The parent is shown only for an enabled layer whose panel is the current one, so
            // enabling a layer from another panel keeps its parent hidden.
            target.feature?.parent?.enable = enable && getPanelType() == target.panelType
        }
        getEngineInternal().flushData()
    }

    override fun deleteStyleFeatures(layerList: List<Layer>, callback: Callback<Boolean>?) {

        if (this.isReleased()) {
            return
        }

        // The sorted feature list is read before any deletion so the indices still match the
        // layers being removed.
        val allFeatures = getSortedFeatures()
        val features = layerList.filter { it.feature != null }.map { it.feature!! }
        if (features.isNotEmpty()) {
            val sortedLayers = getDraftLayers().sortedWith(ReverseFeatureOrderComparator())
            val combinedOrderInfo =
                    sortedLayers
                        .map {
                            LayerOrderInfo(type = it.panelType, order = it.feature!!.order)
                        }
            // The first deleted feature in the sorted list marks where orders are shifted from; a
            // feature that is no longer listed gives -1 and is treated as already deleted.
            val index = allFeatures.indexOfFirst { it in features }
            // An index past the end of the draft orders is also treated as already deleted, and
            // the callback still gets true.
            if (index < 0 || combinedOrderInfo.size <= index) {
                LogFacade.w(TAG, "deleteStyleFeatures, already delete, deleteLayer = $layerList, allLayer = $sortedLayers")
                callback?.onResult(true)
                return
            }
            // Orders from that index on are recomputed and applied before the features are
            // deleted, so the remaining features close the gap.
            val orderAlloc = getOrderManager().adjustPairsFrom(index, combinedOrderInfo)
            applyOrders(allFeatures, orderAlloc)
            getEngineInternal().deleteFeatures(features)
            getEngineInternal().flushData()
            notifyFeatureCount()
        }
        // Draft removal and cache tracking happen even when none of the layers had a bound
        // feature.
        getDraftWriter()?.removeLayers(layerList)
        CacheController.setTracking(true)
        callback?.onResult(true)
    }

    override fun duplicateLayer(layer: Layer, updatedListener: Callback<Layer>) {
        if (this.isReleased()) {
            return
        }

        if (FeatureConfig.isThrottled()) return
        if (isNativeSupported()) return

        // The !! requires the layer to have a bound feature; a layer without one makes this throw.
        val oldFeature = layer.feature!!

        val startTimestamp = System.currentTimeMillis()
        val order = oldFeature.order
        val isEnable = oldFeature.enable

        val parent = oldFeature.parent
        // The new order is worked out, and any following features shifted, before the copy exists,
        // so the slot is already free when the copy is placed.
        val newOrder = insertOrderAt(getEngineInternal().getFeatures(), order)

        var newFeatureCopy: StyleFeature? = null
        // The copy's order, enabled state and cached order are taken from the original, with the
        // new order in place of the old.
        oldFeature.deepCopy(object : ResultCallback<StyleFeature> {
            override fun onSuccess(result: StyleFeature) {
                LogFacade.d(TAG, "isParent \uff1a${hasModelWindow()}, OrderCommand")
                result.order = newOrder
                result.enable = isEnable
                result.setCachedOrder(newOrder)
                newFeatureCopy = result
            }

            override fun onFailure() {
                LogFacade.e(TAG, "copy camera Features, fail")
            }
        })

        // The parent copy is attached only through newFeatureCopy; if the camera copy has not
        // succeeded by then, the parent copy is left unattached.
        if (parent != null) {
            parent.deepCopy(object : ResultCallback<StyleFeature> {
                override fun onSuccess(result: StyleFeature) {
                    LogFacade.d(TAG, "isParent \uff1a${hasModelWindow()}, OrderCommand")
                    result.order = newOrder
                    result.enable = isEnable
                    result.setCachedOrder(newOrder)
                    newFeatureCopy?.parent = result
                }

                override fun onFailure() {
                }
            })
        }
        // The flush runs on the StyleExecutor, and the new layer is built and added to the draft
        // afterwards on the UI thread.
        StyleExecutor.execute {

            getEngineInternal().flushData()

            postToUiThread {
                // When the copy failed, newFeatureCopy is null and the listener receives null
                // instead of a layer.
                val newLayer = newFeatureCopy?.let {
                    val newCameraLayer = layer.copy(it)
                    getDraftWriter()?.addLayer(newCameraLayer!!)
                    newCameraLayer
                }
                updatedListener.onResult(newLayer)
                // The reported duration runs from the start of this method to the UI-thread step,
                // covering the copy and the flush.
                CreatorEventTracker.reportCopyFeature(System.currentTimeMillis() - startTimestamp, true)
            }
        }
        // Runs right after scheduling, without waiting for the executor task.
        refreshFeatureMemory()
    }

    override fun mirrorStick(layer: Layer, isPreview: Boolean, callback: Callback<Boolean>?) {

        // Only committed flips are throttled; preview flips always go through.
        if (!isPreview && FeatureConfig.isThrottled(FeatureConfig.shortPressDuration)) {
            LogFacade.e(TAG, "mirrorStick discard this operation...")
            return
        }

        toggleMirrorStick(layer, callback)

    }

    override fun enableFeatureOnlyTypes(type: String) {
        LogFacade.d(TAG, "enableFeatureOnlyTypes\uff1atype = $type")

        // Only layers whose feature has a parent are handled, so the !! below cannot hit a missing
        // feature or parent.
        val layerList = getDraftReader().getLayerList().filter {
            it.feature?.parent != null
        }

        layerList.forEach {
            val cameraFeature = it.feature!!
            val modelWindowFeature = cameraFeature.parent!!
            // For type "beauty", a disabled beauty layer's parent stays hidden, an enabled one is
            // shown, and parents of other panels are hidden.
            modelWindowFeature.enable = cameraFeature.enable && type == it.panelType
        }
    }

    override fun updatePanelType(draftPanelType: String) {
        LogFacade.d(TAG, "enableFeatureOnlyTypes >> updateFeatureType = $draftPanelType")
        // Only the stored panel type changes; parent visibility is updated separately by
        // enableFeatureOnlyTypes.
        setPanelType(draftPanelType)
    }

    override fun enableDistortionFeature(enabled: Boolean) {
        // A non-null current feature is taken as the distortion already being present, so enabling
        // twice does not start a second chain.
        val containDistortion = getEngineInternal().currentFeature != null
        LogFacade.i(TAG, "enableDistortionFeature: enable = $enabled, containDistortion = $containDistortion")
        if (enabled) {
            if (!containDistortion) {
                val chainManager = ChainManager()
                // Distortion is added by running a chain with a single DefaultDistortionStep.
                chainManager.addNode(DefaultDistortionStep()).start()
            }
        } else {
            // Disabling deletes whatever feature is current; with none it does nothing.
            getEngineInternal().currentFeature?.delete()
        }
    }

    override fun saveDraft() {
        // No draft writer, for example with no effect context, means nothing is saved.
        getDraftWriter()?.save()
    }

    override fun setLayerDepth(layer: Layer, z: Int) {
        val ctx = newCommandContext()
        // The depth value goes to the mix-type executor as an Int.
        val args = UpdateMixTypeArgs(ctx, layer, z)
        val executor = UpdateMixTypeExecutor(args)
        executor.execute()
    }

    override fun refreshLayers(layerList: List<Layer>) {
        // The layer list replaces the draft's layers as given; nothing is changed in the engine.
        getDraftWriter()?.setLayers(layerList)
    }

    override fun setLayerAlpha(layer: Layer, alpha: Float, isPreview: Boolean) {
        val feature = layer.feature
        if (feature != null) {
            // Camera feature and parent get the same alpha, so both fade together.
            feature.setParamAlpha(alpha)
            val parent = feature.parent
            parent?.setParamAlpha(alpha)

            getEngineInternal().flushData()

            if (!isPreview) {
                val reportBuilder = layer.getReportInfo()
                // Alpha is reported as a truncated percentage: 0.456 becomes 45.
                reportBuilder.setTransparencyValue((alpha * 100).toInt())
                layer.reportInfo = reportBuilder.toJsonString()
                saveDraft()
            }
        }
    }

    /**
     * Returns the order for a copy placed right after [srcOrder]; shifts the following features when there is no gap.
     */
    private fun insertOrderAt(features: List<StyleFeature>, srcOrder: Int): Int {
        // The default is srcOrder + 1, used when the next higher order leaves a gap; for features
        // ordered 100, 300 and srcOrder 100, the loop stops at 300 and returns 101.
        var incomingOrder = srcOrder + 1
        var result = false
        for (feature in features) {
            val featureZPos = feature.order
            if (featureZPos > srcOrder) {
                // A gap is only tested before any shift; once one feature has moved, every later
                // feature above srcOrder is shifted too.
                if (!result && (featureZPos - srcOrder) > 1) {
                    LogFacade.d(TAG, "copy layer Insert it directly")
                    break
                }
                LogFacade.d(TAG, "isParent \uff1a${hasModelWindow()}, OrderCommand")
                // Each feature above srcOrder, and its parent, moves up by 200; for orders 100,
                // 101, 150 and srcOrder 100, 101 becomes 301 and 150 becomes 350.
                feature.order = featureZPos + 200
                feature.parent?.order = featureZPos + 200
                LogFacade.d(TAG, "Can't accommodate, move layer order")
                result = true
            }
        }
        if (result) {
            // After a shift the copy takes srcOrder + 100 (200 in the example), between the source
            // and the lowest shifted feature, which is at least srcOrder + 201.
            incomingOrder = srcOrder + 100
        }
        return incomingOrder
    }

    private fun newCommandContext(): CreatorContext {
        // The cast needs the model window, when there is one, to be an UpdateFeatureHandler;
        // without one the context holds null.
        return CreatorContext(this, getModelWindow()?.let { it as UpdateFeatureHandler })
    }

    private fun moveLayerOrderInternal(desLayer: Layer, srcLayer: Layer, callback: Callback<Boolean>?) {
        Thread.currentThread().also {
            LogFacade.d(TAG, "updateStyleFeatureIndex thread name : ${it.name}")
        }

        if (this.isReleased()) return
        // The !! in the mapping below requires every draft layer to have a bound feature.
        val uniqueLayers = getDraftLayers().sortedWith(ReversePanelOrderComparator())
        val orderList = uniqueLayers.map { LayerOrderInfo(type = it.panelType, order = it.feature!!.order) }
        // Either layer missing from the list ends the move without invoking the callback.
        val desIndex = indexOfLayer(uniqueLayers, desLayer) ?: return
        val srcIndex = indexOfLayer(uniqueLayers, srcLayer) ?: return

        // Moving a layer onto its own position, or one beauty layer onto another, is rejected with
        // false.
        if (srcIndex == desIndex) {
            LogFacade.w(TAG, "moveLayer fail, srcIndex == desIndex, layer = ${uniqueLayers.getOrNull(srcIndex)}, layerList = $uniqueLayers")
            callback?.onResult(false)
            return
        }
        try {
            // The order manager recomputes orders only between the two indices; an
            // IllegalArgumentException is logged with both indices and the full order list, then
            // thrown again.
            val orderAlloc = getOrderManager().adjustPairsInRange(srcIndex, desIndex, orderList)
            applyOrders(uniqueLayers.map { it.feature!! }, orderAlloc)
        } catch (e: IllegalArgumentException) {
            LogFacade.e(TAG, "move layer error: exception = ${e.message}, srcLayer = $srcLayer srcIndex = $srcIndex, dstLayer = $desLayer, dstIndex = $desIndex, orders = $orderList")
            throw e
        }

        Thread.currentThread().also {
            Log.d(TAG, "updateStyleFeatureIndex return thread name : ${it.name}")
        }

        getEngineInternal().flushData()
        updateLayers()
        callback?.onResult(true)
    }

    private fun indexOfLayer(list: List<Layer>, layer: Layer): Int? {
        var index = -1
        // Beauty layers are found by position of the first beauty layer in the list, not by uuid,
        // so all beauty layers count as one stack position.
        if (layer.panelType == "beauty") {
            for ((i, layerItem) in list.withIndex()) {
                val isSpecific = layerItem.panelType == "beauty"
                if (isSpecific) {
                    index = i
                    break
                }
            }
        } else {
            for ((i, layerItem) in list.withIndex()) {
                val isSpecific = layerItem.uuid == layer.uuid
                if (isSpecific) {
                    index = i
                    break
                }
            }
        }
        // A layer not in the list gives null instead of -1.
        return if (index == -1) null else index
    }

    fun buildDefaultEffectParams(value: Int, key: String): List<EffectValueBar> {
        // The integer value is read as a percentage, so 80 gives 0.8; the remaining two fixed
        // arguments are 1 and 0.
        return listOf(EffectValueBar("", key, value / 100f, 1f, 0f))
    }

    override fun removeLayer(layer: Layer) {
        Thread.currentThread().also {
            LogFacade.d(TAG, "deleteStyleFeature thread name : ${it.name}")
        }
        if (this.isReleased()) return

        val feature = layer.feature
        // The draft, layer list, flush and feature count change only when the layer has a bound
        // feature.
        if (feature != null) {
            // The camera feature is deleted first, then its parent, so both leave the engine.
            feature.delete()

            val parent = feature.parent
            parent?.delete()
            getDraftWriter()?.removeLayer(layer)
            updateLayers()
            getEngineInternal().flushData()
            notifyFeatureCount()
        }

        // Cache tracking is switched on even when the layer had no feature.
        CacheController.setTracking(true)
        Thread.currentThread().also {
            LogFacade.d(TAG, "deleteStyleFeature return thread name : ${it.name}")
        }
    }

    private fun toggleMirrorStick(layer: Layer, callback: Callback<Boolean>?) {
        val feature = layer.feature
        if (feature != null) {
            // Each call flips the current state, so two calls bring the layer back to unmirrored.
            val mirror = !feature.mirror
            feature.setMirror(mirror)
            feature.parent?.setMirror(mirror)
            val reportInfo = layer.getReportInfo()
            reportInfo.setFlip(mirror)
            // The flip is recorded in the layer report, but the draft is not saved here.
            layer.reportInfo = reportInfo.toJsonString()
            getEngineInternal().flushData()
            LogFacade.e(TAG, "mirrorStick invoker end...")
        }
        // The callback gets true even when the layer has no bound feature.
        callback?.onResult(true)
    }

    /**
     * With no effect context there is no draft writer, and callers using ?. skip saving.
     */
    override fun getDraftWriter(): DraftManager? = getEffectContextInternal()?.let { super.getDraftWriter() }

    /**
     * This handler is its own child window.
     */
    override fun getChildWindow(): StyleFeatureHandler = this

    fun applyOrders(features: List<StyleFeature>, orders: List<IndexedOrder>) {
        orders.forEach { orderInfo ->
            features.getOrNull(orderInfo.indexOfInput)?.also { feature ->
                feature.order = orderInfo.newOrder
                feature.parent?.order = orderInfo.newOrder
            }
        }
    }

    /**
     * Removes the layers from the draft and returns their bound features.
     */
    fun getFeaturesOf(layers: List<Layer>): List<StyleFeature> {
        // Removing the layers is a side effect of this lookup, so callers must not remove the same
        // layers from the draft again.
        getDraftWriter()?.removeLayers(layers)
        CacheController.setTracking(true)
        // Layers without a bound feature are left out, so the result can be shorter than the
        // input.
        return layers.filter { it.feature != null }.map { it.feature!! }
    }

}
