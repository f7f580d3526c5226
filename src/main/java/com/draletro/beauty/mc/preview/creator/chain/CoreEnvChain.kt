/*
 * Builds and starts ChainManager chains that set up, resume or re-window the camera style
 * rendering environment. Each chain takes as context a RenderNodeInfo converted from a
 * CameraRenderState. startCoreEnv may defer onto resumeWorkHandler; it then calls
 * startCoreEnvHandler, which creates a CreatorStyleHelper and runs the style service chain,
 * followed by feature reload, layer query and effect nodes. resumeCoreEnvRequest rebuilds the
 * window and replays each style service's start chain when the recorder was created. It also runs
 * the same-group switch chain when RenderNodeInfo.isCameraResumeNeeded returns true. Every chain
 * goes through startTracked, so cancel can drop the queued steps of all of them.
 */
package com.draletro.beauty.mc.preview.creator.chain

import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.state.CameraRenderState
import com.bytedance.corecamera.util.CameraConfigFactory
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainCallback
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainManager
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.DefaultDistortionStep
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.RefModelPosNode
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftPanelTypes
import com.draletro.beauty.mc.preview.creator.CreatorStyleHelper
import com.draletro.beauty.mc.preview.creator.data.CreatorCoreEnvInitData
import com.draletro.beauty.mc.preview.creator.data.CreatorCoreResumeData
import com.draletro.beauty.mc.preview.creator.node.ChangeWindowNode
import com.draletro.beauty.mc.preview.creator.node.InitPreviewRectNode
import com.draletro.beauty.mc.preview.creator.node.OnEffectModelFeatureReadyNode
import com.draletro.beauty.mc.preview.creator.node.QueryCameraLayerNode
import com.draletro.beauty.mc.preview.creator.node.RefreshLayerNode
import com.draletro.beauty.mc.preview.creator.node.ReloadFeaturesNode
import com.draletro.beauty.mc.preview.creator.node.SwapWindowNode
import com.draletro.beauty.mc.preview.creator.node.UpdateCameraEffectNode
import com.draletro.beauty.mc.preview.creator.node.UpdateCommandSamplingChainNode
import com.lm.components.log.Logger

/**
 * Core环境的链式调用
 */
object CoreEnvChain {

    private const val TAG = "ChainManager"

    /**
     * The chains started here since the last cancel.
     */
    private val startedChains = mutableListOf<ChainManager>()

    /**
     * Adds the chain under the same lock that cancel takes, but calls start outside the lock, so a
     * chain's first steps never run while startedChains is held.
     */
    private fun ChainManager.startTracked() {
        synchronized(startedChains) {
            startedChains.add(this)
        }
        start()
    }

    /**
     * Stops the chains started here from going on: the pending steps of each (the continuations
     * of its asynchronous nodes, queued on its handler) are dropped.
     */
    fun cancel() {
        // A null token makes removeCallbacksAndMessages drop every pending callback and message on
        // that handler, not only chain steps. Steps that already ran are not undone. Clearing the
        // list means chains started afterwards form a fresh set for the next cancel.
        synchronized(startedChains) {
            startedChains.forEach { it.handler.removeCallbacksAndMessages(null) }
            startedChains.clear()
        }
    }

    /**
     * Used only for logging. A null state is treated as opening at the same ratio. A created
     * recorder with an unchanged ratio is treated as a background switch. Anything else, for
     * example recorderCreated true with radioChanged true, is treated as a ratio update.
     */
    private fun logStartReason(creatorCoreEnvInitData: CreatorCoreEnvInitData) {
        val cameraRenderState = creatorCoreEnvInitData.cameraRenderState
        when {
            cameraRenderState == null -> {
                Logger.i(TAG, "start Core Env Request When Open Create Page In Same Ratio")
            }
            cameraRenderState.recorderCreated && !cameraRenderState.radioChanged -> {
                Logger.i(TAG, "start Core Env Request When BackGround Switch")
            }
            else -> {
                Logger.i(TAG, "start Core Env Request When Camera Ratio Update")
            }
        }
    }

    /**
     * 比例切换且同组时, 重新执行特效链
     */
    private fun startSameGroupSwitch(createCoreResumeData: CreatorCoreResumeData) {
        Logger.i(
            TAG,
            "onSameGroupSwitchRequest, createCoreResumeData = $createCoreResumeData "
        )
        // Order: preview rect, window change, draft positions, feature-ready notice, layer
        // refresh. Unlike the recorder-created resume path, no features are reloaded and no
        // service restore chains are replayed.
        val initPreviewRectNode = InitPreviewRectNode(
            previewCreator = createCoreResumeData.styleHelper,
            renderEnvReadyMonitor = createCoreResumeData.renderEnvReadyMonitor,
            firstFrameReadyMonitor = createCoreResumeData.firstFrameReadyMonitor
        )
        val swapWindowNode = ChangeWindowNode(createCoreResumeData.styleHelper)
        // The draft list is copied, so later DraftPanelTypes changes do not reach this chain.
        val updateDraftNode = RefModelPosNode(DraftPanelTypes.getDrafts().toList(), true)
        val onEffectModeleNode = OnEffectModelFeatureReadyNode()
        val refreshLayerNode = RefreshLayerNode(createCoreResumeData.styleHelper)
        // toRenderNodeInfo throws IllegalStateException on a null cameraRenderState. The only
        // caller has already converted the same state, so a null would have thrown there first.
        ChainManager()
            .addNode(initPreviewRectNode)
            .addNode(swapWindowNode)
            .addNode(updateDraftNode)
            .addNode(onEffectModeleNode)
            .addNode(refreshLayerNode)
            .setContext(toRenderNodeInfo(createCoreResumeData.cameraRenderState))
            .startTracked()
    }

    /**
     * 以给定的渲染信息执行SwapWindowNode链
     */
    fun startRenderNodeChain(
        cameraRenderNodeInfo: RenderNodeInfo,
        styleHelper: CreatorStyleHelper?,
        sceneConfigRelevance: CameraHandle
    ) {
        // Single-node chain with a caller-supplied context and no listener, so its success or
        // failure is not reported to anyone.
        ChainManager()
            .addNode(SwapWindowNode(styleHelper, sceneConfigRelevance))
            .setContext(cameraRenderNodeInfo)
            .startTracked()
    }

    /**
     * 创建Core Env的链式调用
     */
    fun startCoreEnv(
        creatorCoreEnvInitData: CreatorCoreEnvInitData,
        chainCallback: (Boolean) -> Unit
    ) {
        Logger.i(TAG, "createCoreEnvRequest")
        logStartReason(creatorCoreEnvInitData)
        // With no render state, the handler runs later on resumeWorkHandler. Otherwise it runs at
        // once on the calling thread. chainCallback is told the result either way.
        if (creatorCoreEnvInitData.cameraRenderState == null) {
            creatorCoreEnvInitData.resumeWorkHandler.post {
                startCoreEnvHandler(creatorCoreEnvInitData, chainCallback)
            }
        } else {
            startCoreEnvHandler(creatorCoreEnvInitData, chainCallback)
        }
    }

    /**
     * 恢复Core Env的链式调用
     */
    fun resumeCoreEnvRequest(
        createCoreResumeData: CreatorCoreResumeData
    ) {
        Logger.i(
            TAG,
            "resumeCoreEnvRequest: creatorCoreResumeData = $createCoreResumeData, " +
                    "start Core Env Request When Camera Render Env Resume"
        )
        // Computed before either branch. Because toRenderNodeInfo throws on null, a resume request
        // with a null cameraRenderState fails here, even though the next check is null-safe.
        val isSameGroupChange = RenderNodeInfo.isCameraResumeNeeded(toRenderNodeInfo(createCoreResumeData.cameraRenderState))
        if (createCoreResumeData.cameraRenderState?.recorderCreated == true) {
            Logger.i(TAG, "On Render Env Create Start")
            val initPreviewRectNode = InitPreviewRectNode(
                previewCreator = createCoreResumeData.styleHelper,
                renderEnvReadyMonitor = createCoreResumeData.renderEnvReadyMonitor,
                firstFrameReadyMonitor = createCoreResumeData.firstFrameReadyMonitor
            )
            val swapWindowNode = ChangeWindowNode(createCoreResumeData.styleHelper)
            // The service list is read once here, so only services registered by now get a restore
            // chain in this resume.
            val styleServices = StyleEngineManager.getAllServices()

            val chainManager = ChainManager()
            // Every service is prepared (engine paused, scene env marked ready: buildStartChain does
            // this at once) before the preview rect and window nodes, and every restore chain runs
            // after them, so restoring happens against the new window.
            val restoreChains = styleServices.map { it.buildStartChain() }
            chainManager.addNode(initPreviewRectNode)
                .addNode(swapWindowNode)
            restoreChains.forEach {
                chainManager.addChain(it)
            }
            // styleHelper!! throws if the resume data has no helper. The draft info is created
            // now, while the chain is built, not when the node runs.
            chainManager.addNode(
                ReloadFeaturesNode(
                    createCoreResumeData.styleHelper!!.createStyleDraftInfo()
                )
            )
                .addNode(OnEffectModelFeatureReadyNode())
                .addNode(
                    RefreshLayerNode(createCoreResumeData.styleHelper)
                )
                .addNode(UpdateCameraEffectNode())
                .addNode(DefaultDistortionStep())
                .apply {
                    // Only added when a listener is waiting, so the layer query runs last, after
                    // the distortion step.
                    createCoreResumeData.pendingLayerQueryListener?.let {
                        addNode(QueryCameraLayerNode(it))
                    }
                }
                .setContext(toRenderNodeInfo(createCoreResumeData.cameraRenderState))
                .setListener(object : ChainCallback {
                    // The style engine is switched on only when the whole resume chain succeeds.
                    override fun onSuccess() {
                        StyleEngineManager.setEnabled(true)
                    }

                    override fun onFailed() {
                    }
                })
                .startTracked()
        }

        // This is independent of the branch above. When both hold, two tracked chains are started
        // back to back on the same resume data.
        if (isSameGroupChange) {
            Logger.i(
                TAG,
                "start Core Env Request When Change Ratio isSameGroupChange = $isSameGroupChange "
            )
            startSameGroupSwitch(createCoreResumeData)
        }
    }

    fun startCoreEnvHandler(
        creatorCoreEnvInitData: CreatorCoreEnvInitData,
        chainCallback: (Boolean) -> Unit
    ) {
        // Default when no state is given. The preview ratio comes from cameraRatio. Matching the
        // field order used in toCameraRenderState, the positional flags mean recorder created =
        // true, recorder destroyed = false and ratio changed = true.
        val cameraRenderState = creatorCoreEnvInitData.cameraRenderState ?: run {
            val previewRadio = CameraConfigFactory.getPreviewRadio(creatorCoreEnvInitData.cameraRatio, false)
            CameraRenderState(previewRadio, true, false, true)
        }
        // Throws if the scene handle has no recorder yet, so a recorder must exist before this
        // runs.
        val veRecorder = creatorCoreEnvInitData.sceneConfigRelevance.getRecorder()!!
        val styleHelper: CreatorStyleHelper = CreatorStyleHelper(
            veRecorder = veRecorder,
            context = creatorCoreEnvInitData.activity,
            styleProjectHandler = creatorCoreEnvInitData.styleProjectHandler
        ).apply {
            // The listener receives the helper before any chain is built, letting the caller hold
            // it while the chain is still running.
            creatorCoreEnvInitData.styleInitListener.accept(this)
        }
        // Logs the state as passed in, which may be null, not the default substituted above.
        Logger.i(
            TAG,
            "handlerStartCoreEnvRequest: start: cameraRenderState = ${creatorCoreEnvInitData.cameraRenderState}, " +
                    "ratio = ${creatorCoreEnvInitData.cameraRatio}, veRecorder = $veRecorder"
        )
        // Order: style service chain, command sampling update, feature reload, layer query, camera
        // effect update, default distortion. !StyleModel.isLoaded is evaluated now, so the effect
        // node gets true if the model was not yet loaded when the chain was built.
        ChainManager()
            .addChain(styleHelper.buildStyleService())
            .addNode(
                UpdateCommandSamplingChainNode(creatorCoreEnvInitData.sceneConfigRelevance)
            )
            .addNode(
                ReloadFeaturesNode(styleHelper.createStyleDraftInfo())
            )
            .addNode(
                QueryCameraLayerNode(creatorCoreEnvInitData.queryAllFeatureChainListener)
            )
            .addNode(
                UpdateCameraEffectNode(!StyleModel.isLoaded)
            )
            .addNode(DefaultDistortionStep())
            // 输入CameraRenderState信息
            .setContext(toRenderNodeInfo(cameraRenderState))

            // 链式调用结束，回调结束信息
            .setListener(object : ChainCallback {
                // The caller is notified before the style engine is enabled. On failure the engine
                // is explicitly disabled.
                override fun onSuccess() {
                    chainCallback(true)
                    StyleEngineManager.setEnabled(true)
                    Logger.i(TAG, "handlerStartCoreEnvRequest: end, success")
                }

                override fun onFailed() {
                    chainCallback(false)
                    StyleEngineManager.setEnabled(false)
                    Logger.e(TAG, "handlerStartCoreEnvRequest: end, fail")
                }
            })
            .startTracked()
    }

    fun disableStyleEngine() {
        StyleEngineManager.setEnabled(false)
    }

    /**
     * Fields are passed positionally: radio, recorder created, recorder destroyed, ratio changed.
     * This is the inverse of toRenderNodeInfo.
     */
    fun toCameraRenderState(
        cameraRenderNodeInfo: RenderNodeInfo
    ): CameraRenderState {
        return CameraRenderState(
            cameraRenderNodeInfo.radio,
            cameraRenderNodeInfo.isRecorderCreated,
            cameraRenderNodeInfo.isRecorderDestroy,
            cameraRenderNodeInfo.isRadioChange
        )
    }

    fun toRenderNodeInfo(
        cameraRenderState: CameraRenderState?
    ): RenderNodeInfo {
        // A null state throws instead of yielding a default. startCoreEnvHandler substitutes its
        // own default before calling this; the resume paths do not.
        return cameraRenderState?.run {
            RenderNodeInfo(
                radio,
                recorderCreated,
                recorderDestroyed,
                radioChanged
            )
        } ?: throw IllegalStateException("cameraRenderState is Null")
    }
}
