/*
 * Keeps one style engine per ComponentScene for the whole process and hands it out on demand. Each
 * engine gets the shared background handler when it is built. So injectCreatorWorkHandler must be
 * called before createStyleService, which otherwise throws. A repeated create for a scene returns
 * the cached engine and ignores the new recorder and project handler. onDestroy quits and drops
 * the handler and clears the enabled flag but keeps the engines; only clearEngines and
 * removeService remove them.
 */
package com.lemon.faceu.plugin.vecamera.service.style

import com.lemon.faceu.plugin.vecamera.log.CoreLogDelegate
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene.CAMERA_SCENE
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene.MODEL_IMAGE_SCENE
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene.PUBLISH_SCENE
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.BaseStyleService
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.ImageStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.PublishStyleEngine
import com.ss.android.vesdk.VERecorder

/**
 * 贴纸引擎的管理模块
 *
 * 根据Scene生成对应的StyleService
 */
object StyleEngineManager {

    init {
        // 引擎的日志经 LogFacade 输出，在管理模块首次使用时接上
        LogFacade.setLogDelegate(CoreLogDelegate)
    }

    /**
     * 管理场景
     */
    private val engines: MutableMap<ComponentScene, BaseStyleService> = mutableMapOf()

    /**
     * 后台线程
     */
    private var workHandler: CreatorWorkHandler? = null

    /**
     * 提供一个当前服务
     */
    @Suppress("unchecked_cast")
    fun <T> getService(componentScene: ComponentScene = CAMERA_SCENE): T {
        // The cast is unchecked, so T must match the engine type built for that scene; a missing
        // scene throws IllegalStateException.
        return (engines[componentScene]
            ?: throw IllegalStateException("$componentScene 对应的StyleService没有初始化")) as T
    }

    @Suppress("unchecked_cast")
    fun <T> createStyleService(
        componentScene: ComponentScene,
        veRecord: VERecorder,
        styleProjectHandler: StyleProjectHandler
    ): T {
        LogFacade.info(
            "StyleEngineManager",
            ">>>>>> createStyleService start, scene: $componentScene, workHandler = $workHandler"
        )
        // Only the first call per scene builds an engine; later calls log at error level and
        // return the cached one.
        if (engines[componentScene] == null) {
            // 创建对应场景的Service
            val engine = when (componentScene) {
                CAMERA_SCENE -> CameraStyleEngine(veRecord, styleProjectHandler)
                PUBLISH_SCENE -> PublishStyleEngine(veRecord, styleProjectHandler)
                MODEL_IMAGE_SCENE -> ImageStyleEngine(veRecord, styleProjectHandler)
            }
            // 设置对应的后台线程
            engine.setCreatorWorkHandler(checkNotNull(workHandler) {
                "ICreatorWorkHandler must be set before creating StyleManager"
            })
            // Stored only after the handler check passes, so a missing handler throws and leaves
            // no entry for the scene.
            engines[componentScene] = engine
        } else {
            LogFacade.error(
                "StyleEngineManager",
                ">>>>>>>>>>>>>>> use cache $componentScene"
            )
        }
        LogFacade.info("StyleEngineManager", "<<<<<<<<<<<<<<<<<< createStyleService end")
        // Always present here, because the branch above either found or stored an engine.
        return engines[componentScene]!! as T
    }

    /**
     * 注入后台线程
     */
    fun injectCreatorWorkHandler(workHandler: CreatorWorkHandler) {
        LogFacade.info(
            "StyleEngineManager",
            "injectCreatorWorkHandler, workerHandler = $workHandler"
        )
        // createStyleService reads this field only when it builds a new engine.
        this@StyleEngineManager.workHandler = workHandler
    }

    /**
     * 判断是否存在服务
     */
    fun hasService(componentScene: ComponentScene) = engines.containsKey(componentScene)

    /**
     * Volatile so a value set on one thread is seen by isEnabled on another; onDestroy resets it
     * to false.
     */
    @Volatile
    private var enabled: Boolean = false

    fun isEnabled() = enabled

    /**
     * 清理所有引擎
     */
    fun clearEngines() {
        LogFacade.debug("StyleEngineManager", "----- clearCreatorEngine start ------")
        // Drops every engine but leaves the work handler and the enabled flag untouched.
        engines.clear()
    }

    fun getAllServices(): MutableList<BaseStyleService> {
        // A new list each call, so changing it does not change the registry.
        val modelList = mutableListOf<BaseStyleService>()
        engines.values.forEach { modelList.add(it) }
        return modelList
    }

    fun hasWorkHandler() = workHandler != null

    /**
     * 移除某种类型的服务
     */
    fun removeService(componentScene: ComponentScene) {
        // A scene with no engine leaves the map unchanged.
        if (engines[componentScene] != null) {
            engines.remove(componentScene)
        }
    }

    fun setEnabled(enabled: Boolean) {
        this@StyleEngineManager.enabled = enabled
    }

    /**
     * 更新所有服务的包信息
     */
    fun updateServices(isFunction: Boolean) {
        // isFunction is passed to every cached engine as isCommercial.
        engines.values.forEach {
            it.updatePackageInfo(
                isCommercial = isFunction
            )
        }
    }

    /**
     * 退出时，清理
     */
    fun onDestroy() {
        LogFacade.info("StyleEngineManager", "onDestroy: workerHandler = $workHandler")
        // After this, createStyleService throws until a new handler is injected, while the cached
        // engines stay in the map.
        workHandler?.quit()

        workHandler = null
        enabled = false
    }
}
