/*
 * Chain node that creates the style service for a scene and starts its initialization. process
 * builds the service from the init data and gives it to the listener before init finishes. It then
 * calls initStyleService. The chain learns the outcome only from the asynchronous Callback, which
 * maps true to onNodeSuccess and false to onNodeFailed.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.c.node

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.BaseStyleService

class StyleServiceWrapper(styleServiceInitData: StyleServiceInitData) :
    ChainNode() {

    private val initData = styleServiceInitData
    override var tag = "CreateStyleServiceEnvNode"
    /**
     * Set on each process call; reading it before process throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var styleService: BaseStyleService
    private var enabled = true

    companion object {

    }

    /**
     * enabled starts true and is not reassigned in this class, so this reports true.
     */
    override fun isFinished(): Boolean = enabled

    override fun process(renderNodeInfo: RenderNodeInfo?): Int {
        MethodCollector.i(78903)
        // The cast throws ClassCastException if the manager returns another service type.
        this.styleService = StyleEngineManager.createStyleService(initData.componentScene, initData.veRecorder, initData.styleProjectHandler) as BaseStyleService
        LogFacade.i("CreateStyleServiceEnvNode", "execute, create style service, type: " + initData.componentScene.value)

        val styleEventListener = initData.styleServiceListener
        // The listener receives the service before initialization has completed.
        styleEventListener.accept(styleService)

        // 初始化样式服务
        styleService.initStyleService(initData.styleInitParam, initData.stylePathMap, object : Callback<Boolean> {
            // 监听初始化是否成功
            override fun onResult(result: Boolean?) {
                MethodCollector.i(78902)
                // A null result throws here, and then neither onNodeSuccess nor
                // onNodeFailed is called.
                val result = result as Boolean
                // This inner i/o pair nests inside the outer one and closes first.
                MethodCollector.i(78901)
                if (result) {
                    LogFacade.i("CreateStyleServiceEnvNode", "execute, init style service success")
                    callback?.onNodeSuccess()
                } else {
                    LogFacade.e("CreateStyleServiceEnvNode", "execute, init style service failed")
                    callback?.onNodeFailed(ChainStatus.failure())
                }
                MethodCollector.o(78901)
                MethodCollector.o(78902)
            }
        })
        LogFacade.i("CreateStyleServiceEnvNode", "execute, init style service")
        // Returned as soon as init is requested; it does not reflect whether init succeeds.
        val status = ChainStatus.success()
        MethodCollector.o(78903)
        return status
    }
}
