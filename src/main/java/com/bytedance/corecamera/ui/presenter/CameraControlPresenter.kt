/*
 * Connects the control bar's five button callbacks to fields of the shared camera UI state held by
 * the base presenter, so each tap flips exactly one field. The base class's bindUiState sets
 * mCameraUiState and then calls init, so the callbacks are installed only after the state exists.
 */
package com.bytedance.corecamera.ui.presenter

import com.bytedance.corecamera.state.toggle
import com.bytedance.corecamera.ui.view.ControlBarCallback
import com.bytedance.corecamera.ui.view.ControlBarView

open class CameraControlPresenter(controlBar: ControlBarView<in ControlBarCallback>)
    : ControlBarPresenter<ControlBarCallback>(controlBar) {
    override fun init() {
        controlBar.setControllerBarCallback(object : ControlBarCallback {
            override fun onPostureClicked() {
                // The posture button toggles the flash-sleep switch, not a posture field.
                mCameraUiState.enableSwitchFlashSleep.toggle()
            }

            override fun onMusicClicked() {
                // Blur and front facing are flipped by hand from their Boolean value; the other
                // fields use their own toggle.
                mCameraUiState.bgBlurEnabled.setValue(!(mCameraUiState.bgBlurEnabled.value as Boolean))
            }

            override fun onFilterClicked() {
                // The filter button cycles the preview ratio through the ratio field's own toggle.
                mCameraUiState.previewRadio.toggle()
            }

            override fun onShootClicked() {
                // The shoot button flips the front-facing flag, which throws if that value is null
                // or not a Boolean.
                mCameraUiState.frontFacingFlag.setValue(!(mCameraUiState.frontFacingFlag.value as Boolean))
            }

            override fun onSwitchClicked() {
                mCameraUiState.focusLocked.toggle()
            }
        })
    }
}
