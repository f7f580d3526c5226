/*
 * Builds the four feature handlers once, around one engine and project handler. It wires draft
 * access into them and later pushes engine swaps, release state, environment flags and a work
 * handler out to them. The update handler gets the draft reader and writer, while the query and
 * project handlers get only the reader. The trigger handler gets neither, and it receives only
 * engine updates. injectWorkHandler may come before or after initFeatureHandler, and either order
 * ends with the work handler set on the three draft handlers.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import android.util.Log
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.CreatorWorkHandler
import com.lemon.faceu.plugin.vecamera.service.style.StyleDataProvider
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController
import com.draletro.beauty.filehook.LogTextFormatter
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

class FeatureHandlerManager {

    /**
     * Makes initFeatureHandler a one-shot: a later call with a different engine or provider is
     * ignored, so refreshHandlers is the way to swap engines.
     */
    private var featureHandlersInitialized = false

    // 功能处理器
    private lateinit var mUpdateFeatureHandler: UpdateFeatureHandler
    private lateinit var mQueryFeatureHandler: FeatureQueryHandler
    private lateinit var mCreatorProjectHandler: CreatorProjectHandler
    private lateinit var mTriggerFeatureHandler: TriggerFeatureHandler

    /**
     * Kept even when the handlers don't exist yet, so initFeatureHandler can forward it later;
     * isInitialized tells whether injectWorkHandler ran first.
     */
    private lateinit var mCreatorWorkHandler: CreatorWorkHandler

    /**
     * 初始化功能处理器
     */
    fun initFeatureHandler(
        engine: StyleController,
        projectHandler: StyleProjectHandler?,
        draftHandler: StyleDataProvider
    ) {
        if (!featureHandlersInitialized) {
            val start = System.currentTimeMillis()
            LogFacade.debug("FeatureHandlerManager", "initFeatureHandler, ===1")
            mUpdateFeatureHandler = UpdateFeatureHandler(engine, projectHandler).apply {
                setDraftHandle(draftHandler.getDraftReader(), draftHandler.getDraftWriter())
            }
            LogFacade.debug("FeatureHandlerManager", "initFeatureHandler, ===2")
            mQueryFeatureHandler = FeatureQueryHandler(engine, projectHandler).apply {
                setDraftHandle(draftHandler.getDraftReader())
            }
            LogFacade.debug("FeatureHandlerManager", "initFeatureHandler, ===3")
            mCreatorProjectHandler = CreatorProjectHandler(engine, projectHandler).apply {
                setDraftHandle(draftHandler.getDraftReader())
            }
            LogFacade.debug("FeatureHandlerManager", "initFeatureHandler, ===4")
            mTriggerFeatureHandler = TriggerFeatureHandler(engine, projectHandler)
            LogFacade.debug("FeatureHandlerManager", "initFeatureHandler, ===5")
            val cost = System.currentTimeMillis() - start
            LogFacade.debug("FeatureHandlerManager", "initFeatureHandler, cost: $cost")

            // The flag must be set before injectWorkHandler, or the handlers just built would not
            // receive the work handler. If injectWorkHandler has not been called yet, its later
            // call passes the work handler to the handlers.
            featureHandlersInitialized = true
            if (::mCreatorWorkHandler.isInitialized) {
                injectWorkHandler(mCreatorWorkHandler)
            }
        }
    }

    /**
     * Requires initFeatureHandler to have run, otherwise reading a lateinit handler throws. The
     * release flag is set before the engine, and the trigger handler receives the engine but not
     * the flag.
     */
    fun refreshHandlers(engine: StyleController) {
        val isRelease = engine.isReleased()
        mUpdateFeatureHandler.setReleaseForced(isRelease)
        mQueryFeatureHandler.setReleaseForced(isRelease)
        mCreatorProjectHandler.setReleaseForced(isRelease)

        mUpdateFeatureHandler.setEngine(engine)
        mCreatorProjectHandler.setEngine(engine)
        mQueryFeatureHandler.setEngine(engine)
        mTriggerFeatureHandler.setEngine(engine)
    }

    /**
     * 获取更新特效特性处理器
     */
    fun getUpdateFeatureHandler(): StyleFeatureHandler = mUpdateFeatureHandler

    /**
     * 获取触发器特性处理器
     */
    fun getTriggerFeatureHandler(): FaceHandler = mTriggerFeatureHandler

    /**
     * 获取查询特效特性处理器
     */
    fun getQueryFeatureHandler(): EffectHandler = mQueryFeatureHandler

    /**
     * 获取创建项目处理器
     */
    fun getCreatorProjectHandler(): StickerHandler = mCreatorProjectHandler

    /**
     * 注入工作处理器
     */
    fun injectWorkHandler(creatorWorkHandler: CreatorWorkHandler) {
        logDebug("FeatureHandlerManager", "injectWorkHandler: ttest")
        this.mCreatorWorkHandler = creatorWorkHandler

        // Before initialization only the field is stored. The trigger handler is never given the
        // work handler.
        if (featureHandlersInitialized) {
            mCreatorProjectHandler.setCreatorWorkHandler(creatorWorkHandler)
            mUpdateFeatureHandler.setCreatorWorkHandler(creatorWorkHandler)
            mQueryFeatureHandler.setCreatorWorkHandler(creatorWorkHandler)
        }
    }

    /**
     * Like the getters and refreshHandlers, this reads lateinit handlers and so throws if called
     * before initFeatureHandler. The trigger handler is again left out.
     */
    fun updateStyleServiceAllEnvState(isStyleServiceEnv: Boolean) {
        val start = System.currentTimeMillis()
        mUpdateFeatureHandler.setUiHighFrequencyEnv(isStyleServiceEnv)
        mCreatorProjectHandler.setUiHighFrequencyEnv(isStyleServiceEnv)
        mQueryFeatureHandler.setUiHighFrequencyEnv(isStyleServiceEnv)

        val cost = System.currentTimeMillis() - start
        LogFacade.debug("FeatureHandlerManager", "updateStyleServiceAllEnvState, cost: $cost")

        // Only when StyleModel.isDebug is set, it logs the new state at error level, with a label
        // chosen by whether the update handler reports a model window.
        if (StyleModel.isDebug) {
            if (mUpdateFeatureHandler.hasModelWindow()) {
                LogFacade.error("FeatureHandlerManager", "camera window set UI High Frequency Command Env State = $isStyleServiceEnv")
            } else {
                LogFacade.error("FeatureHandlerManager", "model window set UI High Frequency Command Env State = $isStyleServiceEnv")
            }
        }
    }

    companion object {
        // 日志输出前先格式化文本
        @JvmStatic
        @Proxy
        @TargetClass
        fun logDebug(tag: String, msg: String): Int {
            return Log.d(tag, LogTextFormatter.format(msg))
        }
    }
}
