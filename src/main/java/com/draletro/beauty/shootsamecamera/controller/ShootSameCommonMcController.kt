/*
 * Decides which preview views are shown or hidden when the shoot-same camera enters or leaves
 * preview or attaches a fragment, and turns hardware keys into shutter and back actions.
 * enterPreview resumes the camera and resets settings, then calls enablePreview and showAllViews.
 * attachFragment binds the fragment and calls hideAllViews(true). The stopLongVideoRecord flag
 * links the two: attachFragment sets it while a long video is recording, and the next showAllViews
 * reads it and clears it. onKeyDown and onKeyUp share mKeyPressed, so a held volume key fires the
 * shutter once until it is released.
 */
package com.draletro.beauty.shootsamecamera.controller

import android.content.Context
import android.view.KeyEvent
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.mc.preview.base.BasePreviewPanel
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.operation.OperationLifecycle
import com.lm.components.log.Logger
import javax.inject.Inject

/**
 * All collaborators arrive through lateinit field injection, so injection must finish before any
 * override runs; otherwise reading a field throws UninitializedPropertyAccessException.
 */
class ShootSameCommonMcController @Inject constructor(
) : BasePreviewPanel() {

    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var sideBarController: SideBarController

    @Inject
    lateinit var musicController: MusicPanel

    @Inject
    lateinit var filterPanelController: FilterPanelController

    @Inject
    lateinit var businessFilterController: BusinessController

    @Inject
    lateinit var userGuideController: UserGuideController

    @Inject
    lateinit var operationController: OperationLifecycle

    /**
     * Set in attachFragment when a video is recording in video mode. The next showAllViews
     * uses it once to take the reduced path, then clears it.
     */
    private var stopLongVideoRecord = false

    /**
     * Does nothing while the shutter is locked. Otherwise it enables preview before showAllViews
     * and notifies shutter readiness after the views are shown.
     */
    override fun enterPreview() {
        MethodCollector.i(90492)
        if (shutterController.isLocked()) {
            MethodCollector.o(90492)
            return
        }

        cameraApiController.onResume()
        settingController.resetSettings()
        musicController.resumeMusicIfNeeded()
        enablePreview()
        showAllViews()
        // The filter panel animation is switched on only outside long-video mode;
        // consumePendingShow below runs in every mode.
        if (!cameraTypeController.isLongVideoType()) {
            filterPanelController.setPanelAnimated(true)
        }
        filterPanelController.consumePendingShow()
        updateActivityUi(false)

        shutterController.notifyShutterReady()
        cameraTypeController.onPageSelected()
        // The side bar panel opens only when no shutter action is pending and the setting asks for
        // a side bar.
        if (!shutterController.isPending() && AppSettings.needShowSideBar()) {
            sideBarController.showPanel()
        }
        MethodCollector.o(90492)
    }

    /**
     * Does nothing while the shutter is locked. It sets stopLongVideoRecord but never clears it;
     * only showAllViews clears it.
     */
    override fun attachFragment(fragment: FuFragment?) {
        MethodCollector.i(90493)

        if (shutterController.isLocked()) {
            MethodCollector.o(90493)
            return
        }
        Logger.e("ShootSameCommonMcController", "1 = " + cameraTypeController.isLongVideoType() + " , 2 = " + cameraApiController.isRecording)
        // For example, long-video type true and isRecording true set the flag, so the next
        // showAllViews shows only the shutter instead of the full view set.
        if (cameraTypeController.isLongVideoType() && cameraApiController.isRecording) {
            stopLongVideoRecord = true
        }
        if (AppSettings.needShowSideBar()) {
            sideBarController.resetState()
        }
        cameraApiController.bindFragment(fragment)
        settingController.resetSettings()
        hideAllViews(true)
        // onSideBarRefresh shows the bar without checking needShowSideBar, unlike the check just
        // above.
        if (isPanelActive) {
            onSideBarRefresh()
        }
        musicController.onCaptureStart()
        MethodCollector.o(90493)
    }

    override fun leavePreview() {
        MethodCollector.i(90488)
        super.leavePreview()
        filterPanelController.onPanelHide()
        cameraTypeController.disable()
        MethodCollector.o(90488)
    }

    override fun enablePreview() {
        MethodCollector.i(90489)
        super.enablePreview()
        filterPanelController.onPanelHidden()
        cameraTypeController.enable()
        setIntercept(false)
        MethodCollector.o(90489)
    }

    /**
     * Takes one of two paths. The reduced path leaves the setting, camera type and music views as
     * they are, and touches only the filter panel, the business effects and the shutter. The full
     * path shows every view that fits the current mode.
     */
    override fun showAllViews() {
        MethodCollector.i(90491)
        Logger.d("ShootSameCommonMcController", "showAllview 1 = " + shutterController.isRecording() + ", stopLongVideoRecord = " + stopLongVideoRecord)

        if (shutterController.isRecording() || stopLongVideoRecord) {
            filterPanelController.onPanelBack()
            businessFilterController.onEffectCleared()
            shutterController.showView()
            // The flag is cleared even when isRecording alone chose this path, so a stale flag
            // never outlives one call.
            stopLongVideoRecord = false
            MethodCollector.o(90491)
            return
        }
        filterPanelController.onPanelShown()

        settingController.showView()
        businessFilterController.onEffectCleared()
        shutterController.showView()

        // Outside long-video mode the filter panel becomes touchable. In long-video mode the music
        // view is shown instead.
        if (!cameraTypeController.isLongVideoType()) {
            filterPanelController.setPanelTouchable(true)
        } else {
            musicController.showView()
        }

        // While the filter panel is open, the camera type view stays hidden and the gallery icon
        // is hidden too.
        if (!filterPanelController.isPanelOpen()) {
            cameraTypeController.showView()
        } else {
            settingController.setGalleryIconVisible(false)
        }
        MethodCollector.o(90491)
    }

    override fun onSideBarChanged() {
        MethodCollector.i(90498)
        super.onSideBarChanged()
        if (AppSettings.needShowSideBar()) {
            sideBarController.showBar()
        }
        MethodCollector.o(90498)
    }

    override fun onSideBarRefresh() {
        MethodCollector.i(90499)
        super.onSideBarRefresh()
        sideBarController.showBar()
        MethodCollector.o(90499)
    }

    /**
     * The hide argument goes only to super. Whatever its value, this method closes the filter
     * panel, makes it untouchable and stops music recording.
     */
    override fun hideAllViews(hide: Boolean) {
        MethodCollector.i(90490)
        super.hideAllViews(hide)

        filterPanelController.onPanelShow()
        businessFilterController.hideTips()

        cameraTypeController.showFirstLaunchDraftGuide()
        filterPanelController.onPanelClose()
        filterPanelController.setPanelTouchable(false)

        musicController.stopRecording()

        if (AppSettings.needShowSideBar()) {
            sideBarController.showBar()
        }
        MethodCollector.o(90490)
    }

    override fun onDestroy() {
        MethodCollector.i(90494)
        super.onDestroy()
        userGuideController.onDestroy()
        MethodCollector.o(90494)
    }

    /**
     * Returns true to consume the key and false to let it pass on. onOperationViewRecycled runs on
     * every key down, before the key code is checked.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        MethodCollector.i(90495)
        operationController.onOperationViewRecycled()
        when (keyCode) {
            // Volume keys act as the shutter
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // Repeat key-downs while the key is held are consumed with no action, because
                // mKeyPressed stays true until onKeyUp.
                if (mKeyPressed || isPanelActive || InteractionGuard.isBlocked()) {
                    MethodCollector.o(90495)
                    return true
                }
                mKeyPressed = true

                // In video mode a press stops the recording in progress if allowed, otherwise it
                // starts one. The report and triggerShoot run only when startRecord returns true.
                if (cameraTypeController.isLongVideoType()) {
                    if (cameraApiController.isRecording) {
                        // If tryStopRecording returns false, recording continues and the press is
                        // still consumed.
                        if (shutterController.tryStopRecording()) {
                            cameraApiController.stopRecord()
                        }
                    } else if (!shutterController.isCancelled()) {
                        if (cameraApiController.startRecord()) {
                            reportController.reportStickerChange("click_volumn")
                            shutterController.startRecordProgress()
                        }
                    }
                } else {
                    // Outside video mode every accepted press reports and resumes the shutter.
                    reportController.reportStickerChange("click_volumn")
                    shutterController.resume()
                }

                MethodCollector.o(90495)
                return true
            }
            // The checks run in order, and the first match consumes the key: music playing; the
            // filter panel hiding or the grid enabled; recording in long-video mode, which also
            // tries to stop; recording in any other mode, which does not stop. In long-video mode
            // with no recording, the key is consumed only when checkPermission returns true. Every
            // other case falls through to false.
            KeyEvent.KEYCODE_BACK -> {
                if (musicController.isMusicPlaying()) {
                    MethodCollector.o(90495)
                    return true
                }

                if (filterPanelController.prepareHide() || settingController.isGridEnabled()) {
                    MethodCollector.o(90495)
                    return true
                }
                if (cameraTypeController.isLongVideoType() && cameraApiController.isRecording) {
                    if (shutterController.tryStopRecording()) {
                        cameraApiController.stopRecord()
                    }
                    MethodCollector.o(90495)
                    return true
                } else if (cameraApiController.isRecording) {
                    MethodCollector.o(90495)
                    return true
                }
                if (cameraTypeController.isLongVideoType() && !cameraApiController.isRecording) {
                    if (shutterController.checkPermission(getActivity() as Context)) {
                        MethodCollector.o(90495)
                        return true
                    }
                }
            }
        }
        MethodCollector.o(90495)
        return false
    }

    /**
     * In long-video mode, releasing a key after an accepted volume press suspends the shutter.
     * mKeyPressed is cleared for any key, and the key is never consumed.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        MethodCollector.i(90496)
        if (cameraTypeController.isLongVideoType() && mKeyPressed) {
            shutterController.suspend()
        }

        mKeyPressed = false
        MethodCollector.o(90496)
        return false
    }

    /**
     * The same alpha goes to the filter panel, settings and camera type. The music and side bar
     * views keep their own alpha.
     */
    override fun setAlpha(alpha: Float) {
        MethodCollector.i(90497)
        filterPanelController.setPanelAlpha(alpha)
        settingController.setAlpha(alpha)
        cameraTypeController.setAlpha(alpha)
        MethodCollector.o(90497)
    }

}
