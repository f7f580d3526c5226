/*
 * Runs the publish camera preview screen on top of BasePreviewPanel. attachFragment binds the
 * camera to a fragment and hides the preview widgets. enterPreview resumes the camera and restores
 * them, and leavePreview disables the type selector. The keepRecording flag links these steps:
 * attachFragment sets it when a type 2 recording is running, and the next showAllViews consumes
 * it. The volume keys work as a shutter, and the back key is swallowed while recording or when the
 * filter panel or grid claims it.
 */
package com.draletro.beauty.publishcamera.longvideo

import android.content.Context
import android.view.KeyEvent
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.mc.preview.base.BasePreviewPanel
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.lm.components.log.Logger
import javax.inject.Inject

class PublishCommonMcController @Inject constructor(
) : BasePreviewPanel() {

    @Inject
    lateinit var cameraTypeController: com.draletro.beauty.mc.preview.cameratype.CameraTypeController

    @Inject
    lateinit var sideBarController: SideBarController

    @Inject
    lateinit var musicController: MusicPanel

    @Inject
    lateinit var filterPanelController: FilterPanelController

    /**
     * Set only by attachFragment and cleared only by showAllViews, so it survives from one attach
     * to the next restore of the views.
     */
    private var keepRecording = false

    override fun enterPreview() {
        // While the shutter is locked, nothing is resumed or shown.
        if (shutterController.isLocked()) {
            return
        }
        cameraApiController.onResume()
        settingController.resetSettings()
        enablePreview()
        showAllViews()
        // Panel animation is turned on only outside recording type 2.
        if (!cameraTypeController.isLongVideoType()) {
            filterPanelController.setPanelAnimated(true)
        }
        filterPanelController.consumePendingShow()
        updateActivityUi(false)
        shutterController.notifyShutterReady()
        cameraTypeController.onPageSelected()
        musicController.resumeMusicIfNeeded()
        // 恢复侧边栏
        if (!shutterController.isPending() && AppSettings.needShowSideBar()) {
            sideBarController.showPanel()
        }
    }

    override fun attachFragment(previewFragment: FuFragment?) {
        if (shutterController.isLocked()) {
            return
        }
        // Logs both flags at error level on every attach that the shutter lock does not block.
        Logger.e("getRecordingStatus","1 = ${cameraTypeController.isLongVideoType()} , 2 = ${cameraApiController.isRecording}")
        // Example: type 2 while recording sets the flag to true. Photo mode, or type 2 while idle,
        // leaves any earlier value untouched rather than resetting it.
        if (cameraTypeController.isLongVideoType() && cameraApiController.isRecording){
            keepRecording = true
        }

        cameraApiController.bindFragment(previewFragment)
        settingController.resetZoom()
        musicController.onCaptureStart()
        if (AppSettings.needShowSideBar()) {
            sideBarController.resetState()
        }
        // Hiding also stops the music recording and, when side bars are enabled, shows the bar.
        hideAllViews(true)
        // The side bar is refreshed only while the panel is active.
        if (isPanelActive) {
            onSideBarRefresh()
        }
    }

    /**
     * 离开预览界面
     */
    override fun leavePreview() {
        super.leavePreview()
        filterPanelController.onPanelHide()
        cameraTypeController.disable()
    }

    /**
     * 初始化状态
     */
    override fun enablePreview() {
        super.enablePreview()
        // The base reset runs first, then the filter panel is marked hidden, the type selector
        // accepts touches and interception is switched off.
        filterPanelController.onPanelHidden()
        cameraTypeController.enable()
        setIntercept(false)
    }

    override fun showAllViews() {
        // Busy or resumed recording: only the shutter comes back and the filter panel returns.
        // Settings and the type selector stay hidden, and the flag is cleared so the next call
        // takes the full path.
        if (shutterController.isBusy() || keepRecording) {
            filterPanelController.onPanelBack()
            shutterController.showView()
            keepRecording = false
        } else {
            filterPanelController.onPanelShown()
            settingController.showView()
            shutterController.showView()
            if (!cameraTypeController.isLongVideoType()) {
                filterPanelController.setPanelTouchable(true)
            }
            // The type selector reappears only when the filter panel is closed; with it open, the
            // gallery icon is hidden instead.
            if (!filterPanelController.isPanelOpen()) {
                cameraTypeController.showView()
            } else {
                settingController.setGalleryIconVisible(false)
            }
        }
    }

    override fun onSideBarChanged() {
        super.onSideBarChanged()
        if (AppSettings.needShowSideBar()) {
            sideBarController.showBar()
        }
    }

    override fun onSideBarRefresh() {
        super.onSideBarRefresh()
        // Unlike onSideBarChanged, this shows the bar without checking needShowSideBar.
        sideBarController.showBar()
    }

    override fun hideAllViews(hideCameraView: Boolean) {
        super.hideAllViews(hideCameraView)
        filterPanelController.onPanelShow()
        cameraTypeController.hideView()
        musicController.stopRecording()
        if (AppSettings.needShowSideBar()) {
            sideBarController.showBar()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown: the filter panel is detached first and then destroyed.
        filterPanelController.onDetach()
        filterPanelController.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Both volume keys are always consumed. This includes repeats and presses made while a
        // panel is active, which then do nothing.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // mKeyPressed keeps a held key from firing more than once, until onKeyUp clears
                // it.
                if (!mKeyPressed && !isPanelActive) {
                    mKeyPressed = true
                    // Type 2 while recording takes the picture, and type 2 otherwise starts
                    // recording. Any other type resumes the shutter.
                    if (cameraTypeController.isLongVideoType()) {
                        if (cameraApiController.isRecording) {
                            if (shutterController.canShoot()) {
                                cameraApiController.takePictureWithCountdown()
                            }
                        } else {
                            if (!shutterController.isCancelled()) {
                                if (cameraApiController.startRecord()) {
                                    reportController.reportStickerChange("click_volumn")
                                    // The record progress starts only when startRecord reports that
                                    // recording started.
                                    shutterController.startRecordProgress()
                                }
                            }
                        }
                    } else {
                        shutterController.resume()
                    }
                }
                return true
            }
            KeyEvent.KEYCODE_BACK -> {
                // Checked in order. A prepared shutter or an enabled grid consumes the key. A type
                // 2 recording takes a countdown picture when it can shoot and consumes the key.
                // Any other recording consumes the key with no action. Idle type 2 consumes the
                // key only when checkPermission returns true. Everything else falls through to
                // super.
                if (filterPanelController.prepareShutter() || settingController.isGridEnabled()) {
                    return true
                } else if (cameraTypeController.isLongVideoType() && cameraApiController.isRecording) {
                    if (shutterController.canShoot()) {
                        cameraApiController.takePictureWithCountdown()
                    }
                    return true
                } else if (cameraApiController.isRecording) {
                    return true
                } else if (cameraTypeController.isLongVideoType() && !cameraApiController.isRecording) {
                    if (shutterController.checkPermission(getActivity() as Context)) {
                        return true
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Undoes the resume from onKeyDown in type 1. This runs for any released key while
        // mKeyPressed is set, not only the volume keys.
        if (cameraTypeController.isNormalType() && mKeyPressed) {
            shutterController.suspend()
        }
        mKeyPressed = false
        return super.onKeyUp(keyCode, event)
    }

    override fun setAlpha(alpha: Float) {
        // Sets alpha on the filter panel, settings and type selector, and does not call super.
        filterPanelController.setPanelAlpha(alpha)
        settingController.setAlpha(alpha)
        cameraTypeController.setAlpha(alpha)
    }
}
