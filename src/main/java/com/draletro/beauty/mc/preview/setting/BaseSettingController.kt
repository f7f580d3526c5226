/*
 * Binds a settings module (the Contoller type) to the preview page, feeds it camera, flash, grid
 * and panel state, and routes the module's callbacks back to camera, shutter, exposure and
 * reporting. bindView is the entry point: it builds the module through createController with
 * settingListener as its host, registers three event bus listeners and a settings listener, then
 * runs checkHqCaptureDefault. onDestroy removes those listeners, clears pending mainHandler work
 * and destroys the module. Until bindView runs, controller is null and every controller?. call is
 * skipped. Integer keys in SysConfigStorage gate several answers, and many open no-op hooks are
 * left for subclasses.
 */
package com.draletro.beauty.mc.preview.setting

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.camera.stats.CameraRatioStats
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.config.data.CoreSettingsHandler
import com.bytedance.corecamera.state.flash.FlashMode
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.bytedance.corecamera.util.CameraConfigFactory
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.binding.filter.PermissionController
import com.draletro.beauty.mc.preview.business.module.PreviewPostureEvent
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler
import com.draletro.beauty.mc.preview.exposure.ExposureController
import com.draletro.beauty.mc.preview.setting.module.controller.Resettable
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModule
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.launch.CameraEventReporter
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.info.CommonInfo
import com.lm.components.log.Logger
import com.lm.components.utils.NotchUtils
import com.lm.components.utils.ScreenUtils
import javax.inject.Inject

/**
 * Contoller is the settings module type; a subclass picks it and supplies the instance by
 * overriding one of the create hooks.
 */
abstract class BaseSettingController<Contoller : SettingModule> : SettingView {
    /**
     * These injected collaborators must be set before bindView or any host callback runs, since
     * reading a lateinit field earlier throws.
     */
    @Inject
    lateinit var commonMcController: PreviewStageController
    @Inject
    lateinit var cameraApiController: ICameraApiController
    @Inject
    lateinit var shutterController: ShutterController
    @Inject
    lateinit var cameraBgController: CameraBgController
    @Inject
    lateinit var permissionController: PermissionController
    @Inject
    lateinit var deepLinkController: ChildEventHandler
    @Inject
    lateinit var exposureController: ExposureController
    /**
     * Assigned only in bindView, and only this class can set it; before that it is null, so all
     * forwarding below does nothing.
     */
    var controller: Contoller? = null
        private set
    /**
     * getSettingTitle returns this value unchanged; this class never writes it after the initial
     * "3:4".
     */
    var ratio = "3:4"
    /**
     * Holds the callback from the latest runOnReady call, each call replacing the previous one;
     * only this class can set it.
     */
    var pendingCallback: (() -> Unit)? = null
        private set

    /**
     * Main-thread handler for the HQ capture check, the flash refresh and the shutter re-enable;
     * onDestroy drops all its pending work.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /*TTSettings有更新的话判断是否需要更新*/
    private val ttSettingsListener = object : SettingsFacade.SettingsListener {
        override fun onSettingsChanged() {
            // Each MethodCollector.i/o pair with the same number brackets a body; the class uses
            // this pattern throughout. A settings change reruns the HQ check, whose real work is
            // posted to the main thread.
            MethodCollector.i(85658)
            checkHqCaptureDefault()
            MethodCollector.o(85658)
        }
    }

    /**
     * Host handed to the module in bindView; the module's UI callbacks come back through it and
     * become camera, shutter, exposure or reporting calls, or go on to this class's open hooks.
     */
    private val settingListener = object : SettingHost {
        override fun switchCamera() {
            cameraApiController.switchCameraFacing()
        }

        override fun setRatio(category: Int, ratio: Int) {
            MethodCollector.i(85666)
            // The ratio argument picks the grid struct; its camera ratio and the raw ratio both go
            // to onGridChanged.
            val gridHandler = GridStructHardCode.getGridStruct(ratio)
            val cameraGridRatio = gridHandler.getCameraRatio()
            onGridChanged(cameraGridRatio, ratio)
            val stateFields = CameraSessionManager.getCameraUiState()
            // With no camera UI state the preview update is skipped, but the mode change is still
            // reported below.
            if (stateFields != null) {
                // Ratio 5 turns on the extra flag of getPreviewRadio; the preview ratio notifies
                // observers, then the front-facing flag is set again to its own value without
                // notifying.
                stateFields.previewRadio.setValueAndNotify(CameraConfigFactory.getPreviewRadio(cameraGridRatio, ratio == 5))
                stateFields.frontFacingValue.setValueQuietly(stateFields.frontFacingValue.value)
            }
            CameraEventReporter.reportSettingModeChange(ratio)
            MethodCollector.o(85666)
        }

        override fun setSmoothLevel(level: Float) {
            MethodCollector.i(85671)
            cameraApiController.setSmoothLevel(level)
            MethodCollector.o(85671)
        }

        override fun onBgBlurChanged(isOn: Boolean, blurLevel: Float) {
            MethodCollector.i(85670)
            cameraApiController.setBgBlur(isOn, blurLevel)
            // Turning blur on also runs onFlashChanged, turning it off does not; the menu
            // visibility then follows isOn.
            if (isOn) onFlashChanged()
            setMenuVisible(isOn)
            // enter_from is long_video while the shutter is busy, otherwise home_page.
            EventReporter.reportEvent("click_virtual_effect_icon", hashMapOf(
                    "click" to if (isOn) "on" else "off",
                    "enter_from" to if (shutterController.isBusy()) "long_video" else "home_page"))
            MethodCollector.o(85670)
        }

        override fun isAssistMode(): Boolean {
            MethodCollector.i(85664)
            // Answers with shouldHideSetting, not with this class's protected isAssistMode hook.
            val shouldHideSetting = shouldHideSetting()
            MethodCollector.o(85664)
            return shouldHideSetting
        }

        override fun onSwitchCameraClick() {
            MethodCollector.i(85668)
            cameraApiController.switchCamera()
            // The report reads isUseFrontCamera after switchCamera has been called.
            CreatorReporter.reportClick("click_icon", isUseFrontCamera())
            MethodCollector.o(85668)
        }

        override fun hidePanel() {
            MethodCollector.i(85669)
            onSettingClosed()
            MethodCollector.o(85669)
        }

        override fun onClearClick() {
            MethodCollector.i(85659)
            // Needs an activity; when getActivity returns null no permission check runs.
            commonMcController.getActivity()?.let { shutterController.checkPermission(it) }
            MethodCollector.o(85659)
        }

        override fun onAssistButtonClick() {
            MethodCollector.i(85662)
            handleAssistButtonClick()
            // The hook runs before the click is reported.
            trackAssistClick()
            MethodCollector.o(85662)
        }

        override fun isAssistInviteEnabled(): Boolean {
            MethodCollector.i(85663)
            // Answers with isSettingBlocked, not with this class's protected isAssistInviteEnabled
            // hook.
            val isSettingBlocked = isSettingBlocked()
            MethodCollector.o(85663)
            return isSettingBlocked
        }

        override fun setCameraSettingsShown(shown: Boolean) {
            MethodCollector.i(85660)
            // Only showing hides the exposure bar; hiding the settings leaves the bar as it is.
            if (shown) exposureController.hideExposureBar()
            MethodCollector.o(85660)
        }

        override fun setGridVisible(visible: Boolean) {
        }

        override fun setFlashOn(isOn: Boolean) {
            MethodCollector.i(85665)
            // isTorchActive is called for its side effect too: in torch mode with the panel
            // showing it turns the torch on and returns true, so the log line appears only when it
            // returns false.
            if (!isTorchActive()) Logger.i(TAG, "lightClick flashMode $isOn")
            MethodCollector.o(85665)
        }

        override fun setSelectedIndex(index: Int) {
            MethodCollector.i(85661)
            onModeSelected(index)
            MethodCollector.o(85661)
        }

        override fun onGalleryClick(from: String) {
            MethodCollector.i(85667)
            handleGalleryClick(from)
            MethodCollector.o(85667)
        }
    }

    private val deviceUpdateListener = object : EventListener {
        // Every offered event gets false back after a flash refresh is scheduled through
        // hideFlashPanel.
        override fun matches(event: BaseEvent): Boolean {
            MethodCollector.i(85672)
            hideFlashPanel()
            MethodCollector.o(85672)
            return false
        }
    }

    private val postureListener = object : EventListener {
        override fun matches(event: BaseEvent): Boolean {
            MethodCollector.i(85673)
            // The menu shows unless the posture event is suppressed; other event types leave it
            // alone.
            if (event is PreviewPostureEvent) setMenuVisible(!event.suppressed)
            MethodCollector.o(85673)
            return false
        }
    }

    private val deviceEventListener = object : EventListener {
        override fun matches(event: BaseEvent): Boolean {
            MethodCollector.i(85674)
            // Each offered event tells the module its configuration changed.
            controller?.onConfigChanged()
            MethodCollector.o(85674)
            return false
        }
    }

    /**
     * Makes the settings module the controller drives. The panels name this hook three ways
     * (createController, createSettingModule, createModule); each panel overrides one, and the
     * others lead to it.
     */
    open fun createController(view: View, fragment: Fragment, listener: SettingHost): Contoller =
        createSettingModule(view, fragment, listener)

    open fun createSettingModule(container: View, fragment: Fragment, settingHost: SettingHost): Contoller =
        createModule(container, fragment, settingHost)

    open fun createModule(view: View, fragment: Fragment, settingCallback: SettingHost): Contoller =
        createController(view, fragment, settingCallback)

    /**
     * The page's view exists: the settings bind to it.
     */
    override fun onViewCreated(activity: Activity, fragment: Fragment, view: View) {
        bindView(activity, fragment, view)
    }

    /** Without a side bar on the page, none is shown or enabled. */
    open fun isSideBarShown(): Boolean = false

    open fun isSideBarEnabled(): Boolean = false

    open fun hideView() {
        setMenuVisible(false)
    }

    open fun onResume() {
        controller?.onResume()
    }

    open fun onPause() {
        controller?.onPause()
    }

    open fun onModeChanged(grid: Int, struct: Int) {}

    protected open fun updateSettingHeight() {}

    open fun onAssistCameraClick() {}

    protected open fun showAssistQuitDialog() {}

    protected open fun isAssistInviteEnabled(): Boolean = false

    protected open fun isAssistMode(): Boolean = false

    open fun onFilterPanelStateChanged(isShow: Boolean) {}

    open fun onSettingVisibilityChanged(isVisible: Boolean) {}

    open fun onMusicChanged(index: Int) {}

    open fun onModuleSelected(tabIndex: Int) {}

    open fun onAlbumClick(from: String) {}

    open fun openGallery(from: String) {
        openGalleryFrom(from)
    }

    override fun setPanelShown(isShow: Boolean) {}

    open fun reportSceneClick(scene: String) {}

    open fun release() {}

    open fun onModeSelected(index: Int) {}

    override fun getCameraIndex(): Int {
        // Key 20093 maps 1 to 3 and 2 to 7; a missing key or any other stored value gives 0, which
        // makes isRecordingEnabled false.
        return when (SysConfigStorage.getInstance().getInt(20093, 0)) {
            1 -> 3
            2 -> 7
            else -> 0
        }
    }

    override fun enableTouchFocus() {
        // Forwards to the module's onRecordStart; disableTouchFocus pairs with onRecordStop.
        controller?.onRecordStart()
    }

    override fun disableTouchFocus() {
        controller?.onRecordStop()
    }

    override fun resetZoom() {
        controller?.onRefresh()
    }

    override fun isGridEnabled(): Boolean {
        var isGrid = false
        // Feature 5 is queried only when feature 2 returned false. setDisplayMode(true) runs
        // on every call, whatever the result.
        if (controller?.isFeatureEnabled(2) == true) isGrid = true
        if (!isGrid && controller?.isFeatureEnabled(5) == true) isGrid = true
        controller?.setDisplayMode(true)
        // Example: feature 2 false and feature 5 true gives true; with no controller the result is
        // false and setDisplayMode is skipped.
        return isGrid
    }

    override fun isFlashEnabled(): Boolean {
        val flag = SysConfigStorage.getInstance().getInt(20092, 0)
        // Only when key 20092 holds 1 does the module's canHandleBack decide; any other value or a
        // null controller gives false.
        if (flag == 1) return controller?.canHandleBack() ?: false
        return false
    }

    override fun isCompositionEnabled(): Boolean {
        // A missing composition key reads 0, so it is off by default; the delete-makeup and mirror
        // keys below read 1 when missing, so they are on by default.
        return 1 == SysConfigStorage.getInstance().getInt("sys_camera_composition", 0)
    }

    override fun isDeleteMakeupEnabled(): Boolean {
        return 1 == SysConfigStorage.getInstance().getInt("sys.delete.makeup.flag", 1)
    }

    override fun isFrontMirrorEnabled(): Boolean {
        return 1 == SysConfigStorage.getInstance().getInt("sys.mirror.switch.flag", 1)
    }

    override fun isSoundEnabled(): Boolean {
        // Feature 6 of the module; isBeautyEnabled returns this same value.
        return controller?.isFeatureEnabled(6) ?: false
    }

    override fun onDestroy() {
        // Pending handler work is dropped before the module is destroyed, so a queued flash
        // refresh or HQ task can't reach it afterwards.
        SettingsFacade.getInstance().removeListener(ttSettingsListener)
        mainHandler.removeCallbacksAndMessages(null)
        controller?.onDestroy()
        EventBus.getInstance().unregister("UpdateDeviceInfoEvent", deviceUpdateListener)
        EventBus.getInstance().unregister("PostureDisplayEvent", postureListener)
        EventBus.getInstance().unregister("event_device_update", deviceEventListener)
    }

    /**
     * 获取设置类型
     */
    override fun getSettingType(): Int {
        // Constant 2; refreshLayout stores it as the target camera ratio, and isSettingEnabled
        // treats type 2 as always on.
        return 2
    }

    /**
     * 重置PreViewSetting配置
     */
    override fun resetSettings() {
        (controller as? Resettable)?.reset()
    }

    /**
     * PreViewSetting View绑定
     * @param act Activity
     * @param fragment 依附的Fragment
     * @param view SettingView
     */
    override fun bindView(act: Activity, fragment: Fragment, view: View) {
        // Built first, so the listeners registered next and the HQ check have a module to forward
        // to.
        controller = createController(view, fragment, settingListener)
        EventBus.getInstance().register("UpdateDeviceInfoEvent", deviceUpdateListener)
        EventBus.getInstance().register("PostureDisplayEvent", postureListener)
        EventBus.getInstance().register("event_device_update", deviceEventListener)
        SettingsFacade.getInstance().addListener(ttSettingsListener)
        // The HQ check runs once here and again on every settings change.
        checkHqCaptureDefault()
    }

    open fun hasScreenWidth(): Boolean {
        // True only for a width above 0, whatever getActivity returns.
        return ScreenSize.getScreenWidth(commonMcController.getActivity()) > 0
    }

    protected open fun handleAssistButtonClick() {}

    protected open fun isSettingBlocked(): Boolean {
        return false
    }

    protected open fun onSettingClosed() {}

    override fun isShutterControllerAccess() {}

    protected open fun shouldHideSetting(): Boolean {
        return false
    }

    override fun hideFlashPanel() {
        Logger.i(TAG, "updateFlashTips")
        // Posted, so onCameraUpdated runs on the main thread with isTorchOn read when the task
        // runs, not when it is posted.
        mainHandler.post {
            MethodCollector.i(85657)
            controller?.onCameraUpdated(isTorchOn())
            MethodCollector.o(85657)
        }
    }

    override fun disableSettingControls() {
        controller?.onPause()
    }

    override fun enableSettingControls() {
        controller?.onStop()
    }

    open fun isFrontFlashOn(): Boolean {
        // Feature 7 of the module; isPanelVisible returns this, so toggleSettings and
        // isModeSupported depend on it.
        return (controller?.isFeatureEnabled(7) ?: false)
    }

    /**
     * isSupported is checked first, so flashState is read only for a supported camera.
     */
    fun isTorchOn() = cameraApiController.isSupported && cameraApiController.flashState!!

    open fun handleGalleryClick(from: String) {
    }

    override fun initViews() {
    }

    override fun refreshLayout() {
        val settingType = getSettingType()
        CameraRatioStats.targetCameraRatio = settingType
        CameraRatioStats.targetFront = false
        // Targets the ratio from getSettingType with the rear camera, and passes -1 as the raw
        // ratio, where setRatio passes the chosen one.
        onGridChanged(settingType, -1)
    }

    fun trackAssistClick() {
        // Each call reports the same fixed enter_from_page value.
        EventReporter.getInstance().reportMapEventDefault("click_assist_button",
                mutableMapOf<String, String>().apply {
                    put("enter_from_page", "main")
                })
    }

    fun checkHqCaptureDefault() {
        val isHqCaptureDefaultOpen = CoreSettingsHandler.globalSwitchSettings.isHqCaptureDefaultOpen()
        Logger.d(TAG, "isHqCaptureDefaultOpen status: $isHqCaptureDefaultOpen")
        // Goes ahead only when the global switch opens HQ by default and key 20229 is not 1;
        // otherwise it only logs.
        if (isHqCaptureDefaultOpen && SysConfigStorage.getInstance().getInt(20229, 0) != 1) {
            // Deferred to the main thread, so panel, interactivity and shutter state are read when
            // the task runs.
            mainHandler.post {
                MethodCollector.i(85655)
                // HQ turns on only when the panel shows, the stage isn't interactive and the
                // shutter is clickable; otherwise it logs and leaves HQ off.
                if (commonMcController.isPanelShowing()
                        && !commonMcController.isInteractive && shutterController.isShutterClickable()) {
                    Logger.d(TAG, "open hq capture")
                    // Stored before setHqState. isModeSupported reads this key back into its log
                    // line.
                    SysConfigStorage.getInstance().setInt(20171, 1)
                    controller?.setHqState(true)
                } else {
                    Logger.d(TAG, "unable to open hqCapture，主拍状态问题")
                }
                MethodCollector.o(85655)
            }
        } else {
            Logger.d(TAG, "unable to open hqCapture, settings未开启或用户已有主动切换开关行为")
        }
    }

    protected fun getRatioName(currentRatio: Int, mode: Int): String {
        // Mode 5 wins over the ratio. Ratio 0 on 1080x2400: 2400/1080 ≈ 2.22 > 1.78, so full; on
        // 1080x1920 the quotient equals 16/9, not above it, so 9:16. A width of 0 gives an
        // infinite quotient, so full. Unknown ratios give 9:16.
        return if (mode == 5) "Round" else when (currentRatio) {
            0 -> if (ScreenUtils.getScreenHeight().toDouble() / ScreenUtils.getScreenWidth() > 16.0 / 9) "full" else "9:16"
            1 -> "3:4"
            2 -> "1:1"
            else -> "9:16"
        }
    }

    override fun updateLayout() {
        // Shows the module panel, clears its flag and hides the menu, in that order.
        controller?.onPanelShow()
        controller?.onFlagChanged(false)
        setMenuVisible(false)
    }

    fun delayedCapture() {
        // Disables the shutter's click, then enables it again 400 ms later.
        shutterController.disableShutterClick()
        // onDestroy removes this task, so a destroy within 400 ms leaves the shutter click
        // disabled.
        mainHandler.postDelayed({
            MethodCollector.i(85656)
            shutterController.enableShutterClick()
            MethodCollector.o(85656)
        }, 400)
    }

    override fun setCameraCallback(mode: FlashMode) {
        controller?.setCameraInfo(mode)
    }

    open fun isTorchActive(): Boolean {
        // No camera state reads as null, not TORCH, so the answer is false.
        val flashMode = CameraSessionManager.getCameraState()?.stateFields?.flashStrategy?.value
        if (flashMode != FlashMode.TORCH) return false
        val isFlashEnalbed = cameraApiController.flashState ?: false
        // A null flash state counts as false. Example: TORCH, panel showing, flash state null
        // turns the torch on and returns true; TORCH with the panel hidden returns false and
        // leaves the torch alone.
        if (commonMcController.isPanelShowing()
                && (isFlashEnalbed == false || isTorchOn())) {
            cameraApiController.setTorchEnabled(true)
            return true
        }
        return false
    }

    override val isRecordingEnabled: Boolean
        get() {
        var allowRecording = true
        // False exactly when key 20093 is neither 1 nor 2.
        if (getCameraIndex() == 0) allowRecording = false
        return allowRecording
    }

    override val isBeautyEnabled: Boolean
        get() {
        return isSoundEnabled()
    }

    override val isPanelVisible: Boolean
        get() {
        return isFrontFlashOn()
    }

    override fun openGalleryFrom(file: String) {
        // openGallery ends here; with no module the path is not loaded.
        controller?.loadGalleryFromPath(file)
    }

    /**
     * Opens the settings panel, or closes it when it shows.
     */
    override fun toggleSettings() {
        // With no module isPanelVisible is false, so the show branch runs and is skipped by the
        // null check.
        if (isPanelVisible) controller?.onPanelHide() else controller?.onPanelShow()
    }

    open fun trackCameraSwitch(scene: String) {
        EventReporter.getInstance().reportMapEventDefault("click_camera_front_rear",
                hashMapOf("camera" to if (isUseFrontCamera()) "front" else "rear", "scene" to scene))
    }

    override fun setPanelEnabled(enabled: Boolean) {
        controller?.setPanelEnabled(enabled)
    }

    override fun setMusicMode(mode: Int) {
        // Music mode 1 disables the panel; any other mode enables it.
        controller?.setPanelEnabled(mode != 1)
    }

    /**
     * Uses the protected isAssistMode hook, false unless a subclass overrides it.
     */
    override fun isModeLocked(): Boolean = isAssistMode()

    override fun isUseFrontCamera(): Boolean {
        // Counts as front when there is no camera UI state or no flag value.
        return CameraSessionManager.getCameraUiState()?.frontFacingFlag?.value ?: true
    }

    override fun setFlashVisible(visible: Boolean) {
        controller?.setVisible(visible)
    }

    override fun setTimerVisible(isEnable: Boolean) {
        // The menu and the module's touchability always change together.
        setMenuVisible(isEnable)
        controller?.setTouchable(isEnable)
    }

    override fun setGalleryIconVisible(visible: Boolean) {
        controller?.setGalleryIconVisible(visible)
    }

    override fun setSettingEnabled(enabled: Boolean) {
        CameraSessionManager.getCameraUiState()?.touchTakeEnabled?.let {
            // Keeps the current value and passes the inverse of enabled as the second argument,
            // without notifying.
            it.setValueQuietly(it.value, !enabled)
        }
        // The module gets the inverse too: enabled false calls onFlagReset(true).
        controller?.onFlagReset(!enabled)
    }

    override fun setGridVisible(visible: Boolean) {
        controller?.onFlagChanged(visible)
        // Only showing forces the menu visible; hiding leaves the menu as it was.
        if (visible) setMenuVisible(true)
    }

    /**
     * Empty here, so every setMenuVisible call in this class does nothing unless a subclass
     * overrides it.
     */
    override fun setMenuVisible(visible: Boolean) {    }

    /**
     * On a large screen, type 1 is always off. Type 3 needs a shade height above 0. Type 1 needs
     * a screen width above 0 or a notch. Type 2 is always on. Any other type is off.
     */
    protected fun isSettingEnabled(settingType: Int): Boolean {
        // Example: type 1 on a phone with screen width 1080 gives true, but false on a large
        // screen whatever the width; type 3 with shade height 0 gives false.
        return when {
            (CommonInfo.isLargeScreen() && settingType == 1) -> false
            (settingType == 3 && CameraShadeView.getShadeHeight() > 0
                    || (settingType == 1 && (hasScreenWidth() || NotchUtils.hasNotch(FuCore.getCore().context))
                    || settingType == 2))
            -> true
            else -> false
        }
    }

    override fun setPreviewMode(mode: Int) {
        val largeSpecialMode = mode == 1 && CommonInfo.isLargeScreen()
        // previewHidden is false for modes 0 and 3, and for mode 1 on a large screen; otherwise it
        // is true. Example: mode 2 passes isSettingEnabled true and previewHidden true.
        val previewHidden = (mode == 0 || mode == 3 || largeSpecialMode) == false
        controller?.onSizeChanged(isSettingEnabled(mode), previewHidden)
        // Runs the flash hook after each preview mode change.
        onFlashChanged()
    }

    protected open fun onFlashChanged() {}

    override fun isModeSupported(mode: Int): Boolean {
        val isFront = isUseFrontCamera()
        val isTimerOpen = isPanelVisible
        // No camera state counts as OFF, which answers false below.
        val cameraFlashMode: FlashMode = CameraSessionManager.getCameraState()?.stateFields?.flashStrategy?.value ?: FlashMode.OFF
        // Only logged; the HD key stored by checkHqCaptureDefault does not change the result.
        val flagHD = SysConfigStorage.getInstance().getInt(20171, 0) == 1
        Logger.i(TAG, "decidedFlashMode current $cameraFlashMode, HD? $flagHD, front? $isFront, type? $mode, isSoftFlash? $isTimerOpen")
        // Rear camera, or front camera with isPanelVisible, goes on. Example: rear, strategy
        // neither OFF nor TORCH, mode 2 turns the torch on and returns true; mode 1 turns it off
        // and still returns true.
        if (cameraFlashMode != FlashMode.OFF && (!isFront || isTimerOpen)) {
            // TORCH answers false without touching the torch.
            if (cameraFlashMode == FlashMode.TORCH) return false
            cameraApiController.setTorchEnabled(mode == 2)
            return true
        }
        return false
    }

    override fun setCaptureMode(mode: Int) {
        // The delay-take type is always 3; only the mode varies.
        controller?.setDelayTake(3, mode)
    }

    override fun setAlpha(percent: Float) {
        controller?.setAlpha(percent)
    }

    override fun getSettingTitle(): String {
        return ratio
    }

    override fun runOnReady(callback: () -> Unit) {
        pendingCallback = callback
    }

    override fun switchCameraFromScreen() {
        cameraApiController.switchCamera()
        trackCameraSwitch("screen")
    }

    override fun showView() {
        // Hides the module panel while showing the menu, where hideView only hides the menu.
        controller?.onPanelHide()
        setMenuVisible(true)
    }

    override fun getGridRatio(): Float {
        // Always the default grid struct's ratio, whatever ratio is selected.
        return GridStructHardCode.getDefaultGridStruct().getRatio()
    }

    override fun isMirrorSupported(): Boolean {
        // Follows the delete-makeup key, not the mirror switch key that isFrontMirrorEnabled
        // reads.
        return isDeleteMakeupEnabled()
    }

    companion object {
        /**
         * Log tag for every Logger call in this class.
         */
        private const val TAG = "BaseSettingController"
    }

}
