/*
 * Runs the main camera page and the custom-style publish flow on top of it. In onCreate it builds
 * a preview subcomponent, hands it to the FragmentMcController and registers an event listener.
 * Once the view exists it binds the scene and sets up the controllers. onPageEnter reloads the
 * scene, caches the flash strategy, syncs stored settings and turns preview on; onEnterCreator
 * turns preview off. Choosing a style opens a child PublishPageFragment, after a login panel if
 * the user is signed out. While that page shows, the camera is disabled and the effect is
 * cancelled without beauty; dismissing it reverses both and schedules a delayed state refresh.
 */
package com.draletro.beauty.mc.preview.page.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.bytedance.corecamera.camera.basic.makeup.MaleMakeupEffectController
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.state.flash.FlashMode
import com.bytedance.corecamera.util.NoValue
import com.bytedance.corecamera.util.WithValue
import com.bytedance.corecamera.state.EffectOperation
import com.lorsavia.lite.consumer.lynx.login.LoginPanel
import com.lorsavia.lite.consumer.lynx.login.LoginPanelFactory
import com.lorsavia.lite.creator.bean.PublishEntrance
import com.lorsavia.lite.creator.bean.PublishResult
import com.lorsavia.lite.creator.fragment.PublishPageFragment
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lorsavia.lite.creator.viewmodel.confined.PublishExitEvent
import com.lorsavia.liteinternational.R
import com.lemon.dataprovider.download.ResourceDownloadManager
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.app.AppContextHolder
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect
import com.draletro.beauty.blur.BodyVirtualizeRelaxUtil
import com.draletro.beauty.data.DataConfig
import com.draletro.beauty.data.FuApplication
import com.draletro.beauty.douyinshare.ShareIdManager
import com.draletro.beauty.gallery.ui.CreatorGalleryActivity
import com.draletro.beauty.guidance.GuidanceHelper
import com.draletro.beauty.guidance.GuidanceManager
import com.draletro.beauty.launch.SubscriptionReporter
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.libbaseuicomponent.screen.ScreenUtils
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.creator.CameraOperationBaseFragment
import com.draletro.beauty.mc.preview.creator.CreatorEnterListener
import com.draletro.beauty.mc.preview.di.component.McComponent
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper
import com.draletro.beauty.mc.preview.page.FragmentMcController
import com.draletro.beauty.mc.preview.page.PreviewPage
import com.draletro.beauty.mc.preview.page.main.creator.MainCameraScene
import com.draletro.beauty.mc.preview.panel.module.style.custom.CustomStyleAbility
import com.draletro.beauty.mc.preview.panel.module.style.custom.OpenPublishPageDelegate
import com.draletro.beauty.mc.preview.viewmodel.MainCameraViewModel
import com.draletro.beauty.panel.report.EventReporter
import com.draletro.beauty.publishcamera.PublishCameraActivity
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.model.BackPressedEvent
import com.draletro.beauty.view.hdcapture.HdCaptureSwitchHelper
import com.lm.components.log.Logger
import com.lm.components.passport.PassportManager
import com.lm.components.subscribe.SubscribeManager
import org.json.JSONObject

/**
 * initListener goes both to the base class and to the FragmentMcController made in init.
 * CreatorEnterListener and CustomStyleAbility supply onEnterCreator and onStyleSelected.
 */
class MainCameraFragment(
    sceneConfigRelevance: CameraHandle,
    initListener: com.draletro.beauty.mc.preview.page.PreviewPage.InitListener? = null
) : CameraOperationBaseFragment<McComponent>(sceneConfigRelevance, initListener), CreatorEnterListener, CustomStyleAbility {
    /**
     * Set in showPublishPage and cleared in dismissPublishPage, so it is non-null only while a
     * publish page was last opened and not yet dismissed.
     */
    private var publishFragment: PublishPageFragment? = null
    /**
     * Decides where onKeyDown sends key presses: to the publish page while true, otherwise to the
     * login panel or the base class.
     */
    private var publishShowing = false
    /**
     * Flash mode captured in onPageEnter and written back by syncCameraSettings; while it is null,
     * no flash strategy is restored.
     */
    private var cachedCameraState: FlashMode? = null
    private var guideView: RelativeLayout? = null
    /**
     * Created each time showLoginPanel runs and released when a key closes the visible login
     * container.
     */
    private var loginPanel: LoginPanel<FragmentActivity>? = null
    private val mainPagePresenter = MainCameraScene(this)
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mainViewModel: MainCameraViewModel
    /**
     * Registered in onCreate and unregistered in onDestroy under the same event name, so the same
     * instance must be used for both calls.
     */
    private val stylePanelListener = OpenPublishPageDelegate(this)
    /**
     * Exposes the helper as a plain public field to Java callers; onOpenGallery uses it to check
     * for and request permission.
     */
    @JvmField
    val permissionRequestHelper = PermissionRequestHelper()
    init {
        // Runs during construction, before onCreate, so mcController already exists when onCreate
        // attaches the component to it.
        mcController = FragmentMcController(initListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = AppContextHolder.instance.application as FuApplication
        // sceneConfig!! throws if no scene config is set. The built component first injects the
        // application and is then attached to the controller.
        application
            .appComponent
            .previewSubcomponentFactory
            .create(sceneConfig!!).build().apply { inject(application) }.let {
                mcController.attachComponent(it)
            }
        // Reading value creates the fragment-scoped view model now, not on first use.
        mainViewModel = viewModels<MainCameraViewModel>().value
        EventBus.getInstance().register("OpenPublishPageEvent", stylePanelListener)
    }

    override fun dispatchVisible() {
        super.dispatchVisible()
        // When the host intent's data is a share link, the shutter is prepared for recording. It
        // is also reset and the sidebar refreshed, but only if the shutter can currently shoot.
        activity?.intent?.dataString?.let {
            val shareResult = if (ShareIdManager.hasShareSource(it) && mcController.shutterController.canShoot()) {
                mcController.shutterController.resetShutter()
                mcController.commonMcController.onSideBarRefresh()
                WithValue(Unit)
            } else NoValue
            if (ShareIdManager.hasShareSource(it)){
                mcController.shutterController.prepareForRecord()
                WithValue(Unit)
            }else NoValue
        }

        Logger.e("sliver", "MainCameraFragment onFragmentVisible")
        EventReporter.getInstance().clearReportedEffectIds()
        EventReporter.getInstance().clearReportedFilterIds()
        // The reports above and this screen type are reset each time the page becomes visible.
        SubscriptionReporter.screenType = 0
        applyDisplayStyle()

        // The capture is finished only when the return-to-main flag is set and either a long video
        // or a non-original ratio is active. Clearing the flag afterwards stops the next
        // visibility from finishing it again.
        if (DataConfig.instance.isLongVideo || DataConfig.instance.ratioType != DataConfig.RatioType.ORIGINAL) {
            if (DataConfig.instance.isReturnToMain) {
                Logger.i("MainCameraFragment", "from long video, return to main page")

                mcController.shutterController.finishCapture()
                DataConfig.instance.isReturnToMain = false
            }
        }
    }

    override fun onViewReady(contentView: View, savedInstanceState: Bundle?) {
        super.onViewReady(contentView, savedInstanceState)
        // The scene is bound to the camera state before the controllers are set up on the same
        // view; settings are synced last so they act on the set-up controllers.
        mainPagePresenter.bindCameraStateWithScene(contentView, sceneConfigRelevance)
        mcController.setUp(requireActivity(), contentView, requireFragmentManager(), this)
        setBackPressEnabled(false)
        syncCameraSettings()
    }

    override fun getLayoutId() = R.layout.frag_camera_main
    override fun onDetach() {
        super.onDetach()
        // Lets the controller drop its hold on the detaching fragment.
        mcController.onDetach()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the scene, the event registration and the shutter listener taken in the earlier
        // lifecycle steps.
        mainPagePresenter.releaseScene(sceneConfigRelevance)
        EventBus.getInstance().unregister("OpenPublishPageEvent", stylePanelListener)
        mcController.shutterController.removeListener()
    }

    /**
     * Any key first dismisses the guidance and hides the guide view. While the publish page shows,
     * back goes to its onBackPressed (false if it is gone) and other keys return false. Otherwise
     * a visible login container is released and hidden and the key is consumed. If neither
     * applies, a BackPressedEvent is posted for any key and the base class decides.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        GuidanceManager.instance.dismiss()
        GuidanceHelper.instance.hide()
        guideView?.visibility = View.GONE
        if (publishShowing) {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                return publishFragment?.onBackPressed() ?: false
            }
        } else {
            view?.findViewById<FrameLayout>(R.id.publish_login_container)?.let {
                if ((it.visibility == View.VISIBLE)) {
                    loginPanel?.release()
                    // Looks the container up again through view!!, which throws if the view has
                    // already been destroyed.
                    view!!.findViewById<FrameLayout>(R.id.publish_login_container).visibility = View.GONE
                    return true
                }
            }
            EventBus.getInstance().post(BackPressedEvent())
            return super.onKeyDown(keyCode, event)
        }
        return false
    }

    /**
     * Pushes stored switches into the session's UI state. Every step is skipped when
     * CameraSessionManager has no UI state. Sensor focus counts as on only when the stored int
     * equals 1, so the default 0 gives false.
     */
    private fun syncCameraSettings() {
        // restore switch states from storage
        val isSensorOpen = SysConfigStorage.getInstance().getInt(20171, 0) == 1
        val cameraType = SysConfigStorage.getInstance().getInt(20171, 0)
        // The stored flag defaults to 1, so the front mirror counts as enabled when nothing has been
        // saved.
        val isFrontMirrorOpen = SysConfigStorage.getInstance().getInt("sys.mirror.switch.flag", 1) == 1

        CameraSessionManager.getCameraUiState()?.frontMirrorEnabled?.updateValue(isFrontMirrorOpen)
        CameraSessionManager.getCameraUiState()?.sensorFocusEnabled?.setValue(isSensorOpen)
        // Flash is restored only from the value cached in onPageEnter, not from storage.
        cachedCameraState?.let {
            CameraSessionManager.getCameraUiState()?.flashStrategy?.updateValue(it)
        }
        // Virtualize settings come from BodyVirtualizeRelaxUtil's current values, not from
        // storage.
        mcController.cameraApiController.setVirtualizeParams(
            BodyVirtualizeRelaxUtil.instance.isVirtualizeEnabled,
            BodyVirtualizeRelaxUtil.instance.blurRatio
        )
        // The delete-makeup setting is on when the stored value is 1, its default, and then the
        // male makeup is not reapplied.
        MaleMakeupEffectController.setDisabled(
            SysConfigStorage.getInstance().getInt("sys.delete.makeup.flag", 1) == 1
        )
    }

    private fun applyDisplayStyle() {
        // requireContext throws if the fragment is not attached when it becomes visible.
        HdCaptureSwitchHelper.applyHdCaptureStrategy(requireContext())
    }

    override fun onFragmentInvisible(fragment: FuFragment?) {
        super.onFragmentInvisible(fragment)
        // Replaces the intent data that dispatchVisible checked with Uri.EMPTY, so the same share
        // link is not handled again on the next visibility.
        activity?.intent?.setData(Uri.EMPTY)
        Logger.e("sliver", "MainCameraFragment onFragmentInvisible")
    }

    /**
     * Re-notifies the observers of five camera state fields without changing their values, so
     * listeners re-read the current state.
     */
    fun refreshCameraState() {
        CameraSessionManager.getCameraState()?.stateFields?.apply {
            frontFacingValue?.notifyObservers()
            touchTakeEnabled?.notifyObservers()
            previewFps?.notifyObservers()
            acneSpotEnabled?.notifyObservers()
            timeout?.notifyObservers()
        }
        // 刷新状态后立即同步一次设置
        syncCameraSettings()
    }

    override fun onPageEnter() {
        // Order matters here: the camera is made visible and the scene reloaded before settings
        // are applied and the camera API refreshed.
        setInScreen(true)
        mcController.setCameraVisible(true)
        mainPagePresenter.reloadScene(sceneConfigRelevance)
        mcController.applySettings()
        mcController.cameraApiController.refresh()
        // Entering the main page clears any forced virtualize state.
        BodyVirtualizeRelaxUtil.instance.isVirtualizeForced = false
        CameraSessionManager.getCameraUiState()?.let {
            // The cast throws ClassCastException if the stored flash strategy is not a FlashMode.
            cachedCameraState = it.flashStrategy.value as FlashMode
        }
        syncCameraSettings()
        // Preview is turned on when the main page is entered and off again in onEnterCreator.
        mcController.cameraApiController.setPreviewEnabled(true)
    }

    override fun onEnterCreator(visible: Boolean) {
        if (visible) {
            // Only when the creator becomes visible is the filter panel sent a "looks" message
            // carrying this label id as a string.
            val params = bundleOf("label_id" to (-88890L).toString())
            (mcController as FragmentMcController).filterPanelController.sendPanelMessage("looks", params)
        }
        setInScreen(false)
        mcController.setCameraVisible(false)
        // Leaving for the creator cancels the scene's effects without beauty; onPageEnter reloads
        // the scene on return.
        mainPagePresenter.cancelWithoutBeauty()
        mcController.cameraApiController.setPreviewEnabled(false)
    }

    /**
     * The login container is shown and its top margin set to the status bar height, so the panel
     * sits below the status bar. Both callbacks hide the container again, and only a successful
     * login continues to the publish page.
     */
    private fun showLoginPanel(styleEffect: StyleEffect) {
        val jsonObject = JSONObject().apply {
            put("enter_from", "publish_looks")
        }
        view!!.findViewById<FrameLayout>(R.id.publish_login_container).visibility = View.VISIBLE
        // The cast requires the container's parent to be a RelativeLayout.
        val params = view!!.findViewById<FrameLayout>(R.id.publish_login_container).layoutParams as RelativeLayout.LayoutParams
        params.topMargin = ScreenUtils.getStatusBarHeight(requireContext())
        view!!.findViewById<FrameLayout>(R.id.publish_login_container).layoutParams = params
        loginPanel = LoginPanelFactory.instance.create(
            activity = requireActivity(),
            parentView = view!!.findViewById<FrameLayout>(R.id.publish_login_container),
            callBackMode = -1,
            autoDismissAction = -1,
            onLoginSuccess = {
                view!!.findViewById<FrameLayout>(R.id.publish_login_container).visibility = View.GONE
                showPublishPage(styleEffect)
            },
            onDestory = {
                view!!.findViewById<FrameLayout>(R.id.publish_login_container).visibility = View.GONE
            },
            extJson = jsonObject,
        )
    }

    /**
     * Builds the publish page for the chosen style. The lock flag is taken from isUnlockPackage.
     * The page replaces whatever is in publish_container and joins the back stack;
     * commitAllowingStateLoss keeps the commit from throwing after state is saved.
     */
    private fun showPublishPage(styleEffect: StyleEffect) {
        CreatorReporter.instance.reportPublish()

        val bundle = Bundle().apply {
            putSerializable("style_result", styleEffect)
            putBoolean("lock_modify", styleEffect.isUnlockPackage)
        }
        publishFragment = PublishPageFragment(
            entrance = PublishEntrance.ENTRANCE_STYLE_CUSTOM_PANEL,
            mode = "modify",
            listener = publishCallback
        )
        publishFragment?.arguments = bundle
        childFragmentManager.beginTransaction()
            .replace(R.id.publish_container, publishFragment!!)
            .addToBackStack(null)
            .commitAllowingStateLoss()
        GuidanceHelper.instance.setGuideShowing(true)
        CreatorConfig.instance.report(
            page = "modify",
            type = "take_looks_tab",
            loginSuccess = 1,
            errorCode = "",
            effectId = styleEffect.localResourceId.toString(),
            effectName = styleEffect.displayName,
        )
        // The camera stays disabled and the effect set to CANCEL_WITHOUT_BEAUTY until
        // dismissPublishPage undoes both.
        mcController.cameraApiController.setCameraEnabled(false)
        CameraSessionManager.getEffectState()?.effectHolder?.run {
            value.operation = EffectOperation.CANCEL_WITHOUT_BEAUTY
            updateValue(value)
        }
        publishShowing = true
    }

    /**
     * The publish page calls back here. Activities started for a result report back through
     * onActivityResult, which hands each result to publishFragment.
     */
    private val publishCallback = object : PublishPageFragment.Listener {
        override fun onPublishCamera(ratio: Int, effectId: Long, settings: String, hasMusic: Boolean) {
            val intent = Intent(activity, PublishCameraActivity::class.java).apply {
                putExtra("key_camera_ratio", ratio)
                putExtra("key_effect_id", effectId)
                putExtra("BUNDLE_KEY_STYLE_SETTING", settings)
                putExtra("key_style_has_music", hasMusic)
                putExtra("key_scene_open_publish_camera", "publish_camera")
            }
            // The ratio, effect id, settings string and music flag from the publish page are
            // forwarded unchanged as extras.
            startActivityForResult(intent, 28)
        }

        override fun onPublishResult(res: PublishResult) {
            // The page is dismissed before the exit event is posted, so listeners see the camera
            // already re-enabled.
            dismissPublishPage()
            EventBus.getInstance().post(PublishExitEvent(res))
        }

        override fun onOpenCopyrightCamera() {
            val intent = Intent(activity, PublishCameraActivity::class.java).apply {
                putExtra("key_camera_ratio", 1)
                putExtra("key_open_camera_for_copyright", true)
                putExtra("key_scene_open_publish_camera", "publish_camera_copyright")
            }
            startActivityForResult(intent, 32)
        }

        // Without storage permission, and with an activity to ask from, the permission is asked
        // for instead; otherwise the creator gallery is opened for a result.
        override fun onOpenGallery() {
            if (!permissionRequestHelper.hasPermission() &&
                ActivityStack.activities.isNotEmpty()
            ) {
                permissionRequestHelper.requestPermission(ActivityStack.activities.last(), true)
                return
            }

            val intent = Intent(
                activity,
                CreatorGalleryActivity::class.java
            ).apply {
                putExtra("folder_name", "Camera")
                putExtra("enter_page", "creator_page_enter_gallery_page")
                putExtra("query_media_type", 1)
                putExtra("get_path_mode", true)
                putExtra("crop_mode", false)
                // The VIP flag is read from the subscription database at the moment the gallery
                // opens.
                putExtra("is.vip.user", SubscribeManager.instance.database.userVipInfo.isVipUser)
                putExtra("go_to_brush_page", false)
            }
            startActivityForResult(intent, 33)
        }
    }

    /**
     * Undoes showPublishPage. If no publish fragment is held, an empty transaction is committed
     * and the remaining resets still run.
     */
    fun dismissPublishPage() {
        CreatorReporter.instance.reportDismiss()
        childFragmentManager.beginTransaction().apply {
            publishFragment?.let { remove(it) }
        }.commitAllowingStateLoss()
        publishFragment = null
        publishShowing = false
        mcController.cameraApiController.setCameraEnabled(true)

        CameraSessionManager.getEffectState()?.effectHolder?.run {
            // The effect is switched back to APPLY and pushed through updateValue so observers
            // apply it again.
            value.operation = EffectOperation.APPLY
            updateValue(value)
        }

        scheduleDelayedRefresh() // 延迟执行复位操作
        GuidanceHelper.instance.setGuideShowing(false)
    }

    /**
     * 延迟100ms后刷新相机背景与相机状态
     */
    private fun scheduleDelayedRefresh() {
        mUiHandler.postDelayed({
            // Runs on mUiHandler after the delay and then re-syncs settings through
            // refreshCameraState.
            mcController.cameraBgController.updateRadio()
            refreshCameraState()
        }, 100)
    }

    override fun onStyleSelected(projectEntity: StyleEffect) {
        // A logged-in user goes straight to the publish page. Otherwise the failure is reported
        // with loginSuccess 0 and the login panel is shown, which opens the publish page once
        // login succeeds.
        if (PassportManager.instance.isLoggedIn(FuCore.getAppContext())) {
            showPublishPage(projectEntity)
        } else {
            CreatorConfig.instance.report(
                page = "modify",
                type = "take_looks_tab",
                loginSuccess = 0,
                errorCode = "not_logged_in",
                effectId = projectEntity.localResourceId.toString(),
                effectName = projectEntity.displayName,
            )
            showLoginPanel(projectEntity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the publish fragment if one is held, whichever activity
        // produced it.
        publishFragment?.onActivityResult(requestCode, resultCode, data)

        // Any result except request code 19 schedules the delayed camera refresh.
        if (requestCode != 19) {
            scheduleDelayedRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // The background-blur observers are re-notified once the view exists, so the new view
            // picks up the current value.
            CameraSessionManager.getCameraUiState()?.bgBlurEnabled?.notifyObservers()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume marks the main camera as the front scene for resource downloads.
        ResourceDownloadManager.setFrontScene("scene_main_camera")
    }

    companion object
}
