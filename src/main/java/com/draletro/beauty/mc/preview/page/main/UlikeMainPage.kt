/*
 * Builds the app's main screen as a Fragment that puts one shared PureCameraFragment in the camera
 * container and switches the content area between a main camera page and a creator editing page.
 * Both pages get the same camera instance. Switching scenes swaps the page on top of it, relabels
 * its scene and caps the hidden page's lifecycle. currentScene decides which page receives
 * activity results and key events, and creatorFragment is non-null only while the creator scene is
 * open. EventBus listeners, registered in lifecycle callbacks and unregistered in onStop or
 * onDestroy, open the creator, reset the camera, re-initialise effects and show the login panel.
 */
package com.draletro.beauty.mc.preview.page.main

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bytedance.corecamera.camera.basic.PureCameraFragment
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.util.PreviewBitmapCache
import com.bytedance.effect.config.TtEffectManager
import com.bytedance.util.Logger
import com.lemon.dataprovider.DataProvider
import com.lemon.dataprovider.EffectConfig
import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo
import com.lemon.faceu.common.utils.launch.LaunchTimeMonitor
import com.lemon.faceu.common.utils.storage.CreatorStyleManager
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.DefaultDistortionStep
import com.draletro.beauty.CreatorInfoManager
import com.draletro.beauty.event.AddUserPlaneEvent
import com.draletro.beauty.event.CloseMusicPanelEvent
import com.draletro.beauty.event.OpenCreatorModuleEvent
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.guidance.GuidanceManager
import com.draletro.beauty.launch2.PreOpenChecker
import com.draletro.beauty.launch2.SplashAdSupplier
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize
import com.draletro.beauty.mc.preview.creator.CreatorOperationFragment
import com.draletro.beauty.mc.preview.creator.CreatorStyleExportEvent
import com.draletro.beauty.panel.report.EffectStatsSink
import com.draletro.beauty.report2.ReportConfig
import com.draletro.beauty.splash.SplashLaunchUtils
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.draletro.beauty.uiwidget.widget.UlikeLoadingDialog
import com.lm.components.utils.ClickThrottle
import com.lorsavia.liteinternational.R
import com.lorsavia.lite.consumer.lynx.panel.LynxPanelFactory
import com.lorsavia.lite.consumer.lynx.panel.LynxPanel
import kotlinx.android.synthetic.main.layout_main.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The context comes in through the constructor because the cameraFragment property is built while
 * this object is constructed, before the fragment is attached.
 */
class UlikeMainPage(mc: Context) : Fragment() {

    private val hostContext: Context = mc

    /**
     * Set by openCreatorWithProject and cleared by changeToMainScene. routeToCreator checks
     * whether it is null to decide between opening a creator and waiting for the existing one.
     */
    private var creatorFragment: CreatorOperationFragment? = null
    private var mainContentContainer: View? = null
    private var creatorContainer: View? = null
    /**
     * Once true, registerStyleDraftHandler returns at once, so the draft request runs at most once
     * per page instance.
     */
    private var styleDraftHandled = false
    /**
     * True while routeToCreator has queued the opening of a creator. openCreatorWithProject then
     * passes true to onEnterCreator whatever reuse says, and clears the flag.
     */
    private var creatorOpenPending = false

    companion object {
        // Records the current time as the launch timestamp
        @JvmStatic
        fun markLaunchTime() {
            LaunchTimeMonitor.adLoadEndTime = System.currentTimeMillis()
        }
    }

    init {
        // Property initialisers and init blocks run in declaration order, so this scene is set
        // before cameraFragment below is constructed. The hashCode suffix gives each page instance
        // its own session scene name.
        CameraSessionManager.setMainPageCameraScene(CameraMode.NORMAL.scenePrefix + hashCode().toString())
        LaunchTimeMonitor.cameraScene = CameraMode.NORMAL.scenePrefix
    }

    /**
     * 相机
     */
    private val lightweightMode = PreOpenChecker.isPreOpened() || !SplashAdSupplier.isSplashAdShowing()
    private val cameraConfig = PreviewConfigProvider.getPreviewConfig()

    val cameraFragment = PureCameraFragment(hostContext, true, isActivityHost = lightweightMode, cameraParams = cameraConfig)
    /**
     * Wraps the shared camera. This wrapper is the page in the content container whenever
     * currentScene is the main scene.
     */
    private var mainCameraFragment = MainCameraFragment(cameraFragment)

    /**
     * Only "main_module_scene" and "creator_module_scene" are ever assigned here.
     */
    private var currentScene: String = "main_module_scene"

    /**
     * The push group id captured in onCreateView, which onStop later passes to
     * clearPushIfGroupMatches.
     */
    private var cachedStylePanelState: String? = null

    var mContentView: View? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The page on screen gets the result first, then the Fragment's own handling runs.
        currentFullScreenFragment()?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getInstance().register("DeviceIDChangeEvent", deviceIdListener)
        EventBus.getInstance().register("LoginEvent", loginEventListener)
    }

    private val loginEventListener = object : EventListener {
        override fun matches(event: BaseEvent?): Boolean {
            showLoginPanel()
            return true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, since the Fragment framework attaches the returned
        // view itself.
        mContentView = inflater.inflate(getLayoutId(), container, false)
        mainContentContainer = mContentView?.findViewById(R.id.fl_fragment_content_container)
        creatorContainer = mContentView?.findViewById(R.id.fl_creator_container)

        // camera
        var tr = fragmentManager?.beginTransaction()
        // The callback is set before the transaction commits, so it is in place when the camera
        // starts. Its onCreate registers the camera-related listeners, and onVisible starts the
        // one-time draft check.
        cameraFragment.setSceneCallback(object : PureCameraFragment.SceneCallback {

            override val makeupId: Long
                get() = 2000L

            override fun onCreate() {
                TtEffectManager.instance.initManager(EffectConfig())
                EventBus.getInstance().register("DeviceIDChangeEvent", deviceIdListener)
                EventBus.getInstance().register("ReqResetCameraAllEvent", resetCameraListener)
                EventBus.getInstance().register("AddUserPlaneEvent", userPlaneListener)
            }

            override fun onViewCreated() {
            }

            override fun onVisible() {
                registerStyleDraftHandler()
            }

            override fun onEffectChanged() {
                // Each effect change shows a cached bitmap taken from the camera's current preview
                // image.
                PreviewBitmapCache.showCachedBitmapDelayed(cameraFragment.getPreviewImage())
            }

        })
        tr?.replace(R.id.camera_container, cameraFragment)
        // commitAllowingStateLoss does not throw if the host state is already saved, but the
        // transaction may then be lost on restore.
        tr?.commitAllowingStateLoss()

        // content
        tr = fragmentManager?.beginTransaction()
        tr?.replace(R.id.fl_fragment_content_container, mainCameraFragment)
        tr?.commitAllowingStateLoss()
        // The main page is marked interactive and given the shared camera as sceneConfig right
        // away, without waiting for its transaction to run.
        mainCameraFragment.setInteractive(true)
        mainCameraFragment.sceneConfig = cameraFragment

        cachedStylePanelState = ReportConfig.getPushGroupId()

        return mContentView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister("DeviceIDChangeEvent", deviceIdListener)
        EventBus.getInstance().unregister("LoginEvent", loginEventListener)
        EventBus.getInstance().unregister("ReqResetCameraAllEvent", resetCameraListener)
        EventBus.getInstance().unregister("AddUserPlaneEvent", userPlaneListener)
        // The panel is released and the field cleared, so no panel outlives the page.
        loginPanel?.release()
        loginPanel = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with setPendingView in onViewCreated, so the guidance does not keep a view from a
        // destroyed layout.
        GuidanceManager.reset()
    }

    fun prepareMainCamera() {
        if (!lightweightMode) {
            markLaunchTime()
        }
        mainCameraFragment.refreshLayout()
        // The camera page is on screen: it becomes the visible page, which enters the preview.
        mainCameraFragment.setInScreen(true)
        mainCameraFragment.setFragmentVisible()
        cameraFragment.enableTouchable()
        // Idle tasks are registered only once the camera page is visible and touchable.
        IdleTaskScheduler.registerIdleTask()
    }

    fun handlerStylePackageDraft(packageInfo: StyleEditPackageInfo?) {
        // Runs on the main thread in lifecycleScope, so the dialog is built on the UI thread and
        // the work is cancelled if the lifecycle is destroyed. A null package or a null package
        // name shows nothing.
        lifecycleScope.launch(Dispatchers.Main) {
            if (packageInfo == null) {
                return@launch
            }
            val stylePackageName: String = packageInfo.getStylePackageName() ?: return@launch
            InteractionGuard.reset()
            EffectStatsSink.reportEditRestoreShow()
            val confirmDialog = ConfirmDialog(requireContext()).apply {
                // The dialog cannot be cancelled by back or an outside tap, so the user must pick
                // reload or cancel.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setContent(getString(R.string.creator_reloader_draft))
                setConfirmText(getString(R.string.creator_button_reloader))
                setCancelText(getString(R.string.creator_button_cancel))
                setConfirmClickListener(DialogInterface.OnClickListener { d, i ->
                    EffectStatsSink.enterCreatorPage(
                        "take_recover",
                        packageInfo.getLocalResourceId(),
                        packageInfo.getDisplayName(),
                        source = packageInfo.getOriginLooksName(),
                        sourceId = packageInfo.getOriginLooksId()
                    )
                    EffectStatsSink.reportEditRestoreClick(true)
                    Logger.d("UlikeMainPage", "reLoader creator project")
                    dismiss()

                    val loadingDialog = UlikeLoadingDialog(
                        requireContext(),
                        R.string.str_re_loading_project,
                        false
                    )
                    // The loading dialog stays up for 2500 ms before the creator is opened.
                    loadingDialog.show()
                    Logger.d("UlikeMainPage", "Show loading dialog")
                    this@UlikeMainPage.mContentView?.postDelayed({
                        loadingDialog.dismiss()
                        // openCreatorListener handles this event, reading content, ratio and shown
                        // from it. It is registered only between onStart and onStop, so a post
                        // while the page is stopped is not handled here.
                        EventBus.getInstance().post(
                            OpenCreatorModuleEvent(stylePackageName, packageInfo.getRatio(), true)
                        )
                    }, 2500L)
                })
                setCancelClickListener(DialogInterface.OnClickListener { d, i ->
                    Logger.d("UlikeMainPage", "disLoader creator project")
                    EffectStatsSink.reportEditRestoreClick(false)
                    // The package state update and validation run on the IO dispatcher, and the
                    // dialog is dismissed without waiting for them.
                    this@UlikeMainPage.lifecycleScope.launch(Dispatchers.IO) {
                        packageInfo.setStylePackageState(4)
                        CreatorStyleManager.validateStylePackage(packageInfo)
                    }
                    dismiss()
                })
            }
            confirmDialog.show()
            // Also set by registerStyleDraftHandler. Setting it here as well keeps the draft from
            // being offered again once the dialog has been shown.
            styleDraftHandled = true
        }
    }

    // 创作者模块接管到主页, 重新建立主页模块
    fun changeToMainScene(projectEntity: StyleEffect?) {
        Logger.d("UlikeMainPage", "creatorChangeToMainScene: projectEntity = $projectEntity")
        // Does nothing when no creator is open, so a second finish callback is harmless.
        creatorFragment?.let { creatorFragment ->
            var tr = fragmentManager?.beginTransaction()
            tr?.remove(creatorFragment)
            // Lifts the STARTED cap that openCreatorWithProject put on the main page, in the same
            // transaction that removes the creator.
            tr?.setMaxLifecycle(mainCameraFragment, Lifecycle.State.RESUMED)
            creatorFragment.mcController.setCameraVisible(false)
            creatorFragment.setInteractive(false)
            mainCameraFragment.onPageEnter()
            tr?.commitAllowingStateLoss()
            creatorContainer?.visibility = View.GONE
            mainContentContainer?.visibility = View.VISIBLE

            currentScene = "main_module_scene"
            SplashLaunchUtils.creatorSceneActive = false
            // Clearing the field lets routeToCreator and currentFullScreenFragment treat the
            // creator as closed.
            this.creatorFragment = null

            cameraFragment.scene = "main_camera"

            // Posted after the scene has switched back, carrying the project entity from the
            // creator, which may be null.
            EventBus.getInstance().post(
                CreatorStyleExportEvent(projectEntity)
            )
        }
    }

    fun routeToCreator(route: String?, bundle: Bundle?) {
        if (route != null && route == "creator") {
            // With no creator open, the opening is queued as a UI-thread task that calls the
            // listener directly, not through the bus. If the throttle or a trial dialog stops it,
            // creatorFragment stays null and the safe call drops the route.
            if (creatorFragment == null) {
                creatorOpenPending = true
                UiThreadUtils.postWaitingTask {
                    openCreatorListener.matches(OpenCreatorModuleEvent(null))
                    creatorFragment?.handleRoute(route, bundle)
                    creatorOpenPending = false
                }
            } else {
                // With a creator already open, this waits until resumed, then 1000 ms, then for
                // the creator to be ready. It then reopens the creator (the listener always builds
                // a new one) and routes into that fragment.
                lifecycleScope.launchWhenResumed {
                    delay(1000)
                    creatorFragment?.whenReady {
                        lifecycleScope.launchWhenResumed {
                            openCreatorListener.matches(OpenCreatorModuleEvent(null))
                            creatorFragment?.handleRoute(route, bundle)
                        }
                    }
                }
            }
        } else {
            // Every route other than "creator", including null, goes to the main camera page.
            mainCameraFragment.handleRoute(route, bundle)
        }
        // A bundle with "transfer_gid" closes the music panel whatever the route is.
        if (bundle?.containsKey("transfer_gid") == true) {
            EventBus.getInstance().post(CloseMusicPanelEvent())
        }
    }

    /**
     * At most one panel is held. Any previous panel is released before a new one is created.
     */
    private var loginPanel: LynxPanel<FragmentActivity>? = null
    fun showLoginPanel() {
        val param = JSONObject()
        param.put("enter_from", "looks_favour_tab")
        loginContainer.visibility = View.VISIBLE
        // Sets the panel's top edge one screen width down. For example, on a screen 1080 px wide
        // the panel starts 1080 px from the top.
        loginContainer.layoutParams =
            (loginContainer.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = ScreenSize.getScreenWidth(context)
            }

        // Creator info stays hidden while the panel is shown. Both close callbacks below show it
        // again.
        CreatorInfoManager.hide()
        loginPanel?.release()
        // Both callbacks do the same teardown: release the panel, clear the field, hide the
        // container and show creator info.
        loginPanel = LynxPanelFactory.createPanel(requireActivity(), loginContainer, -1, -1,
            {
                loginPanel?.release()
                loginPanel = null
                loginContainer.visibility = View.GONE
                CreatorInfoManager.show()
            }, {
                loginPanel?.release()
                loginPanel = null
                loginContainer.visibility = View.GONE
                CreatorInfoManager.show()
            }, param)

    }

    fun getLayoutId() = R.layout.layout_main

    //   生命周期、全局监听相关逻辑
    ///////////////////////////////////////////////////////////////////////////

    private fun isCreatorScene(): Boolean {
        return currentScene == "creator_module_scene"
    }

    private fun currentFullScreenFragment(): FullScreenFragment? {
        // Any scene other than the main one maps to creatorFragment, which may be null. Callers
        // then fall back to default results.
        return if (currentScene == "main_module_scene") mainCameraFragment else creatorFragment
    }

    override fun onStart() {
        super.onStart()
        // This listener is registered only while the page is started, unlike the others, which
        // stay registered until onDestroy.
        EventBus.getInstance().register("OpenCreatorModuleEvent", openCreatorListener)
    }

    override fun onStop() {
        super.onStop()
        // Clears the push only when it lands on the main camera style panel, and only for the
        // group id cached at view creation.
        if (ReportConfig.isPush() && ReportConfig.getPushLandingPage() == "main_camera_style_panel") {
            ReportConfig.clearPushIfGroupMatches(cachedStylePanelState)
        }
        EventBus.getInstance().unregister("OpenCreatorModuleEvent", openCreatorListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the guide view to GuidanceManager, which onDestroyView resets.
        GuidanceManager.setPendingView(creatorUserGuide)
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // In the creator scene, the back key goes to the creator first, and the key is consumed
        // only if the creator handles it.
        if (this.isCreatorScene() && keyCode == KeyEvent.KEYCODE_BACK) {
            creatorFragment?.let {
                if (it.handleBackPressed()) {
                    return true
                }
            }
        }
        // A visible login container takes any key, not only back. It releases the panel, hides the
        // container and reports the key as consumed.
        if (loginContainer != null) {
            if (loginContainer.visibility == View.VISIBLE) {
                loginPanel?.release()
                loginContainer.visibility = View.GONE
                CreatorInfoManager.show()
                return true
            }
        }
        // Otherwise the page on screen decides, and a missing page reports the key as not handled.
        return currentFullScreenFragment()?.onKeyDown(keyCode, event) ?: false
    }
    fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return currentFullScreenFragment()?.onKeyUp(keyCode, event) ?: false
    }

    /**
     * Checks run in a fixed order: throttle, then each trial requirement. The first that applies
     * shows its trial dialog and stops the opening. Every path returns true.
     */
    private val openCreatorListener = object : EventListener {
        override fun matches(event: BaseEvent?): Boolean {
            if (ClickThrottle.isFastClick()) {
                return true
            }
            if (FreeTrialDialog.needsColorCorrectionVip()) {
                FreeTrialDialog.showDialog(requireActivity(), 2, false)
                return true
            }
            if (FreeTrialDialog.needsRhinoplastyVip()) {
                FreeTrialDialog.showDialog(requireActivity(), 18, false)
                return true
            }
            if (FreeTrialDialog.needsAegyoVip()) {
                FreeTrialDialog.showDialog(requireActivity(), 19, false)
                return true
            }
            if (FreeTrialDialog.isUsingSkinColorButNotVip()) {
                FreeTrialDialog.showDialog(
                    requireActivity(),
                    21,
                    false
                )
                return true
            }
            if (FreeTrialDialog.needsPupilVip()) {
                FreeTrialDialog.showDialog(requireActivity(), 22, false)
                return true
            }
            if (FreeTrialDialog.needsEyeDownVip()) {
                FreeTrialDialog.showDialog(requireActivity(), 23, false)
                return true
            }
            // The defaults apply to events of other types. Their empty path leads to the
            // no-project branch.
            var path: String? = ""
            var ratio: Int = 1
            var reuse: Boolean = false
            var extra: Map<String, String>? = null
            if (event is OpenCreatorModuleEvent) {
                path = event.content
                ratio = event.ratio
                reuse = event.shown
                extra = event.extras
            }
            // An empty path is treated like null. For example, content "" opens an empty creator
            // with ratio 1, and extra is dropped.
            if (path != null && path.isNotEmpty()) {
                openCreatorWithProject(path, ratio, reuse, extra)
            } else {
                openCreatorWithProject(null, reuse = reuse)
            }
            return true
        }
    }

    private val resetCameraListener = object : EventListener {
        // Hides the camera for every ReqResetCameraAllEvent and returns false.
        override fun matches(event: BaseEvent): Boolean {
            cameraFragment.onCameraHidden()
            return false
        }
    }

    /**
     * Given to each new creator as its finish callback, which returns the page to the main scene
     * with the creator's project.
     */
    private val styleProjectCallback = { projectEntity: StyleEffect? ->
        changeToMainScene(projectEntity)
    }

    // 编辑草稿初始化
    fun registerStyleDraftHandler() {
        if (styleDraftHandled) {
            return
        }
        // The flag is set right after the request, not when the callback runs, so a second
        // onVisible before the result cannot request again.
        CreatorStyleManager.requestStylePackage(::handlerStylePackageDraft)
        styleDraftHandled = true
    }

    /**
     * True holds the camera's touches back, false lets the camera take them again.
     */
    fun setCameraState(touchable: Boolean) {
        if (touchable) cameraFragment.disableTouchable() else cameraFragment.enableTouchable()
    }

    fun openCreatorWithProject(
        path: String? = null,
        ratio: Int = 1,
        reuse: Boolean = false,
        extra: Map<String, String>? = null
    ) {
        Logger.d("UlikeMainPage", "path: $path, ratio: $ratio")
        // The callback's path is the recorder's distortion path, not this method's path argument.
        // Its values are stored in DefaultDistortionStep statics whenever the recorder calls back.
        cameraFragment.getRecorder()?.fetchDistortionInfo { path, info ->
            Logger.d("UlikeMainPage", "\n fetch Distortion Info path = $path, info = $info \n")
            DefaultDistortionStep.distortionInfo = info
            DefaultDistortionStep.distortionPath = path
        }
        // 切换至创作者模式
        val tr = fragmentManager?.beginTransaction()
        if (creatorOpenPending) {
            mainCameraFragment.onEnterCreator(true)
            creatorOpenPending = false
        } else {
            mainCameraFragment.onEnterCreator(reuse)
        }
        // A new creator fragment is built on every call and replaces any fragment already in the
        // creator container.
        creatorFragment = CreatorOperationFragment(cameraFragment, mFinishCallback = styleProjectCallback)
        currentScene = "creator_module_scene"
        SplashLaunchUtils.creatorSceneActive = true
        creatorFragment?.apply {
            // Arguments are set only for a project path. A null path opens the creator without
            // arguments.
            if (path != null) {
                val bundle = Bundle().apply {
                    putString("project_path", path)
                    putString("key_enter_from", CreatorOperationFragment.NormalEnterFrom)
                    putInt("camera_ratio", ratio)
                    extra?.let {
                        // Copied into a HashMap because putSerializable needs a Serializable
                        // value.
                        putSerializable("path_map", HashMap(extra))
                    }
                }
                arguments = bundle
            }
            tr?.replace(R.id.fl_creator_container, this)
            // Caps the hidden main page at STARTED, so it is paused but not stopped while the
            // creator is shown.
            tr?.setMaxLifecycle(mainCameraFragment, Lifecycle.State.STARTED)
            tr?.commitAllowingStateLoss()
            // INVISIBLE keeps the main content's layout space, while the creator container becomes
            // visible over it.
            mainContentContainer?.visibility = View.INVISIBLE
            creatorContainer?.visibility = View.VISIBLE
            setInteractive(true)
            // The creator is the page on screen now (the main page left it in onEnterCreator): it
            // becomes the visible page once resumed, so its shutter's results open their pages.
            setInScreen(true)
            setFragmentVisible()
            // The shared camera is relabelled for the creator, and changeToMainScene sets it back
            // to "main_camera".
            this@UlikeMainPage.cameraFragment.scene = "creator_camera"
            this.cameraFragment = this@UlikeMainPage.cameraFragment
            sceneConfig = this@UlikeMainPage.cameraFragment
            refreshLayout()
        }
    }

    private val deviceIdListener = object : EventListener {
        override fun matches(event: BaseEvent?): Boolean {
            // Re-initialises the effect manager with a fresh config and requests provider data
            // only when the call returns true. Returns false either way.
            if (TtEffectManager.instance.initManager(EffectConfig())) {
                DataProvider.getInstance().request()
            }
            return false
        }
    }

    private val userPlaneListener = object : EventListener {
        override fun matches(event: BaseEvent?): Boolean {
            val isUserPlane = event is AddUserPlaneEvent
            // Copies the event's isOpen into enableEffectRt for the current session. If that
            // session has no state, nothing changes.
            CameraSessionManager.cameraSession.getCameraState(CameraSessionManager.currentSessionId)?.stateFields?.let {
                it.enableEffectRt?.value = (event as AddUserPlaneEvent).isOpen
            }
            return true
        }
    }

    fun pauseCameraPreview() {
        // Delegates to refreshCamera on the shared camera.
        cameraFragment.refreshCamera()
    }

    fun resetCamera() {
        // Does the same thing as resetCameraListener, but as a direct call.
        cameraFragment.onCameraHidden()
    }

}
