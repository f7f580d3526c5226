/*
 * Drives the camera type bar of the shoot-same camera. bindView finds the CameraTypeView, hides
 * its VIP and shoot-same entries, and registers an internal listener; most later calls forward to
 * that view and do nothing while it is unbound. Types are read from the view: 1 is the normal type
 * and 2 the long-video type. When the bar reports a type change, the listener reconfigures the
 * shutter, filter panel, settings, music panel, side bar and camera mode for that type, or for
 * type 6 may open another activity. Two guide flags, set by the mark methods, are passed to the
 * view with each delayed guide.
 */
package com.draletro.beauty.shootsamecamera.controller

import android.content.Intent
import android.view.View

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.lorsavia.liteinternational.R
import com.draletro.beauty.config3.ProcessorRegistrar
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.guidance.CreatorUserGuideView
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.cameratype.module.CameraTypeView
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.panel.report.EventReporter
import com.lemon.faceu.common.core.FuCore

import javax.inject.Inject

class ShootSameCameraTypeTarget @Inject constructor(): CameraTypeController{

    @Inject
    lateinit var commonMcController: PreviewStageController

    @Inject
    lateinit var sideBarController: SideBarController

    @Inject
    lateinit var shutterController: ShutterController

    @Inject
    lateinit var settingController: SettingView

    @Inject
    lateinit var musicController: MusicPanel

    @Inject
    lateinit var filterPanelController: FilterPanelController

    override fun bindView(view: View) {
        // Until this runs, cameraTypeView is null: the safe calls do nothing and the type checks
        // return false.
        cameraTypeView = view.findViewById(R.id.view_camera_type)
        cameraTypeView?.addListener(this.cameraTypeListener)
        cameraTypeView?.setHideVip(true)
        cameraTypeView?.setHideShootSame(true)
    }

    override fun resetLayout() {
    }

    override fun isCutSameType() = false

    private var hasShownGuideTip = false

    //是否显示过拍同款创作者工具Tab气泡
    private var hasShownCreatorTip = false

    override fun addListener(listener: CameraTypeView.CameraTypeListener) {
        cameraTypeView?.addListener(listener)
    }

    override fun showGuideDelayed(
        guideKey: String,
        isMaterialGuide: Boolean,
        tips: String,
        delayMillis: Long
    ) {
        // The two flags let the view skip guides already shown. They are set by
        // markOneSecondGuidePlayed and markMaterialGuidePlayed and never cleared here.
        cameraTypeView?.showGuideDelayed(
            guideKey,
            isMaterialGuide,
            tips,
            delayMillis,
            hasShownGuideTip,
            hasShownCreatorTip
        )
    }

    override fun removeListener(listener: CameraTypeView.CameraTypeListener) {
        cameraTypeView?.removeListener(listener)
    }

    override fun showLowSpaceDraftTip() = false

    override fun showFirstLaunchDraftGuide() {
    }

    override fun switchToNormalMode() {
        if(!isNormalType())
            cameraTypeView?.selectType(1)
    }

    override fun isNormalType(): Boolean {
        // A null-safe result compared to 1 gives false while unbound, never null.
        return cameraTypeView?.cameraType == 1
    }

    override fun isLongVideoType(): Boolean {
        return cameraTypeView?.cameraType == 2
    }

    override fun switchToVideoMode() {
        if(!isLongVideoType())
            // Unlike the other methods, this uses !!. Before bindView, isLongVideoType returns
            // false, so the assertion throws NullPointerException.
            cameraTypeView!!.selectType(2)
    }

    override fun disable() {
        cameraTypeView?.touchAble = false
    }

    override fun enable() {
        cameraTypeView?.touchAble = true
    }

    override fun hideView() {
        cameraTypeView?.visibility = View.GONE
    }

    override fun showView() {
        cameraTypeView?.visibility = View.VISIBLE
    }

    override fun onPageSelected() {
        // Page selection maps type 3 to the long-video type 2 and type 6 to the normal type 1.
        // When switching from 3, the target is 2, which the type-6 check below does not match.
        if(cameraTypeView?.cameraType == 3) {
            switchToVideoMode()
        }
        if(cameraTypeView?.cameraType == 6) {
            switchToNormalMode()
        }
    }

    override fun playDraftBarAnimation() {
        cameraTypeView?.playDraftBarAnimation()
    }

    override fun markOneSecondGuidePlayed() {
        hasShownGuideTip = true
    }

    override fun markMaterialGuidePlayed() {
        hasShownCreatorTip = true
    }

    /**
     * Null until bindView. It is owned by this class and shared by every method that touches the
     * bar.
     */
    private var cameraTypeView: CameraTypeView? = null

    @Inject
    lateinit var cameraApiController: ShootSameCameraPresenter

    /**
     * Created with this instance and added to the view in bindView. addListener lets other code
     * register further listeners on the same view.
     */
    private val cameraTypeListener = object : CameraTypeView.CameraTypeListener {
        override fun onTypeChanged(type: Int, fromClick: Boolean) {
            // The camera state's ready flag is true only for type 2 and false for every other
            // type, including 3 and 6. If getCameraState returns null, nothing is set.
            if (type == 2) {
                CameraSessionManager.getCameraState()?.runtimeState?.readyFlag?.setAndNotify(true)
            } else {
                CameraSessionManager.getCameraState()?.runtimeState?.readyFlag?.setAndNotify(false)
            }
            when (type) {
                1 -> {
                    EventReporter.getInstance().markPoseStart()
                    filterPanelController.onPanelClose()
                    shutterController.selectPhotoMode()
                    settingController.enableTouchFocus()
                    musicController.onRecordingStopped()
                    // Camera mode 0 goes with type 1 here, and mode 1 goes with type 2 below.
                    cameraApiController.setCameraMode(0)
                    filterPanelController.onPanelSelected(1)
                    if(AppSettings.needShowSideBar()) {
                        sideBarController.showRatioBar()
                    }
                }
                2 -> {
                    EventReporter.getInstance().reportPoseDuration(5)
                    filterPanelController.onPanelClose()
                    shutterController.selectVideoMode()
                    settingController.disableTouchFocus()
                    musicController.showMusicPanel()
                    musicController.onPanelHide()
                    if(AppSettings.needShowSideBar()) {
                        sideBarController.hideRecordBar()
                    }

                    // prepareShutter runs only when the filter panel is open and showing the
                    // PosType panel. A closed panel or any other panel type skips it.
                    if (filterPanelController.isPanelOpen() &&
                        filterPanelController.getShowingPanelType() == EffectController.EffectItem2.PosType) {
                        filterPanelController.prepareShutter()
                    }
                    // Turns off the settings panel while the long-video type is active.
                    settingController.setPanelEnabled(false)
                    cameraApiController.setCameraMode(1)
                    filterPanelController.onPanelSelected(2)
                    if(AppSettings.needShowSideBar())
                        sideBarController.hideRatioBar()
                }
                3 -> {
                }
                6 -> {
                    // The draft page opens only when FuCore.isSupported() is false and the preview
                    // has an activity. Otherwise type 6 changes only the ready flag and the menu.
                    if (!FuCore.isSupported()) {
                        commonMcController.getActivity()?.let { activity ->
                            if (CreatorUserGuideView.guidePending) {
                                CreatorUserGuideView.guideShown = true
                            }

                            val clazz =
                                Class.forName("com.draletro.beauty.draftbox.ui.activity.MainPageActivity")
                            val intent = Intent(activity, clazz)
                            // NEW_TASK starts the page in a new task.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("enter_from_page", "looks_library_page")
                            intent.putExtra("from_page_type", "take_bottom")
                            // Registration runs before startActivity, so it is done before the
                            // target activity is launched.
                            ProcessorRegistrar.register()
                            activity.startActivity(intent)
                        }
                    }
                }
            }
            // Runs after every type, including 3 and unlisted values, so any type change leaves
            // the settings menu visible.
            settingController.setMenuVisible(true)
        }

    }

    override fun setWhiteText(whiteText: Boolean) {
        cameraTypeView?.setWhiteText(whiteText)
    }

    /**
     * This method, setInteractive, resetLayout, showFirstLaunchDraftGuide and onDestroy do nothing
     * in this controller; the items passed in are ignored.
     */
    override fun setItems(items: List<CameraTypeView.CameraTypeItem>) {

    }

    override fun setInteractive(interactive: Boolean) {
    }

    override fun setAlpha(alpha: Float) {
        cameraTypeView?.alpha = alpha
    }

    override fun onDestroy() {
    }
}
