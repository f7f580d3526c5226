/*
 * Runs the creator camera page: it ties a camera preview, a panel host child fragment, a publish
 * flow and a style engine together, and decides when the engine's core environment is created,
 * resumed or released. onViewReady builds the project manager and starts the core environment at
 * once when the scene ratio matches the camera's; otherwise startCoreEnv waits for
 * onCaptureFinish. onCaptureStart and onCaptureStop pause and rebuild render work around camera
 * render changes. Layer results arrive through layerListener, which parks itself in
 * pendingLayerListener until the page is RESUMED. Leaving goes through exit or exitEngine, which
 * release the engines and hand a StyleEffect to mFinishCallback; publishing runs export, login
 * panel, publish page, then onPublishResult.
 */
package com.draletro.beauty.mc.preview.creator

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bytedance.corecamera.camera.basic.PureCameraFragment
import com.bytedance.corecamera.camera.basic.getReportRatio
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.camera.basic.toUlikeCameraConstant
import com.bytedance.corecamera.camera.basic.toReportValue
import com.bytedance.corecamera.scene.CameraSceneStrategy
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.state.CameraRenderState
import com.bytedance.corecamera.state.ParamListener
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.bytedance.effect.config.TtEffectManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.corecamera.debug.CameraDebugConfig
import com.lorsavia.lite.consumer.lynx.panel.LynxPanelFactory
import com.lorsavia.lite.consumer.lynx.panel.LynxPanel
import com.lorsavia.lite.creator.bean.PanelMsgInfo
import com.lorsavia.lite.creator.bean.PanelType
import com.lorsavia.lite.creator.bean.PublishEntrance
import com.lorsavia.lite.creator.bean.PublishResult
import com.lorsavia.lite.creator.callback.CameraEventDispatcher
import com.lorsavia.lite.creator.callback.CameraEventListener
import com.lorsavia.lite.creator.core.PanelHostViewModel
import com.lorsavia.lite.creator.draft.CreatorDraft
import com.lorsavia.lite.creator.draft.layer.LayerRangeFilterImpl
import com.lorsavia.lite.creator.fragment.PanelHostFragment
import com.lorsavia.lite.creator.fragment.PublishPageFragment
import com.lorsavia.lite.creator.manager.CreatorFeatureManager
import com.lorsavia.lite.creator.manager.CreatorMediaManager
import com.lorsavia.lite.creator.manager.CreatorStyleManager
import com.lorsavia.lite.creator.manager.StyleProjectManager
import com.lorsavia.lite.creator.preview.CameraPreviewRectFHelper
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lorsavia.lite.creator.preview.FirstFrameReadyMonitor
import com.lorsavia.lite.creator.preview.ToastHelper
import com.lorsavia.lite.creator.view.TouchView
import com.lorsavia.liteinternational.R
import com.lemon.dataprovider.DataProvider
import com.lemon.dataprovider.EffectConfig
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.units.gone
import com.lemon.faceu.common.units.visible
import com.lemon.faceu.common.utils.metadata.MetaDataUtil
import com.lemon.faceu.common.utils.metadata.Scene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.LayerDebugger
import com.lemon.faceu.plugin.vecamera.service.style.core.memory.CacheController
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.StyleEventListener
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.draft.ProjectDraftManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.LayerChangeListener
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect
import com.lemon.faceu.plugin.vecamera.service.style.telemetry.CreatorEventTracker
import com.draletro.beauty.blur.BodyVirtualizeRelaxUtil
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.gallery.ui.CreatorGalleryActivity
import com.draletro.beauty.guidance.CreatorUserGuideView
import com.draletro.beauty.guidance.GuidanceManager
import com.draletro.beauty.guidance.GuidanceTips
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.libbaseuicomponent.screen.ScreenUtils
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.creator.chain.CoreEnvChain
import com.draletro.beauty.mc.preview.creator.data.CreatorCoreEnvInitData
import com.draletro.beauty.mc.preview.creator.data.CreatorCoreResumeData
import com.draletro.beauty.mc.preview.creator.layer.CreatorPresenter
import com.draletro.beauty.mc.preview.page.CreatorPreviewPage
import com.draletro.beauty.mc.preview.page.FragmentMcController
import com.draletro.beauty.mc.preview.page.PreviewPage
import com.draletro.beauty.mc.preview.page.main.creator.CreatorCameraScene
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper
import com.draletro.beauty.publishcamera.PublishCameraActivity
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.CreatorPerformanceConfig
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import com.lm.components.log.Logger
import com.lm.components.subscribe.SubscribeManager
import com.lm.components.utils.ClickThrottle
import com.lm.components.utils.SettingsStore
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEPreviewRadio
import kotlinx.android.synthetic.main.frag_creator_operation_main.*
import kotlinx.coroutines.Dispatchers
import android.graphics.RectF
import android.view.ViewGroup
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * mFinishCallback is how a result leaves this page. exit passes the exported StyleEffect, which
 * may be null. exitEngine passes the project's current effect.
 */
class CreatorOperationFragment(
    sceneConfigRelevance: CameraHandle,
    initListener: PreviewPage.InitListener? = null,
    private val mFinishCallback: (StyleEffect?) -> Unit
) : CameraOperationBaseFragment<CreatorComponent>(sceneConfigRelevance, initListener),
    CameraEventListener, CreatorPresenter.Host {

    /**
     * Set from outside this class. Touches from the TouchView and from dispatchCameraTouch go to
     * its focus handling, and are dropped while it is null.
     */
    var cameraFragment: PureCameraFragment? = null

    /**
     * One instance, created on first use, serves both showPanelFragment and the back-press routing
     * through getPanelHostFragment.
     */
    private val panelFragment by lazy { PanelHostFragment() }

    /**
     * At most one login panel is kept. It is released before a new one is created, on back press,
     * and in both of the panel's callbacks.
     */
    private var loginPageHolder: LynxPanel<FragmentActivity>? = null

    /**
     * Stays 1 until onCreate reads the "camera_ratio" argument. onViewReady compares it with the
     * live camera ratio to decide whether the core environment can start at once.
     */
    private var cameraRatio = 1

    /**
     * Built with this fragment at construction. The init block injects it into StyleEngineManager
     * and starts it. The same instance then goes to the project manager, the export handler and
     * every core env request.
     */
    private val creatorEngine = CameraEventDispatcher(this)

    /**
     * Used only by openGallery.
     */
    private val permissionRequestHelper = PermissionRequestHelper()

    /**
     * Replaced by the "key_enter_from" argument in initStyleProjectHandler. Only
     * ShootSameEnterFrom changes behaviour, in pathListener; any other value acts like
     * NormalEnterFrom.
     */
    private var enterFrom = NormalEnterFrom

    /**
     * lazyOf wraps a value that already exists, so the CreatorDraft is built together with the
     * fragment rather than on first access.
     */
    val creatorDraft: CreatorDraft by lazyOf(CreatorDraft())

    /**
     * Runs at construction, before onCreate. Leftover engines and media are cleared first, and
     * only then is this page's dispatcher injected and started. Properties declared below this
     * block are not yet initialized while it runs.
     */
    init {
        StyleEngineManager.clearEngines()
        CreatorMediaManager.destroy()
        mcController = CreatorPreviewPage(initListener)
        StyleEngineManager.injectCreatorWorkHandler(creatorEngine)
        creatorEngine.start()
    }

    /**
     * Both monitors are started in onViewReady and passed to CoreEnvChain in resume requests. Only
     * the first-frame monitor is destroyed in onDestroy.
     */
    private var firstFrameReadyMonitor: FirstFrameReadyMonitor? = FirstFrameReadyMonitor()
    private var renderEnvReadyMonitor: CameraPreviewRectFHelper? = CameraPreviewRectFHelper()

    /**
     * The same instance is added in applyPendingAudio and removed in releaseEngine, so the removal
     * can match the registered listener.
     */
    private val audioDisplayListener = VEListener.VEAudioDisplayListener { _, _ -> }

    /**
     * Given to CoreEnvChain through buildEnvRequest. Its accept only applies a layer result while
     * the page is RESUMED. At any other state it records itself as pending, and startCoreEnv hands
     * that pending listener to the next resume request.
     */
    private val layerListener: StyleEventListener<List<Layer>> = object : StyleEventListener<List<Layer>> {
        override fun accept(result: List<Layer>) {
            // Where a method brackets its body with MethodCollector.i and .o, each early return
            // calls .o first, which keeps every pair matched.
            MethodCollector.i(86019)
            Logger.i(
                "CreatorOperationFragment-CreatorCameraResume",
                "reLoaderLayer success, curState = ${lifecycle.currentState}, cost = ${System.currentTimeMillis() - createTime}ms"
            )
            // 页面未处于 RESUMED 时先挂起，等待下次恢复时再执行
            if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                // Only the listener is stored, not this result, so the layer list must be
                // delivered again by a later run of the listener.
                pendingLayerListener = this
                MethodCollector.o(86019)
                return
            }
            // Non-null here means this run is the deferred one that a resume request handed back.
            if (pendingLayerListener != null) {
                Logger.i("CreatorOperationFragment-CreatorCameraResume", "reLoaderLayer, exec pending layer listener")
            }
            // The layer list must be updated before the panel refresh, so the panel reads the new
            // list.
            mPresenter.updateLayerList(result)
            mPresenter.refreshLayerPanel()
            // Hiding the click mask lets input reach the page again. It also unblocks exitEngine,
            // which refuses to run while the mask is visible.
            mClickMaskView.post {
                mClickMaskView.visibility = View.GONE
            }
            // Audio and deep links that came in early are held until the layers are loaded, then
            // applied here in this order.
            applyPendingAudio()
            applyPendingDeepLink()
            // Cleared only after a full run, so a pending listener survives any number of
            // non-resumed calls.
            pendingLayerListener = null
            MethodCollector.o(86019)
        }
    }

    /**
     * Added to the camera's display params in onViewReady and removed in releaseEngine and
     * onDestroy. Every render state change is forwarded to creatorEngine.
     */
    private val cameraResumeListener: ParamListener<CameraRenderState> = object : ParamListener<CameraRenderState> {
        override fun onChanged(fromUser: Boolean, value: CameraRenderState) {
            MethodCollector.i(86022)
            Log.d("mCameraResumeListener", "mCameraResumeListener cameraRenderState = $value")
            creatorEngine.onCameraRenderStateChanged(value)
            MethodCollector.o(86022)
        }
    }

    /**
     * Receives the style helper once the core environment exists. Until then styleHelper stays
     * null, and so do getFloatWindowController and the engine release in releaseEngine.
     */
    private val pathListener: StyleEventListener<CreatorStyleHelper> = object : StyleEventListener<CreatorStyleHelper> {
        override fun accept(result: CreatorStyleHelper) {
            MethodCollector.i(86026)
            styleHelper = result
            val serializable = arguments?.getSerializable("path_map")
            @Suppress("UNCHECKED_CAST")
            result.extraParams = serializable as? HashMap<String, String>
            val isLockModify = mStyleProjectHandler.getStyleParam().isLocked
            val isShootSame = enterFrom == ShootSameEnterFrom
            val featureEnabled = CreatorFeatureManager.isFeatureEnabled()
            if (isShootSame) {
                // Runs only for shoot-same entries, before the panel init info is posted.
                mStyleProjectHandler.updateProjectInfo(loadState = 0)
            }
            // launchWhenResumed suspends until the lifecycle reaches RESUMED. The three flags are
            // captured at accept time, not when the block resumes.
            lifecycleScope.launchWhenResumed {
                PanelHostViewModel.getInstance()
                    .setInitInfo(PanelHostViewModel.PanelInitInfo(isLockModify, isShootSame, featureEnabled, enterFrom))
            }
            MethodCollector.o(86026)
        }
    }

    /**
     * Registered on the draft manager in initStyleProjectHandler. Only action 0 is forwarded to
     * the project info, as layerAction = 1. Index, layer list and panel switches are ignored.
     */
    private val draftListener: LayerChangeListener = object : LayerChangeListener {
        override fun updateLayers(action: Int, index: Int, layerList: List<Layer>) {
            MethodCollector.i(86031)
            if (action == 0) {
                mStyleProjectHandler.updateProjectInfo(layerAction = 1)
            }
            MethodCollector.o(86031)
        }

        override fun onPanelSwitched(index: Int) {
        }
    }

    /**
     * Handed to each PublishPageFragment created in showPublishPage.
     */
    private val publishListener = object : PublishPageFragment.Listener {
        override fun onPublishCamera(ratio: Int, effectId: Long, settings: String, hasMusic: Boolean) {
            MethodCollector.i(86032)
            // The result returns through onActivityResult, which passes it to both the presenter
            // and the publish page.
            openPublishCamera(28, effectId, ratio, settings, hasMusic)
            MethodCollector.o(86032)
        }

        // Tears down the publish page and gives control back to the panels. On success the project
        // is marked published and the page exits. On failure media auto-play is turned back on.
        override fun onPublishResult(res: PublishResult) {
            MethodCollector.i(86033)
            val transaction = childFragmentManager.beginTransaction()
            publishPageFragment?.let {
                transaction.remove(it)
            }
            // commitAllowingStateLoss does not throw if the fragment state was already saved; the
            // removal may then be lost on restore.
            transaction.commitAllowingStateLoss()
            publishPageFragment = null
            // Restores back-press routing to the panel host, which showPublishPage had turned off.
            panelShowing = true
            if (res.result) {
                mStyleProjectHandler.onPublished()
                mStyleProjectHandler.updateProjectInfo(res.displayName, true)
                // exit can return without doing anything, on a fast double click or while the
                // engine is disabled. The page then stays open with the publish page already gone.
                exit("publish")
            } else {
                CreatorMediaManager.setAutoPlay(true)
            }
            // Restarts stay timing, which showPublishPage ended.
            CreatorReporter.startStay()
            MethodCollector.o(86033)
        }

        override fun onOpenGallery() {
            MethodCollector.i(86034)
            // ratio is left out, so the default from the base declaration of openGallery applies.
            openGallery(33, true, false, false, false)
            MethodCollector.o(86034)
        }

        override fun onOpenCopyrightCamera() {
            MethodCollector.i(86035)
            openCopyrightCamera(32, 1)
            MethodCollector.o(86035)
        }
    }

    /**
     * Registered only when unlockSaveEnabled is true at onViewReady. It always consumes the event.
     * When FreeTrialDialog.styleResp is null, nothing is queried.
     */
    private val unlockSaveListener = object : EventListener {
        override fun onEvent(event: BaseEvent?): Boolean {
            MethodCollector.i(86036)
            // The draft query runs on the IO dispatcher, off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                FreeTrialDialog.styleResp?.let {
                    creatorDraft.queryDraft(it.id)
                }
            }
            MethodCollector.o(86036)
            return true
        }
    }

    /**
     * Set only by pathListener. While it is null, releaseEngine skips the engine release, and the
     * callback passed to it is not invoked.
     */
    private var styleHelper: CreatorStyleHelper? = null

    /**
     * Assigned in onViewReady. exit and openPublishPage assume that has run.
     */
    private lateinit var mStyleExportHandler: CreatorExportHandler

    /**
     * Assigned in onViewReady. Every use, including onActivityResult, onResume and onDestroy,
     * assumes that has run.
     */
    private lateinit var mPresenter: CreatorPresenter

    /**
     * Set to true by showPanelFragment and onPublishResult, and to false by showPublishPage. When
     * false, back presses go to the publish page instead of the panels.
     */
    private var panelShowing = false

    /**
     * Built in onCreate from cameraRatio. It is bound in onViewReady and released in
     * releaseEngine.
     */
    private lateinit var mCreatorCameraStrategy: CameraSceneStrategy

    private lateinit var mStyleProjectHandler: StyleProjectManager
    /**
     * Hidden while a child fragment is started for result, and shown again in onFragmentResult.
     */
    private var panelContainer: View? = null

    /**
     * Zero until the end of onViewReady. layerListener logs its cost from this value.
     */
    private var createTime = 0L

    /**
     * Non-null only between a layerListener call made while not RESUMED and its next full run.
     */
    private var pendingLayerListener: StyleEventListener<List<Layer>>? = null
    /**
     * Holds a single deep link. A newer one received while the engine is disabled overwrites it.
     */
    private var pendingDeepLinkItem: DeepLinkItem? = null

    /**
     * Non-null exactly while a publish page is attached. Key handling yields while it is set.
     */
    private var publishPageFragment: PublishPageFragment? = null

    /**
     * Assigned inside the prepareDraftPath callback. onDestroy releases it, so that callback must
     * have run by then.
     */
    private lateinit var mDraftManager: ProjectDraftManager

    /**
     * Swallows clicks while visible. onCaptureStart shows it, and layerListener and
     * onEffectRadioReady hide it.
     */
    private lateinit var mClickMaskView: View

    /**
     * Starts PublishCameraActivity with the effect id, ratio, style settings and music flag. The
     * result comes back through onActivityResult.
     */
    fun openPublishCamera(requestCode: Int, effectId: Long, ratio: Int, setting: String, hasMusic: Boolean) {
        MethodCollector.i(85945)
        val intent = Intent(activity, PublishCameraActivity::class.java).apply {
            putExtra("key_camera_ratio", ratio)
            putExtra("key_effect_id", effectId)
            putExtra("BUNDLE_KEY_STYLE_SETTING", setting)
            putExtra("key_style_has_music", hasMusic)
            putExtra("key_scene_open_publish_camera", "publish_camera")
        }
        this.startActivityForResult(intent, requestCode)
        MethodCollector.o(85945)
    }

    fun openCopyrightCamera(requestCode: Int, ratio: Int) {
        MethodCollector.i(85946)
        val intent = Intent(activity, PublishCameraActivity::class.java).apply {
            putExtra("key_camera_ratio", ratio)
            putExtra("key_open_camera_for_copyright", true)
            putExtra("key_scene_open_publish_camera", "publish_camera_copyright")
        }
        this.startActivityForResult(intent, requestCode)
        MethodCollector.o(85946)
    }

    /**
     * Without permission, the method asks for it on the topmost activity and returns without
     * opening the gallery. If the activity stack is empty, it opens the gallery even without
     * permission.
     */
    override fun openGallery(
        requestCode: Int,
        getPathMode: Boolean,
        cropMode: Boolean,
        supportGif: Boolean,
        onlyPhotoMedia: Boolean,
        ratio: Int?
    ) {
        MethodCollector.i(85944)
        if (!permissionRequestHelper.hasPermission() && ActivityStack.activities.isNotEmpty()) {
            permissionRequestHelper.requestPermission(ActivityStack.activities.last(), true)
            MethodCollector.o(85944)
            return
        }
        val intent = Intent(activity, CreatorGalleryActivity::class.java).apply {
            putExtra("folder_name", "Camera")
            putExtra("enter_page", "creator_page_enter_gallery_page")
            putExtra("query_media_type", if (onlyPhotoMedia) 3 else 1)
            putExtra("get_path_mode", getPathMode)
            putExtra("crop_mode", cropMode)
            putExtra("support_gif", supportGif)
            putExtra("is.vip.user", SubscribeManager.instance.database.userVipInfo.isVipUser)
            putExtra("go_to_brush_page", false)
            // style_ratio is only added when a ratio is given, so the gallery sees it as absent
            // rather than as a sentinel value.
            ratio?.let {
                putExtra("style_ratio", it)
            }
        }
        this.startActivityForResult(intent, requestCode)
        MethodCollector.o(85944)
    }

    /**
     * Reads the same VIP flag that openGallery passes on, for the save report.
     */
    private fun isVipUser2(): Boolean {
        MethodCollector.i(85925)
        val vipUser = SubscribeManager.instance.database.userVipInfo.isVipUser
        MethodCollector.o(85925)
        return vipUser
    }

    /**
     * Called before super.onCreate. Debug mode is on only when the stored setting is exactly
     * "true". The cache controller gets its own new CameraEventDispatcher, not creatorEngine. A
     * missing memory limit becomes 0.
     */
    private fun initRenderConfig() {
        MethodCollector.i(85927)
        StyleModel.isDebug = SettingsStore.queryValue(FuCore.getCore().context, "beauty_key_open_creator_debug") == "true"
        CacheController.initialize(CameraEventDispatcher())
        val performanceConfig = SettingsFacade.getInstance().getEntity(CreatorPerformanceConfig::class.java)
        Logger.d(TAG, "performanceConfig = $performanceConfig")
        CacheController.setRatio(performanceConfig?.dropFrameRatio)
        CacheController.setMemoryLimit(performanceConfig?.memoryEdit ?: 0)
        MethodCollector.o(85927)
    }

    /**
     * Reads the project path, with an empty string treated like a missing path. It builds the
     * project manager, then the draft manager inside the prepareDraftPath callback, and finally
     * reads the enter source.
     */
    private fun initStyleProjectHandler() {
        MethodCollector.i(85938)
        val path = arguments?.getString("project_path")?.takeIf {
            it.isNotEmpty()
        }
        mStyleProjectHandler = StyleProjectManager(path, creatorEngine)
        mStyleProjectHandler.prepareDraftPath {
            // The draft manager is wired in this order: range filter, state listener, handler
            // link, and load last.
            mDraftManager = ProjectDraftManager(it)
            mDraftManager.getVersionWriter().onDraftChange(LayerRangeFilterImpl())
            mDraftManager.addStateListener(draftListener)
            mStyleProjectHandler.setDraftManager(mDraftManager)
            mDraftManager.load()
        }
        enterFrom = arguments?.getString("key_enter_from") ?: NormalEnterFrom
        MethodCollector.o(85938)
    }

    /**
     * Does nothing when the camera UI state is absent. It runs from both releaseEngine and
     * onDestroy.
     */
    private fun removeCameraResumeListener() {
        MethodCollector.i(85939)
        CameraSessionManager.getCameraUiState()?.displayParams?.removeListener(cameraResumeListener)
        MethodCollector.o(85939)
    }

    /**
     * replace keeps a single panel fragment in the container even if this is called more than
     * once.
     */
    private fun showPanelFragment() {
        MethodCollector.i(85940)
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.panel_slide_in_bottom, R.anim.panel_slide_out_bottom)
            .replace(R.id.creator_panel_content_container, panelFragment)
            .commitAllowingStateLoss()
        panelShowing = true
        MethodCollector.o(85940)
    }

    /**
     * Drops the selected music recorded for the import, camera and decorate creator scenes.
     */
    private fun clearMetadataListeners() {
        MethodCollector.i(85958)
        MetaDataUtil.removeSelectedMusic(Scene.CREATOR_AUDIO_IMPORT)
        MetaDataUtil.removeSelectedMusic(Scene.CREATOR_CAMERA)
        MetaDataUtil.removeSelectedMusic(Scene.CREATOR_DECORATE)
        MethodCollector.o(85958)
    }

    /**
     * Only read in onViewReady, so it must be set before the view is ready to register the unlock
     * listener.
     */
    private var unlockSaveEnabled: Boolean = false

    fun setUnlockSaveEnabled(value: Boolean) {
        unlockSaveEnabled = value
    }

    override fun getLayoutId(): Int = R.layout.frag_creator_operation_main

    /**
     * initRenderConfig runs before super.onCreate, so the debug flag and cache limits are set
     * before the base class creates anything.
     */
    override fun onCreate(bundle: Bundle?) {
        MethodCollector.i(85926)
        initRenderConfig()
        super.onCreate(bundle)
        BodyVirtualizeRelaxUtil.setEnable(true)
        // A missing argument, or missing arguments, give ratio 1.
        cameraRatio = arguments?.getInt("camera_ratio", 1) ?: 1

        mCreatorCameraStrategy = CreatorCameraScene(cameraRatio)

        // Stores the grid ratio index for this scene's ratio in system config.
        SysConfigStorage.getInstance().setInt(1014, GridStructHardCode.getRatioIndex(cameraRatio))
        // sceneConfig must be non-null here, or the !! throws.
        val component = DaggerPreviewComponent.builder().sceneConfig(sceneConfig!!).build()
        mcController.attachComponent(component)
        mcController.cameraApiController.setCameraMode(CameraMode.CREATOR.ordinal)
        TtEffectManager.instance.initManager(EffectConfig())
        MethodCollector.o(85926)
    }

    /**
     * Sets up the page once its view exists. The camera's own ratio is read before
     * super.onViewReady and defaults to 3:4 when no UI state exists.
     */
    override fun onViewReady(contentView: View, bundle: Bundle?) {
        MethodCollector.i(85930)
        val previewRatio = CameraSessionManager.getCameraUiState()?.previewRadio?.value ?: VEPreviewRadio.RADIO_3_4
        val originCameraRatio = previewRatio.toUlikeCameraConstant()
        super.onViewReady(contentView, bundle)

        Logger.i(
            "CreatorOperationFragment", "init: normalScene[cameraRatio, frontCamera] = ["
                    + getReportRatio(originCameraRatio) + ", "
                    + CameraSessionManager.getCameraUiState()?.frontFacingFlag?.value + "]. "
                    + "currentSceneRatio = "
                    + getReportRatio(cameraRatio)
        )
        // The project manager must exist before the export handler is built with it and before
        // startCoreEnv builds a request that uses it.
        initStyleProjectHandler()
        mStyleExportHandler = CreatorExportHandler(contentView.context, mStyleProjectHandler, creatorEngine)
        mCreatorCameraStrategy.bindCameraStateWithScene(contentView, sceneConfigRelevance)
        showPanelFragment()

        CameraSessionManager.getCameraUiState()?.let {
            // 闪光灯状态处理
            it.flashStrategy.updateValue(it.flashStrategy.value)
            it.displayParams.addListener(cameraResumeListener)
        }

        // 初始化 manager
        mcController.setUp(requireActivity(), contentView, parentFragmentManager, this)
        mcController.shutterController.onReady()
        firstFrameReadyMonitor?.start(originCameraRatio != 1)
        renderEnvReadyMonitor?.start(originCameraRatio != 1)

        // When the ratios match, or in debug, the environment is created right away with a null
        // render state. Otherwise onCaptureFinish starts it once the camera has produced a render
        // state.
        if (originCameraRatio == cameraRatio || CameraDebugConfig.isDebug()) {
            startCoreEnv(null)
        }
        panelContainer = contentView.findViewById(R.id.creator_panel_content_container)
        CreatorConfig.setHasPublished(false)
        mPresenter = CreatorPresenter()
        mPresenter.bind(contentView, requireContext(), this, this)
        val touchView = contentView.findViewById<TouchView>(R.id.creatorTouchView)
        // Touches on the overlay go to camera focus.
        touchView?.setTouchListener(object : TouchView.TouchListener {
            override fun onTouch(event: MotionEvent) {
                MethodCollector.i(85983)
                cameraFragment?.dispatchFocusTouch(event)
                MethodCollector.o(85983)
            }
        })
        if (StyleModel.isDebug) {
            // In debug mode the layout must contain the debug view, or the !! throws.
            val creatorDebugLayout = contentView.findViewById<CreatorDebugLayout>(R.id.creator_debug_view)!!
            creatorDebugLayout.visibility = View.VISIBLE
            LayerDebugger.setDebugHandler(creatorDebugLayout.contentUpdateHandler)
        }
        createTime = System.currentTimeMillis()
        mClickMaskView = contentView.findViewById<View>(R.id.view_click_mask)!!
        // An empty click listener makes the mask clickable, so it consumes taps while visible.
        mClickMaskView.setOnClickListener { }
        if (unlockSaveEnabled) {
            EventBus.getInstance().register("UnlockSaveSuccessEvent", unlockSaveListener)
        }
        MethodCollector.o(85930)
    }

    /**
     * Returns the lazy panel instance and creates it on first use.
     */
    private fun getPanelHostFragment(): PanelHostFragment {
        MethodCollector.i(85923)
        val value = panelFragment
        MethodCollector.o(85923)
        return value
    }

    /**
     * Resumes creator media whenever the page becomes visible.
     */
    override fun dispatchVisible() {
        MethodCollector.i(85955)
        super.dispatchVisible()
        CreatorMediaManager.resume()
        MethodCollector.o(85955)
    }

    /**
     * Fragment不可见时调用
     *
     */
    override fun onFragmentInvisible(fragment: FuFragment?) {
        MethodCollector.i(85956)
        super.onFragmentInvisible(fragment)
        // Pauses creator media to match the resume in dispatchVisible.
        CreatorMediaManager.pause()
        MethodCollector.o(85956)
    }

    override fun onCreateContentView(): View? = null

    override fun dispatchCameraTouch(event: MotionEvent) {
        MethodCollector.i(85950)
        cameraFragment?.dispatchFocusTouch(event)
        MethodCollector.o(85950)
    }

    /**
     * Every request code reaches both the presenter and the publish page, so each one must filter
     * the codes it handles.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodCollector.i(85959)
        mPresenter.onActivityResult(requestCode, resultCode, data)
        publishPageFragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        MethodCollector.o(85959)
    }

    /**
     * Returns true when the back press is consumed. Checks run in a fixed order: the guide
     * overlay, a detached fragment, the login panel, the panels, and then the publish page, which
     * returns false when it is absent.
     */
    fun handleBackPressed(): Boolean {
        MethodCollector.i(85960)
        if (CreatorUserGuideView.guideShown && GuidanceManager.getGuideView() != null) {
            //隐藏引导页面
            GuidanceManager.dismiss()
            MethodCollector.o(85960)
            return true
        }
        // A detached fragment swallows the back press before any view is touched.
        if (!isAdded) {
            MethodCollector.o(85960)
            return true
        }
        if (creator_publish_login_container.visibility == View.VISIBLE) {
            loginPageHolder?.release()
            loginPageHolder = null
            creator_publish_login_container.visibility = View.GONE
            MethodCollector.o(85960)
            return true
        }

        if (panelShowing) {
            // Returns true even when the panel host declines the back press; the presenter's
            // tryExit handles it instead.
            if (!getPanelHostFragment().onBackPressed()) {
                mPresenter.tryExit()
            }
            MethodCollector.o(85960)
            return true
        }
        val result = publishPageFragment?.onBackPressed() ?: false
        MethodCollector.o(85960)
        return result
    }

    override fun onStart() {
        MethodCollector.i(85928)
        super.onStart()
        // startStay and endStay pair with the start and stop lifecycle; showPublishPage and
        // onPublishResult also pair them.
        CreatorReporter.startStay()
        MethodCollector.o(85928)
    }

    override fun onStop() {
        MethodCollector.i(85929)
        super.onStop()
        CreatorReporter.endStay()
        MethodCollector.o(85929)
    }

    /**
     * Unregisters the unlock listener whether or not it was registered. It clears the camera crop
     * rect to an empty RectF, and releases the draft manager, which must have been assigned by
     * then.
     */
    override fun onDestroy() {
        MethodCollector.i(85957)
        EventBus.getInstance().unregister("UnlockSaveSuccessEvent", unlockSaveListener)
        removeCameraResumeListener()
        CameraSessionManager.getCameraUiState()?.cropRect?.set(RectF())
        firstFrameReadyMonitor?.onDestroy()
        mPresenter.onDestroy()
        super.onDestroy()
        LayerDebugger.clearDebugHandler()
        mDraftManager.release()
        clearMetadataListeners()
        FreeTrialDialog.clearStyleResp()
        MethodCollector.o(85957)
    }

    /**
     * Guidance tips are hidden on every key. Back returns false while the page is visible, and
     * every key returns false while a publish page is attached.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        MethodCollector.i(85962)
        GuidanceTips.hideAll()
        if (isVisibleState()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                MethodCollector.o(85962)
                return false
            }
        }

        if (publishPageFragment != null) {
            MethodCollector.o(85962)
            return false
        }
        val handled = super.onKeyDown(keyCode, event)
        MethodCollector.o(85962)
        return handled
    }

    /**
     * Mirrors onKeyDown for the publish page: every key-up is declined while it is attached.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        MethodCollector.i(85963)
        if (publishPageFragment != null) {
            MethodCollector.o(85963)
            return false
        }
        val handled = super.onKeyUp(keyCode, event)
        MethodCollector.o(85963)
        return handled
    }

    override fun onResume() {
        MethodCollector.i(85954)
        super.onResume()
        mPresenter.onResume()
        MethodCollector.o(85954)
    }

    /**
     * 释放美颜资源
     */
    fun releaseEngine(callback: ((Boolean) -> Unit)?) {
        MethodCollector.i(85961)
        Logger.d("CreatorOperationFragment", ">>>>>>>>>> releaseEngine start >>>>>>>>>>")
        // remove cameraListener
        removeCameraResumeListener()
        StyleModel.isReady = false

        styleHelper?.releaseStyleEngines(callback ?: {})
        mCreatorCameraStrategy.releaseScene(sceneConfigRelevance)
        CreatorMediaManager.removeAudioDisplayListener(audioDisplayListener)
        CreatorMediaManager.destroy()
        Logger.d("CreatorOperationFragment", "<<<<<<<<<< releaseEngine end <<<<<<<<<<")
        MethodCollector.o(85961)
    }

    override fun getCreatorPageController(): CreatorPreviewPage {
        MethodCollector.i(85941)
        // mcController is set to a CreatorPreviewPage in the init block, which is what this cast
        // relies on.
        val controller = mcController as CreatorPreviewPage
        MethodCollector.o(85941)
        return controller
    }

    /**
     * Null until pathListener has delivered the style helper.
     */
    override fun getFloatWindowController(): CreatorStyleHelper? = styleHelper

    override fun getStyleController(): StyleProjectHandler {
        MethodCollector.i(85942)
        val controller: StyleProjectHandler = mStyleProjectHandler
        MethodCollector.o(85942)
        return controller
    }

    /**
     * The mask is hidden on the UI handler, because this callback may arrive from another thread.
     */
    override fun onEffectRadioReady() {
        MethodCollector.i(85951)
        Logger.i("CreatorOperationFragment", "onCameraFirstFrameReceive")
        mUiHandler.post {
            mClickMaskView.visibility = View.GONE
        }
        MethodCollector.o(85951)
    }

    /**
     * Cancels pending core env work. When the recorder was destroyed, it also resets the
     * dispatcher's render state and disables the engine. It then shows the mask, so exit,
     * exitEngine and deep links wait until rendering comes back.
     */
    override fun onCaptureStart(cameraRenderState: CameraRenderState) {
        MethodCollector.i(85934)
        Logger.i("CreatorOperationFragment", "onCameraRenderDestroyed: start >> cameraRenderState = $cameraRenderState")
        CoreEnvChain.cancel()
        mUiHandler.postAtFrontOfQueue { }
        if (cameraRenderState.recorderDestroyed) {
            creatorEngine.resetRenderState()
            StyleEngineManager.setEnabled(false)
            mUiHandler.post { mClickMaskView.visibility = View.VISIBLE }
        }

        Logger.i("CreatorOperationFragment", "onCameraRenderDestroyed: end >> cameraRenderState = $cameraRenderState")

        MethodCollector.o(85934)
    }

    /**
     * The reported time covers only the synchronous start of the render node chain.
     */
    override fun onCaptureStop(cameraRenderState: CameraRenderState) {
        MethodCollector.i(85935)
        val startTime = System.currentTimeMillis()
        val renderNodeInfo = CoreEnvChain.toRenderNodeInfo(cameraRenderState)
        CoreEnvChain.startRenderNodeChain(renderNodeInfo, styleHelper, sceneConfigRelevance)
        CreatorEventTracker.reportStyleEnvResume(System.currentTimeMillis() - startTime)
        MethodCollector.o(85935)
    }

    /**
     * This is where the environment starts when onViewReady held it back because the ratios
     * differed.
     */
    override fun onCaptureFinish(state: CameraRenderState) {
        startCoreEnv(state)
    }

    /**
     * Resumes the core env for a render state, or creates it; a null state (the page opened in the
     * camera's own ratio) always creates it.
     */
    private fun startCoreEnv(cameraRenderState: CameraRenderState?) {
        MethodCollector.i(85936)
        Logger.i("CreatorOperationFragment", "onCameraRenderUpdate: start >> cameraRenderState = $cameraRenderState")
        val curTime = System.currentTimeMillis()
        // Resume requires both a render state and isReady. Example: entry at a matching ratio
        // calls startCoreEnv(null), which creates the environment and sets isReady; a later
        // onCaptureFinish(state) then resumes it. After releaseEngine clears isReady, the next
        // call creates a new one.
        if (cameraRenderState != null && StyleModel.isReady) {
            CoreEnvChain.resumeCoreEnvRequest(
                CreatorCoreResumeData(
                    cameraRenderState,
                    styleHelper,
                    renderEnvReadyMonitor,
                    firstFrameReadyMonitor,
                    mStyleProjectHandler,
                    pendingLayerListener
                )
            )
        } else {
            val buildEnvRequest = buildEnvRequest(cameraRenderState)
            CoreEnvChain.startCoreEnv(
                buildEnvRequest
            ) { result: Boolean ->
                Logger.d("CreatorOperationFragment", "createCoreEnvRequest exec finish, cost = ${System.currentTimeMillis() - curTime}, result = $result")
                preloadEffects(result)
                CreatorEventTracker.reportStyleEnvCreate(System.currentTimeMillis() - curTime)
            }
            // Set as soon as creation is requested, before its callback reports the result.
            StyleModel.isReady = true
        }
        Logger.i("CreatorOperationFragment", "onCameraRenderUpdate: end >> cameraRenderState = $cameraRenderState")
        MethodCollector.o(85936)
    }

    /**
     * Gathers the creation inputs, including pathListener and layerListener, which receive the
     * style helper and the layer results. requireActivity throws if the fragment is detached.
     */
    private fun buildEnvRequest(cameraRenderState: CameraRenderState?): CreatorCoreEnvInitData {
        MethodCollector.i(85931)
        val request = CreatorCoreEnvInitData(
            creatorEngine,
            cameraRenderState,
            cameraRatio,
            sceneConfigRelevance,
            requireActivity(),
            mStyleProjectHandler,
            pathListener,
            layerListener
        )
        MethodCollector.o(85931)
        return request
    }

    /**
     * 预加载
     */
    fun preloadEffects(isEnvCreated: Boolean) {
        MethodCollector.i(85937)
        DataProvider.getInstance().preload()
        MethodCollector.o(85937)
    }

    /**
     * Pending audio with a non-empty path is applied, played and shown in the audio bar; null or
     * an empty path is skipped. The display listener is added on every call.
     */
    fun applyPendingAudio() {
        MethodCollector.i(85932)
        CreatorStyleManager.getPendingAudio()?.takeIf {
            it.audioPath.isNotEmpty()
        }?.let {
            CreatorStyleManager.applyAudio(it)
            CreatorMediaManager.setAudio(it)
            CreatorMediaManager.play()
            mPresenter.showAudioBar(true)
        }
        CreatorMediaManager.addAudioDisplayListener(audioDisplayListener)
        MethodCollector.o(85932)
    }

    fun applyPendingDeepLink() {
        MethodCollector.i(85933)
        // The pending item is read when the coroutine runs on Main, not when this method is
        // called, and it is cleared after it is applied.
        lifecycleScope.launch(Dispatchers.Main) {
            pendingDeepLinkItem?.let {
                PanelHostViewModel.getInstance().applyDeepLink(it.deeplinkId, it.type)
                pendingDeepLinkItem = null
            }
        }
        MethodCollector.o(85933)
    }

    /**
     * The mode-layer flag is refreshed before export. A null exported effect shows nothing.
     */
    override fun openPublishPage() {
        MethodCollector.i(85943)
        Logger.i(TAG, "openPublishPage")
        updateSceneLayerFlag()
        mStyleExportHandler.exportForCallback { effect -> effect?.let { showLoginPage(it) } }
        MethodCollector.o(85943)
    }

    /**
     * Sets the flag to true if any layer item is a mode layer. The cast throws if the camera scene
     * service is absent or of another type.
     */
    private fun updateSceneLayerFlag() {
        MethodCollector.i(85968)
        var sceneHasModeLayers = false
        CreatorStyleManager.getLayerItems().forEach {
            // The check goes by the layer's panel type.
            if (CreatorStyleManager.isModeLayer(it.panelType)) {
                sceneHasModeLayers = true
            }
        }
        (StyleEngineManager.getService<Any>(ComponentScene.CAMERA_SCENE) as CameraStyleEngine).getStyleProjectHandler()
            ?.setHasModeLayers(sceneHasModeLayers)
        MethodCollector.o(85968)
    }

    /**
     * Shows the login panel below the status bar; the container's parent must give RelativeLayout
     * params. The first callback hides and releases the panel, then opens the publish page. The
     * second callback only hides and releases it.
     */
    fun showLoginPage(styleEffect: StyleEffect) {
        MethodCollector.i(85952)
        val params = JSONObject()
        params.put("enter_from", "publish_looks")
        creator_publish_login_container.visibility = View.VISIBLE
        val layoutParams = creator_publish_login_container.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(requireContext())
        creator_publish_login_container.layoutParams = layoutParams
        loginPageHolder?.release()
        loginPageHolder = LynxPanelFactory.createPanel(
            requireActivity(),
            creator_publish_login_container as ViewGroup,
            -1,
            -1,
            {
                creator_publish_login_container.visibility = View.GONE
                loginPageHolder?.release()
                loginPageHolder = null
                showPublishPage(styleEffect)
            },
            {
                creator_publish_login_container.visibility = View.GONE
                loginPageHolder?.release()
                loginPageHolder = null
            },
            params
        )
        MethodCollector.o(85952)
    }

    /**
     * 打开发布页
     */
    fun showPublishPage(fvd: StyleEffect) {
        MethodCollector.i(85953)
        val bundle = Bundle()
        bundle.putSerializable("style_result", fvd)
        bundle.putBoolean("lock_modify", mStyleProjectHandler.getStyleParam().isLocked)
        publishPageFragment = PublishPageFragment(
            PublishEntrance.ENTRANCE_CREATOR_PAGE,
            CreatorConfig.getEnterFrom(),
            publishListener
        )
        publishPageFragment?.arguments = bundle
        panelShowing = false
        val transaction = childFragmentManager.beginTransaction()
        publishPageFragment?.let {
            transaction.add(R.id.creator_publish_page_container, it)
        }
        // Added to the back stack, but onPublishResult removes it with a direct remove
        // transaction.
        transaction.addToBackStack(null)
        transaction.commit()
        // Paired with startStay in onPublishResult, so time spent on the publish page is not
        // counted as a stay.
        CreatorReporter.endStay()
        CreatorConfig.reportCreate(
            CreatorConfig.getEnterFrom(), "looks_create", 1, "",
            CreatorConfig.getTabName(), CreatorConfig.getCategoryName()
        )
        // Media stays paused until onPublishResult turns auto-play back on after a failure.
        CreatorMediaManager.pause()
        MethodCollector.o(85953)
    }

    /**
     * The panel container is hidden through a post, so it changes after the current UI work.
     */
    override fun startFragmentForResult(requestCode: Int, targetFragmentCls: Class<out FuFragment>?, args: Bundle?) {
        MethodCollector.i(85964)
        mUiHandler.post {
            panelContainer?.gone()
        }
        super.startFragmentForResult(requestCode, targetFragmentCls, args)
        MethodCollector.o(85964)
    }

    /**
     * After the child fragment returns, the panel container is shown again, the refresh button is
     * updated, and every panel gets "on_fragment_finish".
     */
    override fun onFragmentResult(
        requestCode: Int,
        resultCode: Int,
        data: Bundle?,
        extras: Bundle?
    ) {
        MethodCollector.i(85965)
        super.onFragmentResult(requestCode, resultCode, data, extras)
        mUiHandler.post {
            panelContainer?.visible()
            mPresenter.updateRefreshBtnVisibility()
            PanelHostViewModel.getInstance()
                .sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "on_fragment_finish"), true)
        }
        MethodCollector.o(85965)
    }

    /**
     * key is only logged. An item is applied only when "effects" parses to exactly one: right away
     * if the engine is enabled, otherwise as the pending link. For example "[a.b,c.d]" gives two
     * items and is ignored.
     */
    override fun dispatchSceneMessage(key: String?, extras: Bundle?) {
        MethodCollector.i(85966)
        Logger.i("CreatorOperationFragment", "Creator-DeepLink: handleDeepLinkIntent: str = $key, renderEnvInit = ${StyleEngineManager.isEnabled()}")
        extras?.let {
            val effectsStr = it.getString("effects") ?: return@let
            val deepLinkItems = parseDeepLinkItems(effectsStr)
            if (deepLinkItems.size == 1) {
                if (StyleEngineManager.isEnabled()) {
                    PanelHostViewModel.getInstance().applyDeepLink(deepLinkItems[0].deeplinkId, deepLinkItems[0].type)
                } else {
                    pendingDeepLinkItem = deepLinkItems[0]
                }
            }
        }
        MethodCollector.o(85966)
    }

    /**
     * Refuses to run while the mask is visible. mFinishCallback runs right after the release is
     * requested, without waiting for the release callback, which clears state and then calls
     * onEngineReleased.
     */
    override fun exitEngine(onEngineReleased: (() -> Unit)?) {
        MethodCollector.i(85949)
        if (mClickMaskView.visibility == View.VISIBLE) {
            Logger.w("CreatorOperationFragment", "exit: fail, mask view visible")
            MethodCollector.o(85949)
            return
        }
        releaseEngine {
            Logger.i("CreatorOperationFragment", "release Engine finish, result = $it")
            mStyleProjectHandler.clearState()
            StyleEngineManager.onDestroy()
            onEngineReleased?.invoke()
        }
        val styleResult = mStyleProjectHandler.getStyleEffect()
        styleResult.operate = if (!mPresenter.isLayerEmpty()) 3 else 2
        mFinishCallback(styleResult)

        MethodCollector.o(85949)
    }

    /**
     * Ignores fast double clicks and a disabled engine. Export runs asynchronously; its callback
     * releases the engines, shows the draft-saved toast only on a successful export, and passes
     * the effect, even a null one, to mFinishCallback.
     */
    override fun exit(from: String) {
        MethodCollector.i(85947)
        Logger.i(TAG, "tryExportAndRelease: start")
        if (ClickThrottle.isFastDoubleClick()) {
            Logger.i(TAG, "tryExportAndRelease: end, fast double click")
            MethodCollector.o(85947)
            return
        }
        if (!StyleEngineManager.isEnabled()) {
            Logger.w(TAG, "tryExportAndRelease: end, fail by isEnabled = false, mPresenter.isLayerEmpty = ${mPresenter.isLayerEmpty()}")
            MethodCollector.o(85947)
            return
        }
        updateSceneLayerFlag()
        mStyleExportHandler.export { styleEffect ->
            Logger.i(TAG, "tryExportAndRelease: end, success, entity = $styleEffect")
            releaseEngine { }
            StyleEngineManager.onDestroy()
            if (styleEffect != null && styleEffect.exportSuccess) {
                ToastHelper.show(R.string.str_save_draft)
            }
            mFinishCallback(styleEffect)
        }
        MethodCollector.o(85947)
    }

    /**
     * Only reports the save. The music duration is the range difference divided by 1000: a range
     * of 2500 to 10000 gives 7. With music and a duration of 0 the status stays "none", and
     * follow-music layers always set "follow". Without music the duration is -1.
     */
    override fun save(from: String) {
        MethodCollector.i(85948)
        val title = mStyleProjectHandler.getProjectInfo()
        val ratioStr = CameraSessionManager.getPreviewRadio().toReportValue()
        var musicStatus = "none"
        val musicDuration: Int
        if (title.hasMusic()) {
            musicDuration = ((title.rangeEnd - title.rangeStart) / 1000).toInt()
            if (musicDuration > 0) {
                musicStatus = "no_follow"
            }
            if (mStyleProjectHandler.getMusicInfo().hasFollowMusicLayers) {
                musicStatus = "follow"
            }
        } else {
            musicStatus = "none"
            musicDuration = -1
        }
        CreatorReporter.reportSave(
            title.getLayerTypes(), ratioStr, title.getMusicId(), title.getMusicName(),
            musicStatus, musicDuration, from, title.packageName, isVipUser2()
        )
        MethodCollector.o(85948)
    }

    private fun parseDeepLinkItems(effects: String): List<DeepLinkItem> {
        MethodCollector.i(85967)
        // Expects a bracketed list such as "[a.b,c.d]", which yields items (a, b) and (c, d).
        // Input of two characters or fewer gives an empty list. The first and last characters are
        // dropped without being checked. Spaces are kept, so "[a.b, c.d]" gives the id " c".
        // Entries without a '.' are skipped. Anything after a second '.' is ignored.
        if (effects.length <= 2) {
            MethodCollector.o(85967)
            return emptyList()
        }
        val listBody = effects.subSequence(1, effects.length - 1)
        val entries = listBody.split(",")
        val items = mutableListOf<DeepLinkItem>()
        entries.forEach {
            val effectArray = it.split(".")
            val type = effectArray.getOrNull(1) ?: return@forEach
            items.add(DeepLinkItem(effectArray[0], type))
        }
        MethodCollector.o(85967)
        return items
    }

    /**
     * Both fields are the raw strings from parseDeepLinkItems, with no trimming or validation.
     */
    data class DeepLinkItem(val deeplinkId: String, val type: String)

    /**
     * The enter-from values are compared with the "key_enter_from" argument in pathListener.
     */
    companion object {
        private const val TAG = "CreatorOperationFragment"
        val ShootSameEnterFrom = "shoot_same"
        val NormalEnterFrom = "normal"
    }
}
