/*
 * Wraps a style engine bound to a recorder and drives its lifecycle through chains of nodes run by
 * ChainManager. initStyleService creates the StyleController and the FeatureHandlerManager. It
 * then runs a chain that builds features, applies the init parameters and resumes the engine.
 * Nearly every other method reads those two lateinit fields, so calling one before init throws.
 * buildStartChain, buildCameraResumeChain and onProjectReload hand back further chains, and
 * onPause, onResume and releaseStyleService stop, resume or pause the engine. Subclasses supply
 * the scene and the scene loader and may override the param, effect and reload chains.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.engine

import android.graphics.Bitmap
import android.graphics.RectF
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.CreatorWorkHandler
import com.lemon.faceu.plugin.vecamera.service.style.StyleDataProvider
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainCallback
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainManager
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.CameraResumeNode
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.ChainTask
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.EffectChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.EnginePauseNode
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.EngineResumeNode
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.FeatureChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.ParamChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.RectChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.EffectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.FaceHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.FeatureHandlerManager
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.StickerHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.StyleFeatureHandler
import com.lemon.faceu.plugin.vecamera.service.style.feature.ResultCallback
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleManagerInitParam
import com.lemon.faceu.plugin.vecamera.service.style.telemetry.CreatorEventTracker
import com.ss.android.medialib.style.StyleActionListener
import com.ss.android.vesdk.VERecorder

/**
 * type defaults to 1000 and is passed unchanged to the StyleController built in initStyleService;
 * styleProjectHandler may be null, and the project-related nodes then receive null.
 */
abstract class BaseStyleService(veRecord:VERecorder,
                                private val type: Int = 1000,
                                dataProvider: StyleDataProvider,
                                styleProjectHandler: StyleProjectHandler? = null) {

    private val mDraftHandler: StyleDataProvider = dataProvider

    private val projectHandler: StyleProjectHandler? = styleProjectHandler

    private val veRecorder: VERecorder

    /**
     * Replaced on each initStyleService call; the param nodes built later by createParamChain and
     * buildStartChain read whatever value is held when they are built.
     */
    private var styleInitParam = StyleManagerInitParam()

    /**
     * Set through setCreatorWorkHandler, before or after initStyleService runs; init forwards it
     * only if it has already been set.
     */
    private lateinit var mCreatorWorkHandler: CreatorWorkHandler

    protected lateinit var engine: StyleController   //引擎
    protected lateinit var mFeatureHandlerManager: FeatureHandlerManager // 功能Handler，暴露调用
    /**
     * Null until updatePictureOffset runs; buildStartChain gives its RectChainNode the value held
     * at build time, so an offset set afterwards is not part of that chain.
     */
    private var pictureOffset: RectF? = null

    init {
        this.veRecorder = veRecord
    }

    open fun getTag(): String = "StyleService"

    open fun initStyleService(initParam: StyleManagerInitParam = StyleManagerInitParam(),
                              projectParam:Map<String,String>? = null,
                              callback: Callback<Boolean>? = null) {

        LogFacade.debug("StyleService", "....................initStyleService ${Thread.currentThread().name} ")
        styleInitParam = initParam
        LogFacade.debug("StyleService", "....................initStyleService create style manager start")

        // getScene runs before engine is assigned, so on the first init a subclass override that
        // reads engine would throw.
        val lifeScene = getScene()

        engine = StyleController(lifeScene,type,veRecorder)

        mFeatureHandlerManager = FeatureHandlerManager()
        // Reading an unassigned lateinit throws, hence the check; if the work handler arrives
        // later, setCreatorWorkHandler injects it instead.
        if (::mCreatorWorkHandler.isInitialized) {
            mFeatureHandlerManager.injectWorkHandler(mCreatorWorkHandler)
        }

        val chainFeature =
                FeatureChainNode(engine, projectHandler, mFeatureHandlerManager, mDraftHandler)
        // createParamChain is open, so subclasses can change what follows the feature node; by
        // default it applies styleInitParam and then resumes the engine.
        val chainParam = createParamChain(projectParam)

        // The feature node comes before the param chain, so parameters are applied to features
        // that already exist; the optional callback gets true from onSuccess and false from
        // onFailed.
        val chain = ChainManager()
                .addNode(chainFeature)
                .addChain(chainParam)
                .setListener(object : ChainCallback {
                    override fun onSuccess() {
                        callback?.onResult(true)
                    }

                    override fun onFailed() {
                        callback?.onResult(false)
                    }
                })
        LogFacade.debug("StyleService", "initStyleService, ChainManager ${getTag()} Project Reload Chains: ${chain}")
        chain.start()
    }

    /**
     * 销毁
     */
    fun releaseStyleService(async:Boolean,
                            listener: StyleActionListener? = null):Boolean {
        // Clears the service environment state in the handler manager before pausing, then
        // refreshes the handlers against the paused engine; the returned Boolean is the engine's
        // pause result, passed through unchanged.
        mFeatureHandlerManager.updateStyleServiceAllEnvState(false)
        val ret = engine.pause(async,listener)
        mFeatureHandlerManager.refreshHandlers(engine)
        return ret
    }
    /**
     * 通过数据初始化引擎(约定必须被复写)
     */
    abstract fun getScene():ComponentScene

    /**
     * 草稿重新加载时的职责链：重建 Feature，子类在其后追加自己的节点
     */
    open fun onProjectReload(map: Map<String, String>?): ChainManager {
        // Nothing is started here; the caller starts the returned chain after adding any nodes of
        // its own.
        return ChainManager()
            .addNode(FeatureChainNode(engine, projectHandler, mFeatureHandlerManager, mDraftHandler))
    }

    /**
     * 创建参数初始化职责链点
     */
    open fun createParamChain(props: Map<String,String>?):ChainManager {
        // Both nodes share the current styleInitParam and engine, and parameters are set before
        // the resume node runs.
        val chainParams =
                ParamChainNode(
                    styleInitParam, engine
                )
        val chainEngineResume =
                EngineResumeNode(
                    engine
                )
        val chains = ChainManager()
                .addNode(chainParams)
                .addNode(chainEngineResume)
        return chains
    }

    /**************************************高层api**********************************************/

    fun getFaceHandler(): FaceHandler {
        // This and the handler getters below return objects owned by the manager created in init,
        // so each throws before initStyleService has run.
        return mFeatureHandlerManager.getTriggerFeatureHandler()
    }

    fun getEffectHandler(): EffectHandler {
        return mFeatureHandlerManager.getQueryFeatureHandler()
    }

    protected fun getProjectHandler(): StyleProjectHandler? {
        return projectHandler
    }

    protected fun getStyleManager(): StyleController {
        return engine
    }

    /**
     * The controller of this service's scene: its style engine.
     */
    protected fun getSceneController(): StyleController {
        // Returns the same reference as getStyleManager.
        return engine
    }

    fun getStickerHandler(): StickerHandler {
        return mFeatureHandlerManager.getCreatorProjectHandler()
    }

    protected fun getHandlerManager(): FeatureHandlerManager {
        return mFeatureHandlerManager
    }

    fun getFeatureHandlerManager(): FeatureHandlerManager {
        return mFeatureHandlerManager
    }

    fun buildStartChain(): ChainManager {
        // The pause node and the subclass scene loader form a chain that is started right here,
        // unlike the chain this method returns.
        val chainEnginePause =
            EnginePauseNode(engine, false)
        val chainChainTask = createSceneLoader()

        ChainManager()
            .addNode(chainEnginePause)
            .addNode(chainChainTask)
            .start()

        // The engine is resumed directly after the load chain is started, and the returned chain
        // resumes it again through its first node.
        engine.resume()
        val chainEngineResume =
            EngineResumeNode(engine)
        val chainFeature =
            FeatureChainNode(engine, projectHandler, getFeatureHandlerManager(), mDraftHandler)

        val chainRect =
             RectChainNode(pictureOffset,engine)
        val chainParams =
            ParamChainNode(
                 styleInitParam, engine
            )
        // 启动链（引擎恢复、Feature 构建、画面区域、参数）
        val startChain = ChainManager()
            .addNode(chainEngineResume)
            .addNode(chainFeature)
            .addNode(chainRect)
            .addNode(chainParams)
        return startChain
    }

    /**
     * Supplies the scene-loading task that buildStartChain runs right after pausing the engine.
     */
    abstract fun createSceneLoader(): ChainTask<BaseStyleService>

    open fun buildCameraResumeChain():ChainManager{

        LogFacade.debug(
            "CreatorCameraResume",
            " onCameraResume new StyleManager end , hashcode: " + engine.hashCode()
        )

        val chainFeature =
            FeatureChainNode(engine, projectHandler, mFeatureHandlerManager, mDraftHandler)

        // With no project handler the effect node gets a null style id, and CameraResumeNode gets
        // a null handler with false as its flag.
        val effectStyleId = projectHandler?.getStyleId()
        val chainEffectReset = createEffectNode(effectStyleId)

        val chainCameraResume =
            CameraResumeNode(engine, projectHandler, projectHandler != null)
        // Order is features rebuilt, effect reset for the project's style, then camera resume; the
        // chain is returned unstarted.
        val chains = ChainManager()
            .addNode(chainFeature)
            .addNode(chainEffectReset)
            .addNode(chainCameraResume)
        return chains
    }

    /**
     * Open so subclasses can supply a different effect node; effectStyleId may be null.
     */
    protected open fun createEffectNode(effectStyleId:String?):EffectChainNode{
        return EffectChainNode(
            engine,
            effectStyleId
        )
    }

    fun getStyleFeatureHandler(): StyleFeatureHandler {
        return mFeatureHandlerManager.getUpdateFeatureHandler()
    }

    /**************************************外部接口**********************************************/

    fun setCreatorWorkHandler(creatorWorkHandler: CreatorWorkHandler) {
        // If init has already run, the manager gets the handler at once, since init injects it
        // only while it runs.
        mCreatorWorkHandler = creatorWorkHandler
        if(::mFeatureHandlerManager.isInitialized) {
            mFeatureHandlerManager.injectWorkHandler(mCreatorWorkHandler)
        }
    }

    open fun drawBitmap(bitmap: Bitmap, onDrawSuccessCallBack: Callback<Bitmap>) {
        // startTime is taken before the asynchronous draw, so the reported duration runs until the
        // engine's callback; on success the caller receives the bitmap it passed in, not the
        // engine's result object.
        val startTime = System.currentTimeMillis()
        engine.drawBitmap(bitmap, object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                CreatorEventTracker.reportDrawImage(System.currentTimeMillis() - startTime, false)
                onDrawSuccessCallBack.onResult(bitmap)
            }

            override fun onFailure() {
                CreatorEventTracker.reportDrawImage(System.currentTimeMillis() - startTime, false)
            }
        })
    }

    fun queryRenderRect(listener: Callback<RectF>) {
        engine.queryRenderRect(object : ResultCallback<RectF> {
            override fun onSuccess(result: RectF) {
                listener.onResult(result)
            }

            override fun onFailure() {

            }
        })
    }

    fun updatePictureOffset(left:Float,top:Float,
                            right:Float,bottom:Float) {
        // The offset is applied and flushed to the engine first, then stored for buildStartChain's
        // RectChainNode; e.g. updatePictureOffset(0f, 0.1f, 1f, 0.9f) stores RectF with left 0,
        // top 0.1, right 1, bottom 0.9.
        engine.setPictureOffset(left,top,right,bottom)
        engine.flushData()
        pictureOffset = RectF(left,top,right,bottom)
    }

    /**
     * Delegates to the engine and, like the other engine calls, throws if initStyleService never
     * ran.
     */
    fun isReleased(): Boolean = engine.isReleased()

    /**
     * Marks the project's package as commercial (a paid function) or not; no project, no change.
     */
    fun updatePackageInfo(isCommercial: Boolean) {
        projectHandler?.updatePackageInfo(isCommercial = isCommercial)
    }

    fun onPause() {
        // Only stops rendering; onResume restarts through a one-node chain instead of calling the
        // engine directly.
        engine.stopRender()
    }

    fun onResume() {
        // Unlike the chain builders, this chain is started at once.
        ChainManager()
            .addNode(EngineResumeNode(engine))
            .start()
    }

    companion object {

    }
}
