/*
 * Chain node that loads a saved style project from its path into the StyleController, optionally
 * rewriting material paths through a conversion map. process first checks that a load is needed
 * and the file exists. When pathMap is given, it registers a path converter before loading. It
 * then starts an asynchronous load whose result reaches the chain only through callback. The
 * converter also rewrites the draft's effect paths and saves the draft, so projectInfo's reader
 * and writer share the converted state.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.c.node

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.feature.ResultCallback
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController
import com.ss.android.medialib.style.StylePathConvertCallback
import java.io.File

class CameraResumeNode(
    private val engine: StyleController,
    val projectInfo: StyleProjectHandler? = null,  // 草稿数据
    private val needConvertPath: Boolean = (projectInfo != null && projectInfo.isStyleDirty()),
    val pathMap: Map<String, String>? = null // 素材路径转换表
) : ChainNode() {

    companion object {

    }

    override var tag: String = "LoaderProjectNode"
    private var enabled = true

    /**
     * enabled starts true and is not reassigned in this class, so this reports finished.
     */
    override fun isFinished(): Boolean = enabled

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        MethodCollector.i(78918)
        val path = projectInfo?.getStylePath()
        // 无需加载或工程文件不存在时，直接结束本节点
        if (!needConvertPath || path.isNullOrEmpty() || !File(path).exists()) {
            // On the skip path the listener is told success while the returned status is failure;
            // callers that read either one see a different answer.
            callback?.onNodeSuccess()
            val status = ChainStatus.failure()
            MethodCollector.o(78918)
            return status
        }

        LogFacade.i("Draft-LoaderProjectNode", "execute: needConvertPath = ${pathMap != null}, path = ${path}")

        if (pathMap != null) {
            // Indexes the draft's effect infos by their current project path so the converter can
            // find the effect for each input; with duplicate paths, associateBy keeps the last
            // one.
            val targetEffectMap = projectInfo!!.getDraftReader().getEffectInfos().associateBy { it.effectProjectPath }
            engine.registerPathConverter(object : StylePathConvertCallback {
                override fun convert(inputArray: Array<String>?): Array<String> {
                    MethodCollector.i(78915)
                    LogFacade.i(
                        "Draft-LoaderProjectNode",
                        "execute: ConvertPathCallback: \n inputArray = ${inputArray.contentToString()}\n pathMap = ${pathMap}"
                    )
                    val list = ArrayList<String>()
                    val builder = StringBuilder()
                    inputArray?.forEach { input ->
                        var output = pathMap[input].orEmpty()
                        if (input.isEmpty()) {
                            output = ""
                        }
                        list.add(output)
                        val targetEffectInfo = targetEffectMap[input]
                        // Writes the converted path back into the matching effect, so the saved
                        // draft points at the new location.
                        targetEffectInfo?.effectProjectPath = output
                        builder.append("input: $input \t, targetEffectInfo = ${targetEffectInfo} \t output: $output \n")
                    }
                    LogFacade.i("Draft-LoaderProjectNode", "execute: ConvertPathCallback: \n ${builder.toString()}")
                    // Saves once per conversion call, after all inputs are handled, even when no
                    // effect matched.
                    projectInfo.getDraftWriter().save()
                    val retArr = list.toTypedArray()
                    MethodCollector.o(78915)
                    return retArr
                }

            })
        }

        // The second argument tells the engine whether a converter was registered; the outcome
        // arrives later through onSuccess or onFailure.
        engine.load(path, pathMap != null, object : ResultCallback<Any?> {
            override fun onFailure() {
                MethodCollector.i(78917)
                callback?.onNodeFailed(ChainStatus.failure())
                MethodCollector.o(78917)
            }

            override fun onSuccess(result: Any?) {
                MethodCollector.i(78916)
                callback?.onNodeSuccess()
                MethodCollector.o(78916)
            }
        })

        // Success here only means the load was started; the real result goes through callback.
        val status = ChainStatus.success()
        MethodCollector.o(78918)
        return status
    }
}
