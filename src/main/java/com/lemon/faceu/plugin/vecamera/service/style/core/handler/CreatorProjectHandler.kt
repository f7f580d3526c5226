/*
 * Exports a creator style project and rebuilds the features whose draft panel type is in a given
 * list. exportProject checks the released state, then posts the export to creatorWorkHandler. The
 * engine's listener reports timing and layer count to CreatorEventTracker and posts an
 * ExportResult back through postCallback. updateEffectList collects matching features into
 * OperationData and asks the engine to create replacements of the mapped panel type. It copies
 * text, position, size, mirror and enable state onto them, links each old feature's parent to its
 * replacement, and adds them to the engine with the old orders.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import android.util.Log
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.panel.PanelConfig
import com.lemon.faceu.plugin.vecamera.service.style.feature.ResultCallback
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature
import com.lemon.faceu.plugin.vecamera.service.style.telemetry.CreatorEventTracker
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.medialib.style.StyleActionListener

private const val TAG = "CreatorProjectHandler"

/**
 * 创作者模式项目处理器
 * 创作者专用的特效加载和导出逻辑
 */
class CreatorProjectHandler(
    engine: StyleController,
    expHandler: StyleProjectHandler?
) : BaseFeatureHandler(engine, expHandler), StickerHandler {

    companion object {}

    /**
     * 导出创作者特效
     */
    override fun exportProject(targetPathDir: String, eventDiff: String, callback: Callback<ExportResult>?) {
        val curThread = Thread.currentThread()
        LogFacade.d(TAG, "exportProject thread name : ${curThread.name}, styleManager hashCode: ${getEngineInternal().hashCode()}")
        // When the handler is released, the method returns after logging and the callback is never
        // invoked.
        if (isReleased()) {
            LogFacade.e(TAG, "StyleManager already release !!!")
            return
        }
        
        // Everything below runs later on creatorWorkHandler, so exportProject returns before the
        // export starts.
        creatorWorkHandler.post {
            val curThread = Thread.currentThread()
            LogFacade.d(TAG, "exportProject thread name : ${curThread.name}")
            val startTime = System.currentTimeMillis()
            // The layer count is taken before export, so telemetry reports the size at the start.
            val layerSize = this@CreatorProjectHandler.getValidFeatures().size
            LogFacade.d(TAG, "exportProject path = $targetPathDir")
            LogFacade.d(TAG, "exportProject event diff = $eventDiff")
            
            // The listener's outcome goes to telemetry and to the callback.
            getEngineInternal().export(targetPathDir, eventDiff, object : StyleActionListener {
                override fun onActionSuccess() {
                    LogFacade.d(TAG, "onActionSuccess ")
                    // Telemetry gets the elapsed milliseconds, success true and error code 0.
                    CreatorEventTracker.reportProjectExport(
                        System.currentTimeMillis() - startTime,
                        true, 0,
                        layerSize
                    )
                    // A null sticker version becomes an empty string in the result.
                    val version = getEngineInternal().getStickerVersion() ?: ""
                    creatorWorkHandler.postCallback {
                        callback?.onResult(ExportResult(success = true, sdkLimitVersion = version))
                    }
                }

                // The failure result keeps the default empty sdkLimitVersion; the error code
                // reaches only telemetry, not the callback.
                override fun onActionFailed(errorCode: Int) {
                    LogFacade.d(TAG, "onActionFailed ")
                    CreatorEventTracker.reportProjectExport(
                        System.currentTimeMillis() - startTime,
                        false, errorCode,
                        layerSize
                    )
                    creatorWorkHandler.postCallback {
                        callback?.onResult(ExportResult(success = false))
                    }
                }
            })
            
            // This read only feeds the log below; the result delivered to the caller comes from
            // the listener.
            val sdkLimitVersion = getEngineInternal().getStickerVersion() ?: ""
            LogFacade.d(TAG, "exportProject, success, sdkLimitVersion = $sdkLimitVersion ")

            LogFacade.d(TAG, "exportProject ")
            val curThreadReturn = Thread.currentThread()
            LogFacade.d(TAG, "exportProject return thread name : ${curThreadReturn.name}")
        }
    }

    /**
     * sdkLimitVersion is empty unless the export succeeded and the engine reported a version.
     */
    data class ExportResult(val success: Boolean, val sdkLimitVersion: String = "")


    /**
     * 按面板类型重新加载特效
     */
    override fun updateEffectList(
        forkTypeList: List<String>,
        cameraFeatures: List<StyleFeature>,
        displayType: String,
        callback: Callback<Boolean>?
    ) {
        val operaList = mutableListOf<OperationData>()
        /**
         * Maps each draft layer uuid to its panel type; when uuids repeat, the last layer wins.
         */
        val featureTypeMap = getDraftReader().getLayerList().associate { it.uuid to it.panelType }
        val forkTypeSet = forkTypeList.toSet()
        
        cameraFeatures.forEach { feature ->
            val panelType = featureTypeMap[feature.uuid] ?: ""
            if (forkTypeSet.contains(panelType)) {
                val tmpTextParam = feature.paramObject
                val tmpPath = feature.getParamPath(tmpTextParam)
                // createFeatures receives the mapped type, not the draft panel type.
                val featureNewType = PanelConfig.mapDraftPanelType(panelType)
                operaList.add(
                    OperationData(
                        param = tmpTextParam,
                        feature = feature,
                        path = tmpPath,
                        order = feature.order,
                        enable = feature.enable,
                        type = featureNewType
                    )
                )
            }
        }

        val now = System.currentTimeMillis()
        LogFacade.d(TAG, "reLoaderFeatureByType: operaList = $operaList")
        /**
         * With nothing to reload, the callback gets true and the engine is not called.
         */
        if (operaList.isEmpty()) {
            callback?.onResult(true)
            return
        }

        /**
         * Paths and types are parallel lists in operaList order, and the code below assumes result
         * follows that same order.
         */
        getEngineInternal().createFeatures(operaList.map { it.path }, operaList.map { it.type }, object :
            ResultCallback<List<StyleFeature>> {
            // 调试日志经文本格式化后输出
            private fun logDebug(tag: String, msg: String): Int = Log.d(tag, LogTextFormatter.format(msg))

            override fun onSuccess(result: List<StyleFeature>) {
                logDebug(
                    TAG,
                    "reLoaderFeatureByType: createFeature size: ${result.size}, cost: ${System.currentTimeMillis() - now}ms"
                )
                // An exception here, such as a released feature or a short result list, is
                // logged, and the callback gets false.
                val ex = runCatching {
                    // result[index] throws when result is shorter than operaList. runCatching
                    // turns that into a false callback, and features processed before the throw
                    // stay modified.
                    operaList.forEachIndexed { index, data ->
                        val newFeature = result[index]
                        LogFacade.i(TAG, "onSuccess: index = $index, path = ${newFeature.getParamPath()}")
                        val position = data.feature.getPosition()
                        val size = data.feature.getSize()
                        val featureType = featureTypeMap[data.feature.uuid]
                        // The old feature's parent now points to its replacement.
                        data.feature.parent = newFeature
                        val paramStr = data.param.toString()
                        newFeature.setTextParam(paramStr)
                        newFeature.setPosition(position)
                        newFeature.setSize(size)
                        // Example: an enabled old feature whose layer type is "text", with
                        // displayType "sticker", yields a disabled replacement.
                        newFeature.enable = data.enable && displayType == featureType
                        newFeature.setMirror(data.feature.mirror)
                        newFeature.setPosition(data.feature.getPosition())
                    }

                    // Each new feature is added with the order of the feature it replaces.
                    getEngineInternal().addFeatures(result, operaList.map { it.order })
                }.exceptionOrNull()
                if (ex != null) {
                    LogFacade.e(TAG, "reLoaderFeatureByType: engine.createFeatures: feature is release, reload fail, ${ex.message}")
                }
                // The callback is invoked directly here, not posted through creatorWorkHandler.
                callback?.onResult(ex == null)
            }

            // Creation failure gives false, and no feature has been changed at this point.
            override fun onFailure() {
                LogFacade.e(TAG, "reLoaderFeatureByType: create features fail")
                callback?.onResult(false)
            }
        })
    }

}
