/*
 * Drives the camera-type bar on the preview screen: it finds a CameraTypeView and its cut-same
 * bottom view in bindView, and most later calls forward to that view through ?. until then. When
 * the user picks a type, the listener built in init reconfigures the shutter, filter panel, side
 * bar, settings, music panel and camera API, may start another activity, and reports a click
 * event. A shoot-same red-dot count is loaded from the network on bind and on login, and cleared
 * on logout and on "MessageTabRedDotUpdate" events. bindView registers these listeners, and
 * onDestroy removes the guide listener, the event-bus listener and the passport listener.
 */
package com.draletro.beauty.mc.preview.cameratype

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.util.PrefManager
import com.lorsavia.lite.consumer.lynx.settings.LynxSingletons
import com.lorsavia.lite.consumer.lynx.utils.LynxAccountHolder
import com.lorsavia.lite.consumer.lynx.utils.NetUtil
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.config3.ConfigHolder
import com.draletro.beauty.config3.ProcessorRegistrar
import com.draletro.beauty.config.template.DraftFlags
import com.draletro.beauty.config.template.VideoTemplateManager
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.guidance.CreatorUserGuideView
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.cameratype.module.CameraTypeView
import com.draletro.beauty.mc.preview.control.CameraApiController
import com.draletro.beauty.mc.preview.guide.manager.SceneGuideListener
import com.draletro.beauty.mc.preview.guide.manager.UserGuideManager
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.report2.ReportConfig
import com.draletro.beauty.panel.report.EventReporter as PoseReporter
import com.draletro.beauty.sdkstub.PlaceholderHelper
import com.draletro.beauty.sdkstub.ServiceInitializer
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.ShootSameRedDotEntity
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager
import com.draletro.beauty.subscribe.ui.SubDetailActivity
import com.lm.components.passport.PassportListener
import com.lm.components.passport.PassportManager
import com.lm.components.utils.SettingsStore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainCameraTypeController @Inject constructor() : CameraTypeController {

    /**
     * Stays null until bindView, so most calls made earlier do nothing. setInteractive(true) is
     * the exception, because it dereferences the view with !!.
     */
    var cameraTypeView: CameraTypeView? = null
        private set

    @Inject
    lateinit var commonMcController: PreviewStageController

    @Inject
    lateinit var sideBarController: SideBarController

    @JvmField
    var firstShootSameTipShown = false

    @Inject
    lateinit var shutterController: ShutterController

    @Inject
    lateinit var settingController: SettingView

    @Inject
    lateinit var musicController: MusicPanel

    @Inject
    lateinit var filterPanelController: FilterPanelController

    @Inject
    lateinit var cameraApiController: CameraApiController
    /**
     * markMaterialGuidePlayed sets this, and showGuideDelayed passes it on as the second tip flag.
     */
    @JvmField
    var secondShootSameTipShown = false
    /**
     * Shown only when type 4 is chosen. It is hidden for types 1, 2 and 3, and for type 5 once its
     * activity starts.
     */
    var cutSameBottomView: View? = null
        private set
    /**
     * bindView registers this under "MessageTabRedDotUpdate", and onDestroy unregisters it with
     * the same key.
     */
    private val messageTabListener: EventListener
    /**
     * bindView adds this to PassportManager, and onDestroy removes it. Login refreshes the red dot
     * and logout clears it.
     */
    private val passportListener: PassportListener
    /**
     * Loaded in bindView. While it is null, the logged-in branch of refreshShootSameRedDot leaves
     * the count as it is.
     */
    var shootSameRedDotEntity: ShootSameRedDotEntity? = null
        private set
    /**
     * bindView adds this to the view. It holds all per-type reactions in onTypeChanged.
     */
    private val chooseCameraTypeListener: CameraTypeView.CameraTypeListener
    /**
     * Short-circuits: isSupported is not asked when the camera is not ready.
     */
    fun isCameraApiReady(): Boolean {
        MethodCollector.i(85522)
        // onTypeChanged uses this result to decide whether the side-bar record button can be
        // clicked.
        val result = cameraApiController.isCameraReady() && cameraApiController.isSupported
        MethodCollector.o(85522)
        return result
    }

    /**
     * Must run before the forwarding methods can act, since it is the only place cameraTypeView
     * and cutSameBottomView get set.
     */
    override fun bindView(view: View) {
        MethodCollector.i(85523)
        this.cutSameBottomView = view.findViewById(R.id.view_cut_same_bottom)
        this.cameraTypeView = view.findViewById(R.id.view_camera_type)
        // Hooks up the type-change reaction built in init. Until this runs, a type change reaches
        // nothing in this class.
        cameraTypeView?.addListener(chooseCameraTypeListener)
        UserGuideManager.setFinishListener(object : SceneGuideListener {

        })
        EventBus.getInstance().register("MessageTabRedDotUpdate", messageTabListener)
        PassportManager.addListener(passportListener)
        // Assigned before refreshShootSameRedDot launches, so the UI block that later reads the
        // entity can find it.
        this.shootSameRedDotEntity =
            SettingsFacade.getInstance().getEntity(ShootSameRedDotEntity::class.java)
        refreshShootSameRedDot()
        MethodCollector.o(85523)
    }

    /**
     * The tip flags are read when the posted block runs, not when this is called, so a later
     * markOneSecondGuidePlayed or markMaterialGuidePlayed can still affect it.
     */
    override fun showGuideDelayed(guideKey: String, isMaterialGuide: Boolean, tips: String, delayMillis: Long) {
        MethodCollector.i(85524)
        // The view call is posted to the UI thread, so showGuideDelayed can be called from any
        // thread.
        InteractionGuard.safeRunOnUiThread {
            MethodCollector.i(85548)
            cameraTypeView?.showGuideDelayed(
                guideKey,
                isMaterialGuide,
                tips,
                delayMillis,
                firstShootSameTipShown,
                secondShootSameTipShown
            )
            MethodCollector.o(85548)
        }
        MethodCollector.o(85524)
    }

    /**
     * Returns false if ConfigHolder.isFeatureEnabled is off or no view is bound. Otherwise it
     * returns the view's own answer. Each exit calls MethodCollector.o with the same id as the
     * opening i.
     */
    override fun showLowSpaceDraftTip(): Boolean {
        MethodCollector.i(85525)
        if (ConfigHolder.isFeatureEnabled) {
            val typeView = cameraTypeView
            if (typeView != null) {
                val result: Boolean = typeView.showLowSpaceDraftTip()
                MethodCollector.o(85525)
                return result
            }
        }

        MethodCollector.o(85525)
        return false
    }

    override fun showFirstLaunchDraftGuide() {
        MethodCollector.i(85526)
        // The flag is only read here; nothing in this class writes it.
        val hasShownGuide: Boolean = PrefManager.getInstance().getBoolean(
            "has_show_first_launch_draft_guide",
            false
        )
        val draftReady: Boolean = DraftFlags.getReady()
        val typeView = cameraTypeView
        // All five conditions must hold. For example, with the guide not yet shown, templates
        // enabled, a view bound and draft not ready, a list of 2 templates still shows nothing,
        // while 3 or more shows it.
        if (!hasShownGuide && VideoTemplateManager.getEnabled() && typeView != null && VideoTemplateManager.getTemplateList().size >= 3 && !draftReady) {
            typeView.showFirstLaunchDraftGuide()
            MethodCollector.o(85526)
        } else {
            MethodCollector.o(85526)
        }
    }

    /**
     * Undoes the bindView registrations.
     */
    override fun onDestroy() {
        MethodCollector.i(85527)
        UserGuideManager.setFinishListener(null)
        EventBus.getInstance().unregister("MessageTabRedDotUpdate", messageTabListener)
        PassportManager.removeListener(passportListener)
        MethodCollector.o(85527)
    }

    /**
     * An empty list changes nothing and skips refresh. Otherwise types 2, 3, 5 and 6 set the
     * long-video, VIP, shoot-same and draft hide flags, and any other type is ignored. If a type
     * appears twice, the later item wins, because each one simply overwrites the flag. refresh
     * then runs once after the whole list.
     */
    override fun setItems(items: List<CameraTypeView.CameraTypeItem>) {
        MethodCollector.i(85528)
        if (items.isNotEmpty()) {
            val iterator: Iterator<*> = items.iterator()
            while (iterator.hasNext()) {
                val next: Any? = iterator.next()
                val item = next as CameraTypeView.CameraTypeItem
                when (item.type) {
                    2 -> {
                        cameraTypeView?.setHideLongVideo(item.hidden)
                    }
                    3 -> {
                        cameraTypeView?.setHideVip(item.hidden)
                    }
                    5 -> {
                        cameraTypeView?.setHideShootSame(item.hidden)
                    }
                    6 -> {
                        cameraTypeView?.setHideDraft(item.hidden)
                    }
                }
            }
            cameraTypeView?.refresh()
        }
        MethodCollector.o(85528)
    }

    override fun setWhiteText(whiteText: Boolean) {
        MethodCollector.i(85529)
        cameraTypeView?.setWhiteText(whiteText)
        MethodCollector.o(85529)
    }

    override fun addListener(listener: CameraTypeView.CameraTypeListener) {
        MethodCollector.i(85530)
        cameraTypeView?.addListener(listener)
        MethodCollector.o(85530)
    }

    override fun removeListener(listener: CameraTypeView.CameraTypeListener) {
        MethodCollector.i(85531)
        cameraTypeView?.removeListener(listener)
        MethodCollector.o(85531)
    }

    /**
     * GONE removes the bar from layout as well as hiding it, unlike a zero alpha from setAlpha.
     */
    override fun hideView() {
        MethodCollector.i(85532)
        cameraTypeView?.setVisibility(View.GONE)
        MethodCollector.o(85532)
    }

    override fun showView() {
        MethodCollector.i(85533)
        cameraTypeView?.setVisibility(View.VISIBLE)
        MethodCollector.o(85533)
    }

    /**
     * With no view bound, null == 1 is false, so this and the two checks below return false before
     * bindView.
     */
    override fun isNormalType(): Boolean {
        MethodCollector.i(85534)
        val result = cameraTypeView?.getCameraType() == 1
        MethodCollector.o(85534)
        return result
    }

    override fun isCutSameType(): Boolean {
        MethodCollector.i(85535)
        val result = cameraTypeView?.getCameraType() == 4
        MethodCollector.o(85535)
        return result
    }

    override fun isLongVideoType(): Boolean {
        MethodCollector.i(85536)
        val result = cameraTypeView?.getCameraType() == 2
        MethodCollector.o(85536)
        return result
    }

    /**
     * Calls selectType(1) only when the current type is not already 1. With no view bound,
     * isNormalType is false and the ?. call does nothing.
     */
    override fun switchToNormalMode() {
        MethodCollector.i(85537)
        if (!isNormalType()) {
            cameraTypeView?.selectType(1)
        }
        MethodCollector.o(85537)
    }

    /**
     * Selects cut same (type 4) only if it is not already current.
     */
    override fun switchToCutSameMode(fromDeepLink: Boolean) {
        if (!isCutSameType()) {
            cameraTypeView?.selectType(4)
        }
    }

    override fun resetLayout() {

    }

    /**
     * Uses type 2, which is the same code that isLongVideoType tests.
     */
    override fun switchToVideoMode() {
        MethodCollector.i(85538)
        if (!isLongVideoType()) {
            cameraTypeView?.selectType(2)
        }
        MethodCollector.o(85538)
    }

    /**
     * Stops touches on the bar without hiding it. enable reverses this.
     */
    override fun disable() {
        MethodCollector.i(85539)
        cameraTypeView?.setTouchAble(false)
        MethodCollector.o(85539)
    }

    override fun enable() {
        MethodCollector.i(85540)
        cameraTypeView?.setTouchAble(true)
        MethodCollector.o(85540)
    }

    override fun setAlpha(alpha: Float) {
        MethodCollector.i(85541)
        cameraTypeView?.setAlpha(alpha)
        MethodCollector.o(85541)
    }

    /**
     * The current type is read again before each check, so an earlier switch can change what later
     * checks see. For example, with reporting disabled and type 5 current, this call stays on 5
     * but turns reporting on, so the next call moves to normal mode. Type 3 always moves to video
     * mode, and type 6 always moves to normal mode.
     */
    override fun onPageSelected() {
        MethodCollector.i(85542)
        if (cameraTypeView?.getCameraType() == 3) {
            switchToVideoMode()
        }
        if (ReportConfig.isReportEnabled()) {
            if (cameraTypeView?.getCameraType() == 5) {
                switchToNormalMode()
            }
        }
        if (!ReportConfig.isReportEnabled()) {
            ReportConfig.setReportEnabled(true)
        }
        if (cameraTypeView?.getCameraType() == 6) {
            switchToNormalMode()
        }
        MethodCollector.o(85542)
    }

    /**
     * When enabled, it selects type 4 and then resumes the camera API fragment. When disabled, it
     * unbinds the fragment.
     */
    override fun setInteractive(enabled: Boolean) {
        MethodCollector.i(85543)
        if (enabled) {
            cameraTypeView!!.selectType(4)
        }
        if (enabled) {
            cameraApiController.onFragmentResume(null)
        } else {
            val context: Context = FuCore.getCore().context
            // Only the exact string "true" skips bindFragment; any other stored value, or none,
            // unbinds it.
            if (SettingsStore.queryValue(context, "beauty_key_open_style_test") != "true") {
                cameraApiController.bindFragment(null)
            }
        }
        MethodCollector.o(85543)
    }

    override fun playDraftBarAnimation() {
        MethodCollector.i(85544)
        cameraTypeView?.playDraftBarAnimation()
        MethodCollector.o(85544)
    }

    override fun markOneSecondGuidePlayed() {
        // Set once and never cleared here; showGuideDelayed passes it to the guide.
        firstShootSameTipShown = true
    }

    override fun markMaterialGuidePlayed() {
        // Set once and never cleared here; showGuideDelayed passes it to the guide.
        secondShootSameTipShown = true
    }

    // Loads the shoot-same message count off the main thread and shows it as a red dot.
    fun refreshShootSameRedDot() {
        MethodCollector.i(85545)
        // The network call for the count runs on the IO dispatcher, and every view update is
        // posted back to the UI thread.
        GlobalScope.launch(Dispatchers.IO) {
            if (LynxAccountHolder.isLogin()) {
                val messageCount = NetUtil.getMessageCount()
                // A count of 0 or less is treated as no messages.
                val hasMessages = messageCount > 0
                UiThreadUtils.runOnUiThread {
                    MethodCollector.i(85553)
                    val entity = shootSameRedDotEntity
                    if (entity != null) {
                        // With messages and shouldShowRedDot true, the count is shown. For
                        // example, with 3 messages and shouldShowRedDot false, neither branch runs
                        // and the dot keeps its old count. With 0 messages, the dot is cleared.
                        if (hasMessages && ShootSameRedDotManager.shouldShowRedDot(entity)) {
                            cameraTypeView?.setShootSameCount(messageCount)
                        } else if (!hasMessages) {
                            cameraTypeView?.setShootSameCount(0)
                        }
                    }
                    MethodCollector.o(85553)
                }
            } else {
                // When logged out, the count is cleared without any network call.
                UiThreadUtils.runOnUiThread {
                    MethodCollector.i(85555)
                    cameraTypeView?.setShootSameCount(0)
                    MethodCollector.o(85555)
                }
            }
        }
        MethodCollector.o(85545)
    }

    /**
     * The three listener vals are assigned here rather than at their declarations.
     */
    init {
        MethodCollector.i(85546)
        this.chooseCameraTypeListener =
            object : CameraTypeView.CameraTypeListener {
                // Reports click_main_page_icon with "scene" (click or slide), "page" (feed when
                // isCutSameType, else take) and a per-type "way". Type 6 with FuCore.isSupported()
                // true, or with no activity, sends no "way"; types 3 and 5 set it even without an
                // activity.
                override fun onTypeChanged(type: Int, fromClick: Boolean) {
                    MethodCollector.i(85563)
                    val params: HashMap<String, String> = HashMap()
                    // Both names refer to the same map, so entries added through params also reach
                    // the reported paramsMap.
                    val paramsMap: MutableMap<String, String> = params
                    val click = "click"
                    var value: String
                    if (fromClick) {
                        value = click
                    } else {
                        value = "slide"
                    }
                    paramsMap.put("scene", value)
                    // The page reads the view's current type when the listener runs. It is "feed"
                    // only when that type is 4.
                    if (isCutSameType()) {
                        value = "feed"
                    } else {
                        value = "take"
                    }

                    paramsMap.put("page", value)
                    // Only type 2 sets the session ready flag to true. Every other type, including
                    // 3, sets it to false.
                    if (type == 2) {
                        CameraSessionManager.getCameraState()?.runtimeState?.readyFlag
                            ?.setAndNotify(true)
                    } else {
                        CameraSessionManager.getCameraState()?.runtimeState?.readyFlag
                            ?.setAndNotify(false)
                    }
                    settingController.isModeSupported(type)
                    // When the side bar is shown, only its record button is updated; otherwise
                    // only the flash panel is hidden.
                    if (AppSettings.needShowSideBar()) {
                        sideBarController.setRecordClickable(isCameraApiReady())
                    } else {
                        settingController.hideFlashPanel()
                    }
                    // Photo mode puts the camera API in mode 0, shows the ratio bar and enables
                    // touch focus.
                    if (type == 1) {
                        setInteractive(false)
                        PoseReporter.getInstance().markPoseStart()
                        filterPanelController.onPanelClose()
                        shutterController.selectPhotoMode()
                        filterPanelController.setPanelLoading(true)
                        sideBarController.showRatioBar()
                        settingController.enableTouchFocus()
                        musicController.onRecordingStopped()
                        params.put("way", "picture")
                        cameraTypeView?.setCutSameTextColor(false)
                        cutSameBottomView?.setVisibility(View.GONE)
                        cameraApiController.setCameraMode(0)
                    } else if (type == 2) {
                        setInteractive(false)
                        PoseReporter.getInstance().reportPoseDuration(5)
                        filterPanelController.onPanelClose()
                        shutterController.selectVideoMode()
                        filterPanelController.setPanelLoading(false)
                        sideBarController.hideRecordBar()
                        settingController.disableTouchFocus()
                        musicController.showMusicPanel()
                        if (filterPanelController.isPanelOpen() && filterPanelController.getShowingPanelType() === EffectController.EffectItem2.PosType) {
                            filterPanelController.prepareShutter()
                        }
                        settingController.setPanelEnabled(false)
                        params.put("way", "long_video")
                        cutSameBottomView?.setVisibility(View.GONE)
                        cameraTypeView?.setCutSameTextColor(false)
                        cameraApiController.setCameraMode(1)
                        sideBarController.hideRatioBar()
                    } else if (type == 3) {
                        val activity: Activity? = commonMcController.getActivity()
                        if (activity != null) {
                            SubDetailActivity.start(activity)
                        }

                        SubscribeStateManager.setWay("pay")
                        params.put("way", "vip")
                        cutSameBottomView?.setVisibility(View.GONE)
                    } else if (type == 4) {
                        params.put("way", "videocut")
                        // Leads to setInteractive(true), which selects type 4 and resumes the
                        // camera API fragment.
                        setInteractive(true)
                        cutSameBottomView?.setVisibility(View.VISIBLE)
                        cameraTypeView?.setCutSameTextColor(true)
                    } else if (type == 5) {
                        params.put("way", "take_same")
                        // release and prepare run even when there is no activity to start.
                        ServiceInitializer.release()
                        PlaceholderHelper.prepare()
                        val activity: Activity? = commonMcController.getActivity()
                        if (activity != null) {
                            val intent = Intent(activity, LynxSingletons::class.java)
                            intent.putExtra("enter_from_page", "take_bottom")
                            intent.putExtra("scene", params.get("scene") as String?)
                            // Request code 29 goes with this launch. setInteractive(false) and
                            // hiding the bottom view happen only after a successful start call.
                            activity.startActivityForResult(intent, 29)
                            setInteractive(false)
                            cutSameBottomView?.setVisibility(View.GONE)
                        }
                    } else if (type == 6 && !FuCore.isSupported()) {
                        val activity: Activity? = commonMcController.getActivity()
                        if (activity != null) {
                            // guideShown is set only while guidePending is true.
                            if (CreatorUserGuideView.guidePending) {
                                CreatorUserGuideView.guideShown = true
                            }

                            // The target class is looked up by name at run time.
                            val intent = Intent(
                                activity,
                                Class.forName("com.draletro.beauty.draftbox.ui.activity.MainPageActivity")
                            )
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("enter_from_page", "main")
                            intent.putExtra("from_page_type", "take_bottom")
                            // Uses the same click or slide choice as the "scene" value in the
                            // report.
                            var scene = click
                            if (!fromClick) {
                                scene = "slide"
                            }

                            intent.putExtra("scene", scene)
                            // Registration happens before the activity is started.
                            ProcessorRegistrar.register()
                            activity.startActivity(intent)
                            params.put("way", "draft")
                        }
                    }
                    // The report is sent after the branches, so it carries whatever "way" was set,
                    // or none.
                    EventReporter.getInstance()
                        .reportMapEventDefault("click_main_page_icon", paramsMap)
                    // Runs for every type, whether or not a branch matched.
                    settingController.setMenuVisible(true)
                    MethodCollector.o(85563)
                }
            }

        this.messageTabListener = object : EventListener {
            // Every delivered event clears the shoot-same count on the UI thread. The method then
            // returns false regardless.
            override fun matches(event: BaseEvent): Boolean {
                MethodCollector.i(85556)
                UiThreadUtils.runOnUiThread {
                    MethodCollector.i(85558)
                    val view = cameraTypeView
                    if (view != null) {
                        view.setShootSameCount(0)
                    }
                    MethodCollector.o(85558)
                }
                MethodCollector.o(85556)
                return false
            }
        }
        this.passportListener = object : PassportListener {
            override fun onAccountRefresh() {}
            override fun onAccountSessionExpired() {}
            override fun onLoginFailure() {}
            // A successful login reloads the count through the same path bindView uses.
            override fun onLoginSuccess() {
                MethodCollector.i(85559)
                this@MainCameraTypeController.refreshShootSameRedDot()
                MethodCollector.o(85559)
            }

            // Logout clears the count on the UI thread without any network call.
            override fun onLogout() {
                MethodCollector.i(85560)
                UiThreadUtils.runOnUiThread {
                    MethodCollector.i(85562)
                    cameraTypeView?.setShootSameCount(0)
                    MethodCollector.o(85562)
                }
                MethodCollector.o(85560)
            }
        }
        MethodCollector.o(85546)
    }
}
