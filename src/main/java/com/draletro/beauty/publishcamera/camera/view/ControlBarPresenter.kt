/*
 * Adapts the core camera ControlBarPresenter to the publish camera's control bar. After the base
 * icon refresh, it picks a close icon that matches the shade. It also installs a callback that
 * turns button taps into changes on the camera UI state. The settings button notifies listeners of
 * enableSwitchFlashSleep, the switch button flips front facing, and the close button sets
 * enableEglImage to true.
 */
package com.draletro.beauty.publishcamera.camera.view

import com.bytedance.corecamera.ui.presenter.ControlBarPresenter as BaseControlBarPresenter
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.corecamera.util.LayoutConfig
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lorsavia.liteinternational.R

class ControlBarPresenter(publishControlBar: PublishCameraControlBar)
    : BaseControlBarPresenter<ControlBarCallback>(publishControlBar) {

    /**
     * Kept with its concrete type because setCloseButtonBackground exists only on
     * PublishCameraControlBar.
     */
    private val publishControlBar = publishControlBar

    override fun refreshControlBarIcons() {
        super.refreshControlBarIcons()
        // A shade taller than baseSize selects the black icon; a shade equal to or shorter than
        // baseSize selects the white one.
        val isBlackTheme = CameraShadeView.getShadeHeight() > LayoutConfig.baseSize
        publishControlBar.setCloseButtonBackground(
            if (isBlackTheme) R.drawable.btn_close_control_bar_black
            else R.drawable.btn_close_control_bar_white
        )
    }

    override fun init() {
        controlBar.setControllerBarCallback(object : ControlBarCallback {
            override fun onPostureClicked() {
                // Notifies the listeners without changing the flag's value.
                mCameraUiState.enableSwitchFlashSleep.notifyListeners()
            }
            // The music, switch and filter taps have empty bodies here.
            override fun onMusicClicked() {
            }
            override fun onSwitchClicked() {
            }
            override fun onFilterClicked() {
            }

            override fun onShootClicked() {
                // For example, a current value of true gives false. The report runs before
                // updateValue, so it already carries the new facing.
                val nextState = !(mCameraUiState.frontFacingFlag.value)
                CreatorReporter.reportCameraSwitch(
                    isFrontCamera = nextState
                )
                mCameraUiState.frontFacingFlag.updateValue(nextState)
            }

            override fun onCloseClicked() {
                mCameraUiState.enableEglImage.updateValue(true)
            }

        })
    }
}
