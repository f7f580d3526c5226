/*
 * Connects the camera type selector view to the other preview controllers. bindView looks up the
 * selector and registers cameraTypeListener. Each type change reported through that listener then
 * reconfigures the shutter, filter panel, settings, music panel, side bar and camera API, for
 * photo (type 1) or for recording (type 2). The query and switch methods read cameraType from the
 * bound view. Before bindView, the type checks return false and the null-guarded calls do nothing.
 */
package com.draletro.beauty.publishcamera.longvideo

import android.view.View
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lorsavia.liteinternational.R
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.cameratype.module.CameraTypeView
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.panel.report.EventReporter
import javax.inject.Inject

/**
 * 相机类型选择控制器
 */
class PublishCameraTypeController @Inject constructor(
): CameraTypeController {

    @Inject
    lateinit var previewStageController: PreviewStageController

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

    @Inject
    lateinit var cameraApiController: PublishCameraApiController

    /**
     * Stays null until bindView runs. Every use goes through a safe call except the one in
     * switchToVideoMode.
     */
    private var cameraTypeView: CameraTypeView? = null

    /**
     * Sets the camera ready flag before branching: true only for type 2, false for any other type.
     * A type other than 1 or 2 only clears the flag and then shows the settings menu.
     */
    private val cameraTypeListener = object : CameraTypeView.CameraTypeListener {
        override fun onTypeChanged(type: Int, fromClick: Boolean) {
            if(type == 2){
                // If the camera state or its runtime state is absent, the safe calls skip the flag
                // update without failing.
                CameraSessionManager.getCameraState()?.runtimeState?.readyFlag?.setAndNotify(true)
            } else {
                CameraSessionManager.getCameraState()?.runtimeState?.readyFlag?.setAndNotify(false)
            }
            if (type == 1) { //拍照模式
                // Photo setup: closes the filter panel, re-enables the touch focus that the
                // recording branch turns off, passes mode 0 to the camera API and tags the edit
                // source as "picture".
                EventReporter.getInstance().markPoseStart()
                filterPanelController.onPanelClose()
                shutterController.selectPhotoMode()
                settingController.enableTouchFocus()
                cameraApiController.setCameraMode(0)
                musicController.onRecordingStopped()
                CreatorConfig.setEditSameSource("picture")
                // The ratio bar appears only when the settings ask for a side bar; the recording
                // branch hides it again under the same check.
                if (AppSettings.needShowSideBar()) {
                    sideBarController.showRatioBar()
                }
            } else if (type == 2) { //录制模式
                EventReporter.getInstance().reportPoseDuration(5)
                filterPanelController.onPanelClose()
                // Recording setup mirrors the photo branch: video shutter, music panel shown,
                // touch focus off, mode 1 and the "long_video" source tag.
                shutterController.selectVideoMode()
                musicController.showMusicPanel()
                if (AppSettings.needShowSideBar()) {
                    sideBarController.hideRecordBar()
                }
                settingController.disableTouchFocus()
                // The shutter is prepared only when the panel is open and showing the PosType
                // item; a closed panel or any other item skips it.
                if (filterPanelController.isPanelOpen()) {
                    if (filterPanelController.getShowingPanelType() == EffectController.EffectItem2.PosType) {
                        filterPanelController.prepareShutter()
                    }
                }
                settingController.setPanelEnabled(false)
                cameraApiController.setCameraMode(1)
                CreatorConfig.setEditSameSource("long_video")
                if (AppSettings.needShowSideBar()) {
                    sideBarController.hideRatioBar()
                }
            }
            // Runs for every reported type, including types outside 1 and 2.
            settingController.setMenuVisible(true)
        }
    }

    /**
     * Has to run before the other methods take effect; it also hides the vip, shoot-same and draft
     * entries on the selector.
     */
    override fun bindView(rootView: View) {
        cameraTypeView = rootView.findViewById(R.id.view_camera_type)
        cameraTypeView?.addListener(cameraTypeListener)
        cameraTypeView?.setHideVip(true)
        cameraTypeView?.setHideShootSame(true)
        cameraTypeView?.setHideDraft(true)
    }

    /**
     * Called before bindView, the listener is dropped because the view is still null.
     */
    override fun addListener(listener: CameraTypeView.CameraTypeListener) {
        cameraTypeView?.addListener(listener)
    }

    override fun showGuideDelayed(guideKey: String, isMaterialGuide: Boolean, tips: String, delayMillis: Long) {
    }

    override fun removeListener(listener: CameraTypeView.CameraTypeListener) {
        cameraTypeView?.removeListener(listener)
    }

    override fun isCutSameType(): Boolean {
        return false
    }

    override fun isLongVideoType(): Boolean {
        // When unbound, null compared with 2 is false, so this returns false.
        return cameraTypeView?.cameraType == 2
    }

    override fun isNormalType(): Boolean {
        return cameraTypeView?.cameraType == 1
    }

    override fun showLowSpaceDraftTip(): Boolean {
        return false
    }

    override fun switchToNormalMode() {
        // Asks the view for type 1 only when it is not already selected. When unbound, the check
        // fails but the safe call does nothing.
        if (!isNormalType()) {
            cameraTypeView?.selectType(1)
        }
    }

    override fun switchToVideoMode() {
        if (!isLongVideoType()) {
            // Requires bindView. An unbound view fails isLongVideoType, so the !! throws here.
            cameraTypeView!!.selectType(2)
        }
    }

    override fun disable() {
        cameraTypeView?.setTouchAble(false)
    }

    override fun resetLayout() {
        // Shows the side bar without checking needShowSideBar, unlike the listener's side bar
        // calls.
        cameraTypeView?.setHideLongVideo(true)
        sideBarController.showBar()
        musicController.stopRecording()
    }

    override fun showFirstLaunchDraftGuide() {
    }

    override fun showView() {
        cameraTypeView?.visibility = View.VISIBLE
    }

    override fun onPageSelected() {
        // Only type 3 is redirected to recording mode; any other selected type is left as it is.
        if (cameraTypeView?.cameraType == 3) {
            switchToVideoMode()
        }
    }

    override fun enable() {
        cameraTypeView?.setTouchAble(true)
    }

    override fun markMaterialGuidePlayed() {
    }

    override fun setItems(items: List<CameraTypeView.CameraTypeItem>) {
    }

    override fun setWhiteText(whiteText: Boolean) {
        cameraTypeView?.setWhiteText(whiteText)
    }

    override fun setInteractive(interactive: Boolean) {
    }

    override fun onDestroy() {
    }

    override fun hideView() {
        cameraTypeView?.visibility = View.GONE
    }

    override fun setAlpha(alpha: Float) {
        cameraTypeView?.alpha = alpha
    }

    override fun playDraftBarAnimation() {
    }

    override fun markOneSecondGuidePlayed() {
    }
}
