/*
 * Manages two style engines, one for the camera and one for the model image, plus the
 * picture-in-picture small window that shows a cropped template image beside the camera preview.
 * attachFloatWindow creates the PicInPicManager on first use, may start the image engine, and
 * attaches the window. When the window surface is ready, picInPicListener crops the template to
 * the preview ratio, adds a pip render target to veRecorder, links the model engine's handlers
 * into the camera engine, pushes normalized crop offsets to both engines and notifies panels.
 * mainSurfaceShowImage records which content is on the main surface; swapWindowContent flips it
 * and updateOperationState mirrors it to PanelHostViewModel. changeWindowByRadio blocks a worker
 * thread on readyLatch until onSurfaceReady releases it or 1.5 s pass.
 */
package com.draletro.beauty.mc.preview.creator

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.SizeF
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.state.CameraRenderState
import com.lorsavia.lite.creator.bean.PanelMsgInfo
import com.lorsavia.lite.creator.bean.PanelType
import com.lorsavia.lite.creator.panel.CreatorTextSource
import com.lorsavia.lite.creator.core.PanelHostViewModel
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainManager
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.StyleEventListener
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.ChainTask
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.RefModelPosNode
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.StyleServiceInitData
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.StyleServiceWrapper
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FloatWindowRect
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.BaseStyleService
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.ImageStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.BaseFeatureHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.HandlerUtils
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftPanelTypes
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleManagerInitParam
import com.draletro.beauty.mc.preview.creator.node.ModelWindowAttachParentNode
import com.draletro.beauty.mc.preview.creator.node.RefreshPanelFeatureEnableNode
import com.draletro.beauty.mc.preview.creator.node.ReloadFeaturesNode
import com.draletro.beauty.mc.preview.creator.node.ReloadModelFeaturesNodeArg
import com.draletro.beauty.mc.preview.creator.pip.DisplayType
import com.draletro.beauty.mc.preview.creator.pip.PicInPicFloatWindowListener
import com.draletro.beauty.mc.preview.creator.pip.PicInPicManager
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import com.lm.components.utils.BitmapUtils
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VERecorder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * CreatorStyleHelper处理引擎相关的逻辑，逻辑包括两部分：
 * 1. 控制引擎的开启和关闭
 * 2. 控制引擎渲染生效的图层
 */
class CreatorStyleHelper(
        val veRecorder: VERecorder,
        private val context: Context,
        private val styleProjectHandler: StyleProjectHandler
) {

    /**
     * Looked up from the content view on the first attachFloatWindow; until then the posts in
     * notifyPanelRefresh are skipped.
     */
    var containerLayout: RelativeLayout? = null
    /**
     * 主画面当前是否显示模板图片
     */
    var mainSurfaceShowImage = false
    /**
     * Filled by cameraSceneListener when the build chain delivers the camera-scene service; while
     * null, the ?. calls on it do nothing.
     */
    var cameraStyleEngine: CameraStyleEngine? = null
    /**
     * Filled by initModelImageEngine or by modelSceneListener; isModelEngineReleased treats null
     * as released.
     */
    var modelImageStyleEngine: ImageStyleEngine? = null
    var picInPicManager: PicInPicManager? = null
    /**
     * Set by attachFloatWindow and cleared at the end of notifyPanelRefresh; while set, the next
     * surface-ready callback flips the window content and sends "on_effect_refresh" instead of
     * "on_effect_pic_ready".
     */
    var refreshPending = false
    /**
     * True when the attached panel type is in DraftPanelTypes.getDraftList(); pauseFloatWindow
     * resets it.
     */
    private var inDraftList = false
    /**
     * Crop rectangle in bitmap pixels plus full bitmap size, written in onSurfaceReady;
     * onFloatWindowClicked and notifyPanelRefresh read it with !!, so they need a surface-ready
     * callback to have run first.
     */
    var modelWindowInfo: FloatWindowRect? = null
    /**
     * False from attachFloatWindow until pauseFloatWindow; while true, changeWindowByRadio neither
     * changes the window nor waits, and releaseStyleEngines skips the pause.
     */
    var styleIdle = true
    var panelType = ""
    /**
     * Passed as stylePathMap to the camera-scene init data only.
     */
    var extraParams: MutableMap<String, String>? = null


    /**
     * Shared by both engines' init data and by initModelImageEngine; the placeholder text is read
     * from a string resource when the helper is built.
     */
    private val styleParams = StyleManagerInitParam(
            builtInResourcePath = styleProjectHandler.getStyleName(),
            textPlaceHolder = FuCore.getCore().context.getString(R.string.creator_text_hint)
    )

    /**
     * Stores the camera-scene service delivered by the build chain; any other service type throws
     * instead of being stored.
     */
    private val cameraSceneListener = object : StyleEventListener<BaseStyleService> {
        override fun accept(service: BaseStyleService) {
            if (service !is CameraStyleEngine) {
                throw IllegalStateException("The incoming type does not match") //错误的初始化
            }
            cameraStyleEngine = service
        }
    }
    /**
     * Same check for the model-image scene: a service that is not an ImageStyleEngine throws,
     * otherwise it replaces modelImageStyleEngine.
     */
    private val modelSceneListener = object : StyleEventListener<BaseStyleService> {
        override fun accept(service: BaseStyleService) {
            if (service !is ImageStyleEngine) {
                throw IllegalStateException("The incoming type does not match") //错误的初始化
            }
            modelImageStyleEngine = service as? ImageStyleEngine
        }
    }

    private val picInPicListener = object : PicInPicFloatWindowListener {
        override fun setPreviewEnabled(enable: Boolean) {}
        override fun onSurfaceReady(surface: Surface, size: PointF, cameraRadioSwitch: CameraRenderState) {
            // With no model engine the latch is released at once, so a waiting changeWindowByRadio
            // returns without running out its timeout.
            if (modelImageStyleEngine == null) {
                readyLatch.countDown()
                return
            }
            val surfaceSize = CameraSessionManager.cameraSession.getPreviewSize()
            // Width over height of the camera preview when both sides are positive, else of the
            // small-window surface; a 1080x1920 preview gives 0.5625. It is used only when the
            // crop would start left of the bitmap.
            val cameraRadio = if (surfaceSize.width > 0 && surfaceSize.height > 0) {
                (surfaceSize.width.toFloat() / surfaceSize.height).apply {
                    LogFacade.d("StyleHelper", "camera surface size:${surfaceSize.width},${surfaceSize.height}")
                }
            } else {
                (size.x / size.y).apply { LogFacade.d("StyleHelper", "small window surface size:${size.x},${size.y}") }

            }

            val modelBitmap = BitmapUtils.getDrawableBitmap(R.drawable.creator_effect_model_full)
            // The first is a ratio change before the recorder exists, the second one after it
            // exists; either one, with the image on the main surface, forces a content swap below.
            val cameraExistsRadioSwitch = !cameraRadioSwitch.recorderCreated && cameraRadioSwitch.radioChanged
            val cameraRatioChangeImage = cameraRadioSwitch.recorderCreated && cameraRadioSwitch.radioChanged
            // 按当前预览比例计算模板图片的裁剪区域（归一化坐标）
            var nmleft: Float
            var nmtop: Float
            var nmheight: Float

            // nmtop and nmheight are fractions of bitmap height, and nmleft is the fraction
            // trimmed from each side of the width. For RADIO_9_16 on a 1000x2000 bitmap the kept
            // width is 2000*0.8217*0.5625 ≈ 924.4, so nmleft = (1000-924.4)/1000/2 ≈ 0.0378.
            val previewRadio = CameraSessionManager.getCameraState()?.previewRadio?.value
            when (previewRadio) {
                VEPreviewRadio.RADIO_9_16 -> {
                    // 裁剪为 9：16，即 0.5625，裁剪方向为左右
                    nmheight = 0.8217F
                    nmleft = (modelBitmap.width - (modelBitmap.height * nmheight * 0.5625f)) / modelBitmap.width / 2F
                    nmtop = 0.109F
                }
                VEPreviewRadio.RADIO_3_4 -> {
                    // 裁剪为 3：4，即 0.75，裁剪方向为左右
                    nmheight = 0.6159F
                    nmleft = (modelBitmap.width - (modelBitmap.height * nmheight * 0.75f)) / modelBitmap.width / 2F
                    nmtop = 0.106F
                }
                // RADIO_1_1 and RADIO_ROUND get the same square crop: the height fraction equals
                // width/height, so on a 1000x2000 bitmap it is 0.5, from 0.178 down to 0.678.
                VEPreviewRadio.RADIO_1_1 -> {
                    // 裁剪为 1：1，高度与图片宽度相同
                    nmheight = modelBitmap.width.toFloat() / modelBitmap.height
                    nmleft = 0F
                    nmtop = 0.178F
                }
                VEPreviewRadio.RADIO_ROUND -> {
                    // 裁剪为 1：1，高度与图片宽度相同
                    nmheight = modelBitmap.width.toFloat() / modelBitmap.height
                    nmleft = 0F
                    nmtop = 0.178F
                }
                else -> {
                    // Any other preview ratio keeps the full image height with no offset. Only the
                    // clamp below limits it.
                    nmheight = 1F
                    nmleft = 0F
                    nmtop = 0F
                }
            }

            // A negative nmleft means the ratio needs more width than the bitmap has. The crop
            // then takes the full width and centres a band of height width/cameraRadio; for a
            // 500x2000 bitmap at 0.5625 this gives nmtop ≈ 0.278 and nmheight ≈ 0.444, which is
            // 889 px.
            if (nmleft < 0) {
                nmtop = (modelBitmap.height - modelBitmap.width / cameraRadio) / modelBitmap.height / 2.0F
                nmheight = 1.0F - nmtop * 2.0f
                nmleft = 0.0F
            }

            // 计算用于创建相机小窗口的基础图片
            val portRectTop = (modelBitmap.height * nmtop).roundToInt()
            val portRectLeft = (modelBitmap.width * nmleft).roundToInt()
            var portRectHeight = (modelBitmap.height * nmheight).roundToInt()
            val portRectWidth = (modelBitmap.width - portRectLeft * 2)
            // 裁剪高度不能超出图片底部
            if ((portRectTop + portRectHeight) > modelBitmap.height) {
                portRectHeight -= (portRectTop + portRectHeight - modelBitmap.height)
            }

            // This cropped region is the image handed to addPipRenderTarget below.
            val cameraIcon = BitmapUtils.cropBitmap(
                    modelBitmap,
                    portRectLeft, portRectTop, portRectWidth, portRectHeight, true
            )

            Logger.d("CreatorCameraResume", "bitmap size:${modelBitmap.width},${modelBitmap.height}")
            Logger.d("StyleHelper", "float window attach bitmap height = $portRectHeight,  width = $portRectWidth")

            // 判断添加小窗口时是否需要交换主画面内容
            val needChangeMainSurface = when {
                refreshPending -> {
                    swapWindowContent(true)
                    true
                }
                cameraExistsRadioSwitch && mainSurfaceShowImage -> {
                    swapWindowContent(false)
                    true
                }
                cameraRatioChangeImage && mainSurfaceShowImage -> {
                    swapWindowContent(false)
                    true
                }
                else -> false
            }

            //增加小窗口内容
            veRecorder.addPipRenderTarget(surface, size.x.toInt(), size.y.toInt(), cameraIcon, needChangeMainSurface)
            LogFacade.d("OnFloatWindowChange", "addPipRenderTarget ready!!!")
            // 把模型引擎的特效处理器同步给相机引擎
            modelImageStyleEngine?.getStyleFeatureHandler()?.let { modelHandler ->
                (
                        StyleEngineManager.getService<Any>(
                                ComponentScene.CAMERA_SCENE
                        ) as CameraStyleEngine
                        ).getStyleFeatureHandler().let { cameraHandler ->
                    if (cameraHandler is HandlerUtils) {
                        cameraHandler.attachModelWindow(modelHandler)
                    }
                }
            }
            // 把模型引擎的监听加到相机引擎上
            modelImageStyleEngine?.getFaceHandler()?.let { engineListener ->
                (
                        StyleEngineManager.getService<Any>(ComponentScene.CAMERA_SCENE) as CameraStyleEngine
                        ).getFaceHandler().setDelegateHandler(engineListener)

            }
            //通知图片引擎开始加载
            modelImageStyleEngine?.onResume()
            // 模板图片中的裁剪区域
            val modelRect = RectF(portRectLeft.toFloat(), portRectTop.toFloat(),
                    (portRectLeft + portRectWidth).toFloat(), (portRectTop + portRectHeight).toFloat())

            // 求出裁剪区域的归一化比例
            val portLeft = nmleft
            val portTop = nmtop
            val portRight = modelRect.right / modelBitmap.width
            val portBottom = modelRect.bottom / modelBitmap.height
            cameraStyleEngine?.updatePictureOffset(portLeft, portTop, portRight, portBottom)
            modelImageStyleEngine?.updatePictureOffset(portLeft, portTop, portRight, portBottom)
            LogFacade.d("StyleHelper", "set pic offset: left:[$portLeft], top:[$portTop], right:[$portRight], bottom:[$portBottom]")
            LogFacade.d("StyleHelper", "model rect: $modelRect")
            LogFacade.d("CreatorCameraResume", "set pic offset:$portLeft,$portTop")
            // Must be set before notifyPanelRefresh, whose posted messages read it with !!.
            modelWindowInfo = FloatWindowRect(modelRect, SizeF(modelBitmap.width.toFloat(), modelBitmap.height.toFloat()))
            notifyPanelRefresh()
            LogFacade.d("OnFloatWindowChange", "onFloatWindowChange ready!!!")
            //解锁
            readyLatch.countDown()
        }

        // The reported event is chosen by the content on the main surface before the switch; the
        // switch itself then runs as a click, swapping the render targets and flipping the flag.
        override fun onDisplayTypeChanged(floatWindowShowType: DisplayType) {
            val clickedPanelType = CreatorTextSource.findPanelType(panelType).draftType
            if (mainSurfaceShowImage) {
                //创意小窗发生切换
                CreatorConfig.reportEvent("switch_model", clickedPanelType)
            } else {
                //创意小窗发生切换
                CreatorConfig.reportEvent("switch_preview", clickedPanelType)
            }
            onFloatWindowClicked()
        }

        /**
         * 通知面板刷新
         */
        private fun notifyPanelRefresh() {
            // Stickers are re-applied only on the refresh path. The messages are posted to the UI
            // thread, while refreshPending is cleared at once, before they run.
            if (refreshPending) {
                refreshStickerInfo(true)
            }
            //判断是 刷新 or 图片就绪
            if (refreshPending) {
                containerLayout?.post {
                    PanelHostViewModel.getInstance().sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "on_effect_refresh"), modelWindowInfo!!)
                }
            } else {
                containerLayout?.post {
                    PanelHostViewModel.getInstance().sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "on_effect_pic_ready"), modelWindowInfo!!)
                }
            }
            refreshPending = false
        }

        // If the image is on the main surface, the render targets are swapped back;
        // isMainSurfaceShowImage() is still true when passed on, so the flag flips to false and
        // panels are synced.
        override fun onPreviewStopped() {
            if (isMainSurfaceShowImage()) {
                //切换
                veRecorder.swapMainAndPipRenderTarget(false)
                swapWindowContent(isMainSurfaceShowImage())
            }
        }
    }

    /**
     * Replaced on each changeWindowByRadio before the change is posted. A countDown on the previous
     * instance does not release a waiter on the new one.
     */
    @Volatile
    private var readyLatch = CountDownLatch(1)


    /**
     * 初始化时初始化图片引擎
     */
    private fun initModelImageEngine() {
        // Built directly through StyleEngineManager, not through the chain in buildStyleService.
        modelImageStyleEngine = StyleEngineManager.createStyleService<ImageStyleEngine>(
                ComponentScene.MODEL_IMAGE_SCENE,
                veRecorder,
                styleProjectHandler
        )

        modelImageStyleEngine?.setReady(true)

        modelImageStyleEngine?.let {
            it.initStyleService(styleParams)
        }

        // A dirty project reloads the draft panel features through a synchronous chain started
        // here.
        if (styleProjectHandler.isStyleDirty()) {
            LogFacade.w(TAG, "start reloader model window features")
            ChainManager()
                    .addNode(ReloadFeaturesNode(createStyleDraftInfo()))
                    .start()
            LogFacade.w(TAG, "reloader  model window  features end")
        }
    }

    /**
     * 添加小窗口到容器中
     */
    private fun attachPicInPicToContainer() {
        // Panels get the current main-surface state before the window is attached.
        updateOperationState()
        picInPicManager?.attachToView(containerLayout as ViewGroup?)
    }

    /**
     * 操作状态，需要同步
     */
    private fun updateOperationState() {
        // Panels receive the inverse of mainSurfaceShowImage with "disable_operation", while the
        // main-surface state receives the flag itself.
        PanelHostViewModel.getInstance().sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "disable_operation"),
                !mainSurfaceShowImage)

        PanelHostViewModel.getInstance().getMainSurfaceImageState().setValue(mainSurfaceShowImage)
    }

    /**
     * 生成样式配置
     */
    fun buildStyleService(): ChainManager {
        // Returns an unstarted chain. Each StyleServiceWrapper is followed by a ChainTask for the
        // same scene, the model engine is built before the camera engine, and the attach node
        // comes last; the scene listeners fill the engine fields as the chain runs.
        LogFacade.d(TAG, "........init camera engine = ${this.styleProjectHandler.getStyleId()}")
        LogFacade.d("CreatorCameraResume", "........create model window style service start")
        val modelService = StyleServiceInitData(
                veRecorder = veRecorder,
                componentScene = ComponentScene.MODEL_IMAGE_SCENE,
                styleProjectHandler = styleProjectHandler,
                styleInitParam = styleParams,
                styleServiceListener = modelSceneListener
        )


        val cameraService = StyleServiceInitData(
                veRecorder = veRecorder,
                componentScene = ComponentScene.CAMERA_SCENE,
                styleProjectHandler = styleProjectHandler,
                styleInitParam = styleParams,
                styleServiceListener = cameraSceneListener,
                stylePathMap = extraParams
        )

        val buildChainWrapper = StyleServiceWrapper(modelService)
        val buildTaskWrapper = ChainTask<ImageStyleEngine>(ComponentScene.MODEL_IMAGE_SCENE)

        val cameraBuildChainWrapper = StyleServiceWrapper(cameraService)
        val cameraBuildTaskWrapper = ChainTask<CameraStyleEngine>(ComponentScene.CAMERA_SCENE)

        return ChainManager()
                .addNode(buildChainWrapper) //构建模型渲染引擎
                .addNode(buildTaskWrapper)
                .addNode(cameraBuildChainWrapper) //构建相机小窗口渲染引擎
                .addNode(cameraBuildTaskWrapper)
                .addNode(ModelWindowAttachParentNode()) //用于动态添加对应的视图
    }

    /**
     * 创建 特效相关参数 节点
     */
    fun createStyleDraftInfo(): ReloadModelFeaturesNodeArg {
        // Copies the current draft list and tags it with the current panelType.
        return ReloadModelFeaturesNodeArg(
                forkTypeList = DraftPanelTypes.getDraftList().toList(),
                displayType = panelType
        )
    }

    /**
     * 暂停小窗口
     */
    fun pauseFloatWindow() {
        // The image engine is paused only while StyleEngineManager reports enabled; the idle and
        // draft flags are reset either way.
        Logger.d(TAG, "<<<<<<<<<< pauseFloatWindow: panelType = $panelType, envInit = ${StyleEngineManager.isEnabled()} <<<<<<<<<<")
        picInPicManager?.onFloatPause()
        if (StyleEngineManager.isEnabled()) {
            modelImageStyleEngine?.run {
                onPause()
            }
        }
        styleIdle = true
        inDraftList = false
    }

    /**
     * 创意板块点击事件，点击小窗口时调用
     */
    fun onFloatWindowClicked() {
        // Swaps the render targets, notifies panels, then flips mainSurfaceShowImage;
        // modelWindowInfo must already be set or the !! throws.
        veRecorder.swapMainAndPipRenderTarget(false)
        PanelHostViewModel.getInstance().postMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "on_float_window_clicked"), true)
        PanelHostViewModel.getInstance().sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "on_effect_refresh"), modelWindowInfo!!)
        swapWindowContent()
    }

    fun isMainSurfaceShowImage(): Boolean {
        return mainSurfaceShowImage
    }

    fun isStyleIdle(): Boolean {
        return styleIdle
    }

    fun isModelEngineReleased(): Boolean {
        // A missing engine counts as released.
        return modelImageStyleEngine?.isReleased() ?: true
    }

    fun isFeatureReady(): Boolean {
        // Reports ready when there is no camera engine or its handler is not a BaseFeatureHandler.
        return (cameraStyleEngine?.getStyleFeatureHandler() as? BaseFeatureHandler)?.isUIHighFrequencyCommandEnvReady() ?: true
    }

    /**
     * The first call creates the container lookup, the PicInPicManager and possibly the image
     * engine; later calls only resume the image engine. Each call marks refreshPending, so the
     * next surface-ready callback is handled as a refresh.
     */
    fun attachFloatWindow(contentView: View, dratPanelType: String) {
        Logger.d(TAG, ">>>>>>>>>> attachFloatWindow: effectType = $dratPanelType >>>>>>>>>>")
        modelImageStyleEngine?.getStyleFeatureHandler()?.updatePanelType(dratPanelType)
        cameraStyleEngine?.getStyleFeatureHandler()?.updatePanelType(dratPanelType)
        this.panelType = dratPanelType
        inDraftList = DraftPanelTypes.getDraftList().contains(dratPanelType)
        refreshPending = true
        styleIdle = false
        if (null == picInPicManager) {
            containerLayout = contentView.findViewById(R.id.rl_creator_small_window)
            picInPicManager = PicInPicManager(context)
            picInPicManager?.setPicInPicFloatWindowListener(picInPicListener)

            //初始化模型引擎
            if (modelImageStyleEngine == null && !styleProjectHandler.isStyleDirty()) {
                initModelImageEngine()
            }
        } else {
            modelImageStyleEngine?.onResume()
        }
        attachPicInPicToContainer()
    }

    /**
     * Must run off the main thread because it blocks on the latch while the main thread does the
     * window change.
     */
    fun changeWindowByRadio(value: CameraRenderState) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            throw IllegalStateException("changeWindowByRadio invoker must in work thread")
        }
        // Releases any thread still waiting on the old latch before a new one replaces it.
        readyLatch.countDown()
        val latch = CountDownLatch(1)
        readyLatch = latch
        // Jumps ahead of queued main-thread messages; styleIdle is checked again when it runs, so
        // a pause in between cancels the change.
        Handler(Looper.getMainLooper()).postAtFrontOfQueue {
            if (styleIdle) {
                return@postAtFrontOfQueue
            }
            Logger.d("StyleHelper", "changeWindowByRadio")
            Logger.d("CreatorCameraResume", "changeWindowByRadio")
            picInPicManager?.changeWindowByRadio(value)
        }
        // Waits up to 1500 ms for onSurfaceReady; the result of await is ignored, so a timeout and
        // a release both return normally.
        if (!isStyleIdle()) {
            latch.await(1500, TimeUnit.MILLISECONDS)
        }
        LogFacade.d("OnFloatWindowChange", "OnFloatWindowChange success")
    }

    /**
     * 刷新面板的贴纸灰色状态，以及重新添加贴纸
     */
    fun refreshStickerInfo(reloadDraft: Boolean) {
        LogFacade.d(TAG, "start refresh sticker info ")
        picInPicManager?.mPanelType = panelType
        // With reloadDraft the sticker positions are reset first, and the enable state is
        // refreshed in every case.
        ChainManager().apply {
            if (reloadDraft) {
                addNode(RefModelPosNode(DraftPanelTypes.getDraftList().toList(), true))  //重新设置贴纸特效
            }
            addNode(RefreshPanelFeatureEnableNode(panelType)) //重新设置特效是否可用特效
        }.start()
    }

    /**
     * Passing false changes nothing but the logs; only true flips the flag and syncs panels.
     */
    fun swapWindowContent(needLock: Boolean = true) {
        Logger.d(TAG, "swapWindowContent")
        Logger.d(TAG, "start swap float window isMainSurfaceShowImage = $mainSurfaceShowImage")
        if (needLock) {
            mainSurfaceShowImage = !mainSurfaceShowImage
            updateOperationState()
        }
    }

    /**
     * Returns true only when both engines exist and both report release; since each result starts
     * false, a missing engine counts as failure. Only the camera release receives
     * mainReleaseCallback, and StyleEngineManager is cleared whatever the result.
     */
    fun releaseStyleEngines(mainReleaseCallback: (Boolean) -> Unit): Boolean {
        // View removal is posted to the main thread, so it may happen after the engines are
        // released.
        ThreadPool.getMainHandler().post { containerLayout?.removeAllViews() }
        if (!styleIdle) {
            pauseFloatWindow()
        }
        //本质上是销毁渲染器
        var modelReleased = false
        modelImageStyleEngine?.run {
            modelReleased = releaseStyleService(true)
        }
        var cameraReleased = false
        cameraStyleEngine?.run {
            cameraReleased = releaseStyleService(true, ReleaseCallbackListener(mainReleaseCallback))
        }
        if (!modelReleased || !cameraReleased) {
            //标记释放失败
            modelReleased = false
        }
        Logger.d(TAG, "release all StyleManager = $modelReleased")
        if (!modelReleased) {
            Logger.d(TAG, "release All StyleEngine fail!!!!")
        }
        StyleEngineManager.clearEngines()
        return modelReleased
    }

    /**
     * Unlike attachFloatWindow, this leaves refreshPending and the window alone: it updates the
     * handlers, refreshes sticker enable state without reloading drafts, and sends a refresh only
     * if a window rectangle exists.
     */
    fun changeEffectType(newEffectType: String) {
        panelType = newEffectType
        modelImageStyleEngine?.getStyleFeatureHandler()?.updatePanelType(panelType)
        cameraStyleEngine?.getStyleFeatureHandler()?.updatePanelType(panelType)
        //重新设置贴纸
        refreshStickerInfo(false)
        val windowInfo = modelWindowInfo
        if (windowInfo != null) {
            PanelHostViewModel.getInstance().sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "on_effect_refresh"), windowInfo)
        }
        updateOperationState()
    }

    companion object {
        private const val TAG = "StyleHelper"
    }
}
