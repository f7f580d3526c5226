/*
 * Chain node that applies a face distortion effect using two process-wide settings held in the
 * companion object: a path and an info string. Callers set them before the chain runs. process
 * reads them, builds a FeatureInfo on a "faceDistortion" layer and passes it to the camera scene's
 * style feature handler. Every branch returns success, so a missing or failed distortion does not
 * stop the chain. The apply result is only logged.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.c.node

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.data.ApplyResult
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

class DefaultDistortionStep : ChainNode() {
    override var tag: String = "DistortionInfoNode"

    companion object {
        /**
         * Shared by all instances and logged by the setter on each change; an empty value means
         * unset.
         */
        var distortionPath: String = ""
            set(value) {
                MethodCollector.i(78906)
                LogFacade.d("DistortionInfoNode", "update Distortion Info distortionPath = $value")
                field = value
                MethodCollector.o(78906)
            }
        var distortionInfo: String = ""
            set(value) {
                MethodCollector.i(78907)
                LogFacade.d("DistortionInfoNode", "update Distortion Info distortionInfo = $value")
                field = value
                MethodCollector.o(78907)
            }
    }

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        MethodCollector.i(78910)
        LogFacade.d("DistortionInfoNode", "start Distortion Info Node")

        // Both values must be non-empty; otherwise the node logs and falls through to success
        // without touching the engine.
        if (distortionPath.isNotEmpty() && distortionInfo.isNotEmpty()) {
            // The engine is fetched only when there is something to apply.
            val engine = StyleEngineManager.getService<CameraStyleEngine>(ComponentScene.CAMERA_SCENE)

            val layer = Layer("faceDistortion", "normal")

            // The feature is built as not mutable, with the info string carried as extraInfo
            // alongside the path.
            val distortionFeatureInfo: FeatureInfo =
                FeatureInfo(
                    distortionPath, layer,
                    isMutable = false, featureType = "faceDistortion", extraInfo = distortionInfo
                )

            if (distortionInfo.isEmpty() || distortionPath.isEmpty()) {
                LogFacade.e("DistortionInfoNode", "distortion path or distortion info is empty!!!")
                val status = ChainStatus.success()
                MethodCollector.o(78910)
                return status
            }

            // Apply runs through DistortionResultCallback, so process returns success without
            // waiting for the outcome.
            engine.getStyleFeatureHandler().applyStyle(distortionFeatureInfo, DistortionResultCallback())

            LogFacade.d("DistortionInfoNode", "end Distortion Info Node")

            val status = ChainStatus.success()
            MethodCollector.o(78910)
            return status
        }

        LogFacade.e("DistortionInfoNode", "set distortion info path is NULL!!!")
        val status = ChainStatus.success()
        MethodCollector.o(78910)
        return status
    }

    /**
     * Receives the apply result, null included, and only logs it; nothing is reported back to the
     * chain.
     */
    class DistortionResultCallback : Callback<ApplyResult> {

        override fun onResult(result: ApplyResult?) {
            MethodCollector.i(78909)
            handleResult(result)
            MethodCollector.o(78909)
        }

        private fun handleResult(result: ApplyResult?) {
            MethodCollector.i(78908)
            LogFacade.d("DistortionInfoNode", "add distortion result = $result")
            MethodCollector.o(78908)
        }
    }
}
