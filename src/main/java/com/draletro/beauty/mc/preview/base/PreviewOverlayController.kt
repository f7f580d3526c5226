/*
 * Drives the camera preview's overlay controllers through entering, being covered by a fragment,
 * leaving and teardown, and turns the volume and back keys into shutter, recording and dismiss
 * actions. enterPreview enables the panel and calls showAllViews, while attachFragment calls
 * hideAllView(true), and both return at once while the shutter controller reports a lock. Two
 * flags carry state between calls: mKeyPressed is set by a handled volume key down and cleared by
 * onKeyUp, and stopLongVideoRecord is set by attachFragment during a long-video recording and
 * cleared by the next showAllViews.
 */
package com.draletro.beauty.mc.preview.base

import android.content.Context
import android.view.KeyEvent
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.mc.preview.assist.AssistSceneController
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.h5.FilterSceneApi
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.operation.OperationLifecycle
import com.lm.components.log.Logger
import javax.inject.Inject

class PreviewOverlayController @Inject
constructor() : BasePreviewPanel() {
    @Inject
    lateinit var cameraTypeController: CameraTypeController
    @Inject
    lateinit var sideBarController: SideBarController
    @Inject
    lateinit var musicController: MusicPanel
    @Inject
    lateinit var filterPanelController: FilterPanelController
    @Inject
    lateinit var filterSceneApi: FilterSceneApi
    @Inject
    lateinit var businessFilterController: BusinessController
    @Inject
    lateinit var userGuideController: UserGuideController
    @Inject
    lateinit var assistSceneController: AssistSceneController
    @Inject
    lateinit var operationController: OperationLifecycle
    // Set when a fragment covers the preview during a long-video recording; the next showAllViews
    // then takes its short path and resets it to false.
    private var stopLongVideoRecord: Boolean = false

    // True only while a volume press is held and the camera type is not long video; false whenever
    // mKeyPressed is false.
    private val shouldHandleVolumeKey: Boolean
        get() {
            MethodCollector.i(87681)
            if (this.mKeyPressed) {
                val handle = !this.cameraTypeController.isLongVideoType()
                MethodCollector.o(87681)
                return handle
            }
            MethodCollector.o(87681)
            return false
        }

    // Starts the camera preview and resets settings, then re-enables this panel and shows all
    // views before notifying the shutter, camera type, filter scene and operation controllers.
    override fun enterPreview() {
        MethodCollector.i(87676)
        if (this.shutterController.isLocked()) {
            MethodCollector.o(87676)
            return
        }
        this.cameraApiController.startPreview()
        this.settingController.resetSettings()
        this.musicController.resumeMusicIfNeeded()
        enablePreview()
        // Recording on the filter panel is switched off for every type except long video, which is
        // left unchanged here.
        if (!this.cameraTypeController.isLongVideoType()) {
            this.filterPanelController.setRecordingEnabled(false)
        }
        showAllViews()
        this.filterPanelController.onPanelHidden()
        updateActivityUi(false)
        this.shutterController.notifyShutterReady()
        this.cameraTypeController.onPageSelected()
        this.filterSceneApi.refreshCameraMode()
        this.operationController.onMainFragmentVisible()
        // The side bar enters preview only when the shutter is not busy.
        if (!this.shutterController.isBusy()) {
            this.sideBarController.enterPreview()
        }
        MethodCollector.o(87676)
    }

    // Called when a fragment covers the preview: binds the fragment to the camera API, resets zoom
    // and hides the overlay via hideAllView(true).
    override fun attachFragment(baseFragment: FuFragment?) {
        MethodCollector.i(87677)
        if (this.shutterController.isLocked()) {
            MethodCollector.o(87677)
            return
        }
        Logger.e("getRecordingStatus", "1 = " + this.cameraTypeController.isLongVideoType() + " , 2 = " + this.cameraApiController.isRecording)
        // For example, long-video type with isRecording true sets stopLongVideoRecord, so the
        // return from the fragment takes the short showAllViews path.
        if (this.cameraTypeController.isLongVideoType() && this.cameraApiController.isRecording) {
            this.stopLongVideoRecord = true
        }
        this.cameraApiController.bindFragment(baseFragment)
        this.settingController.resetZoom()
        this.sideBarController.onPreviewHidden()
        hideAllView(true)
        if (this.isSideBarActive()) {
            onSideBarRefresh()
        }
        this.operationController.onMainFragmentHidden()
        MethodCollector.o(87677)
    }

    // The base panel leaves preview first, then the filter panel and camera type are disabled, the
    // reverse of enablePreview.
    override fun leavePreview() {
        MethodCollector.i(87672)
        super.leavePreview()
        this.filterPanelController.setPanelEnabled(false)
        this.cameraTypeController.disable()
        MethodCollector.o(87672)
    }

    override fun enablePreview() {
        MethodCollector.i(87673)
        super.enablePreview()
        this.filterPanelController.setPanelEnabled(true)
        this.cameraTypeController.enable()
        this.setIntercept(false)
        MethodCollector.o(87673)
    }

    // Has two paths. While the shutter records, or after a fragment covered a long-video
    // recording, only the filter panel, the business controller and the shutter view are restored
    // and the flag is cleared; settings, camera type, filter scene and music are not shown.
    override fun showAllViews() {
        MethodCollector.i(87675)
        Logger.d("getRecordingStatus", "showAllview 1 = " + this.shutterController.isRecording() + ", stopLongVideoRecord = " + this.stopLongVideoRecord)
        if (this.shutterController.isRecording() || this.stopLongVideoRecord) {
            this.filterPanelController.onPanelShown()
            this.businessFilterController.onEffectCleared()
            this.shutterController.showView()
            this.stopLongVideoRecord = false
            MethodCollector.o(87675)
            return
        }
        this.filterPanelController.setPanelHidden(false)
        this.settingController.showView()
        this.businessFilterController.onEffectCleared()
        this.shutterController.showView()
        // The side entry is hidden first and turned back on only for a non-long-video type when
        // AppSettings says the side bar is not needed; long video shows the music view instead and
        // keeps the entry hidden.
        this.filterPanelController.setSideEntryVisible(false)
        if (this.cameraTypeController.isLongVideoType()) {
            this.musicController.showView()
        } else if (!AppSettings.needShowSideBar()) {
            this.filterPanelController.setSideEntryVisible(true)
        }
        // With the filter panel open, the camera type and filter scene views are not shown and the
        // settings controller is told its panel is not shown.
        if (!this.filterPanelController.isPanelOpen()) {
            this.cameraTypeController.showView()
            this.filterSceneApi.showView()
        } else {
            this.settingController.setPanelShown(false)
        }
        MethodCollector.o(87675)
    }

    override fun onSideBarChanged() {
        MethodCollector.i(87684)
        super.onSideBarChanged()
        this.sideBarController.refresh()
        MethodCollector.o(87684)
    }

    override fun onSideBarRefresh() {
        MethodCollector.i(87685)
        super.onSideBarRefresh()
        this.sideBarController.refresh()
        MethodCollector.o(87685)
    }

    // Runs the base hide first, then hides filter scene, filter panel and side entry, hides
    // business tips, stops music recording and refreshes the side bar; fromFragment only reaches
    // the base.
    override fun hideAllView(fromFragment: Boolean) {
        MethodCollector.i(87674)
        super.hideAllView(fromFragment)
        this.filterSceneApi.hideView()
        this.filterPanelController.setPanelHidden(true)
        this.businessFilterController.hideTips()
        this.cameraTypeController.showFirstLaunchDraftGuide()
        this.filterPanelController.onPanelHide()
        this.filterPanelController.setSideEntryVisible(false)
        this.musicController.stopRecording()
        this.sideBarController.refresh()
        MethodCollector.o(87674)
    }

    // Base teardown runs before the child controllers are destroyed; onDetach below follows the
    // same order.
    override fun onDestroy() {
        MethodCollector.i(87679)
        super.onDestroy()
        this.userGuideController.onDestroy()
        this.filterPanelController.onDestroy()
        this.filterSceneApi.onDestroy()
        MethodCollector.o(87679)
    }

    override fun onDetach() {
        MethodCollector.i(87678)
        super.onDetach()
        this.filterPanelController.onDetach()
        MethodCollector.o(87678)
    }

    // Every key down first notifies the operation controller. Volume keys are always reported as
    // handled; any other key is handled only by the back-key chain below.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        MethodCollector.i(87680)
        this.operationController.onOperationViewRecycled()
        // volume keys act as the shutter button
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // A press is ignored while a previous one is still held, while the side bar is active
            // or interactions are blocked, and in long-video type, yet it is still returned as
            // handled.
            if (this.mKeyPressed || this.isSideBarActive() || InteractionGuard.isInteractionBlocked()) {
                MethodCollector.o(87680)
                return true
            } else if (this.cameraTypeController.isLongVideoType()) {
                MethodCollector.o(87680)
                return true
            } else {
                // The flag stays set until onKeyUp, so auto-repeated key downs during one press
                // fall into the ignored branch above.
                this.mKeyPressed = true
                // In an assist scene and in the normal case alike, a non-long-video press reports
                // a "click_volumn" sticker change and then resumes the shutter.
                if (this.assistSceneController.isAssistActive()) {
                    if (this.cameraTypeController.isLongVideoType()) {
                        if (this.cameraApiController.isRecording) {
                            this.shutterController.finishCapture()
                        } else if (!this.shutterController.isPending() && this.shutterController.startLongVideo(this.settingController.getCameraIndex(), true)) {
                            this.reportController.reportStickerChange("click_volumn")
                        }
                    } else {
                        this.reportController.reportStickerChange("click_volumn")
                        this.shutterController.resume()
                    }
                } else if (this.cameraTypeController.isLongVideoType()) {
                    if (this.cameraApiController.isRecording) {
                        if (this.shutterController.tryStopRecording()) {
                            this.cameraApiController.stopRecord()
                        }
                    } else if (!this.shutterController.isPending() && this.cameraApiController.startRecord()) {
                        this.reportController.reportStickerChange("click_volumn")
                        this.shutterController.onRecordStart()
                    }
                } else {
                    this.reportController.reportStickerChange("click_volumn")
                    this.shutterController.resume()
                }
                MethodCollector.o(87680)
                return true
            }
        } else {
            // back key
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (this.musicController.isMusicPlaying()) {
                    MethodCollector.o(87680)
                    return true
                } else if (this.filterPanelController.prepareHide() || this.settingController.hideSettings()) {
                    MethodCollector.o(87680)
                    return true
                } else if (this.assistSceneController.isAssistActive()) {
                    if (this.cameraTypeController.isLongVideoType() && this.cameraApiController.isRecording) {
                        this.shutterController.finishCapture()
                    }
                    MethodCollector.o(87680)
                    return true
                } else if (this.cameraTypeController.isLongVideoType() && this.cameraApiController.isRecording) {
                    if (this.shutterController.tryStopRecording()) {
                        this.cameraApiController.stopRecord()
                    }
                    MethodCollector.o(87680)
                    return true
                } else if (this.cameraApiController.isRecording) {
                    MethodCollector.o(87680)
                    return true
                } else if (this.cameraTypeController.isLongVideoType() && !this.cameraApiController.isRecording) {
                    if (this.shutterController.showCancelDialog(this.getActivity() as Context)) {
                        MethodCollector.o(87680)
                        return true
                    }
                }
            }
            MethodCollector.o(87680)
            return false
        }
    }

    // Always returns false, so key up is never reported as handled here; clearing mKeyPressed
    // re-arms the volume key down.
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        MethodCollector.i(87682)
        if (this.cameraTypeController.isLongVideoType() && shouldHandleVolumeKey) {
            this.shutterController.suspend()
        }
        this.mKeyPressed = false
        MethodCollector.o(87682)
        return false
    }

    // Applies the same alpha to filter scene, filter panel, settings and camera type; music, side
    // bar and shutter views are not touched here.
    override fun setAlpha(alpha: Float) {
        MethodCollector.i(87683)
        this.filterSceneApi.setAlpha(alpha)
        this.filterPanelController.setPanelAlpha(alpha)
        this.settingController.setAlpha(alpha)
        this.cameraTypeController.setAlpha(alpha)
        MethodCollector.o(87683)
    }
}
