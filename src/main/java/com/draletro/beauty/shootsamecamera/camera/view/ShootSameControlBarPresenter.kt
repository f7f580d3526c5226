/*
 * Presenter that chooses control-bar icons from the current preview ratio and turns control-bar
 * clicks into changes or notifications on the shared camera UI state. init registers the callback
 * on the control bar. refreshControlBarIcons does nothing until the base class reports isInit,
 * then sets the setting, ratio and camera-face icons in one pass.
 */
package com.draletro.beauty.shootsamecamera.camera.view

import com.bytedance.corecamera.util.LayoutConfig
import com.bytedance.corecamera.ui.presenter.ControlBarPresenter
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.corecamera.ui.view.ControlBarView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.ss.android.vesdk.VEPreviewRadio

/**
 * 拍摄同款bar的presenter
 */
class ShootSameControlBarPresenter(controlBarCreator: ControlBarView<in ShootSameControlCallback>) :
        ControlBarPresenter<ShootSameControlCallback>(controlBarCreator) {

    override fun refreshControlBarIcons() {
        MethodCollector.i(90696)
        // 1 when the shade is taller than the top offset; computed before the isInit check.
        val overTopCover: Int = if (CameraShadeView.getShadeHeight() > LayoutConfig.getTopOffset()) 1 else 0
        if (!isInit) {
            // The trace mark opened above is closed before this early return, as it is before the
            // throw below.
            MethodCollector.o(90696)
            return
        }

        val previewRadio = mCameraUiState.previewRadio.value
        var ratioRes: Int
        // Black icons are the default; only branches where the preview shows behind the bar switch
        // to the light ones.
        var cameraFaceRes = R.drawable.camera_switch_btn_black
        var cameraSettingRes = R.drawable.camera_setting_black
        when (previewRadio) {
            VEPreviewRadio.RADIO_9_16 -> {
                // Light icons need both no top offset and no shade over it. Offset 0 with shade
                // height 0 gives light icons, while offset 0 with shade 120 sets overTopCover to 1
                // and keeps them black.
                if (LayoutConfig.getTopOffset() <= 0 && overTopCover == 0) {
                    // 透出预览片
                    ratioRes = R.drawable.ic_9_16_ratio
                    cameraFaceRes = R.drawable.camera_switch_btn
                    cameraSettingRes = R.drawable.camera_setting
                } else {
                    ratioRes = R.drawable.ic_9_16_ratio_black
                }
            }

            VEPreviewRadio.RADIO_3_4 -> {
                if (LayoutConfig.getTopOffset() <= 0 && overTopCover == 0) {
                    // 透出预览片
                    ratioRes = R.drawable.ic_3_4_ratio
                    cameraFaceRes = R.drawable.camera_switch_btn
                    cameraSettingRes = R.drawable.camera_setting
                } else {
                    ratioRes = R.drawable.ic_3_4_ratio_black
                }
            }

            // Full-screen preview always uses light icons, whatever the offset or shade.
            VEPreviewRadio.RADIO_FULL -> {
                ratioRes = R.drawable.ic_full_ratio
                cameraFaceRes = R.drawable.camera_switch_btn
                cameraSettingRes = R.drawable.camera_setting
            }

            // 1:1 and round keep the black defaults for face and setting.
            VEPreviewRadio.RADIO_1_1 -> {
                ratioRes = R.drawable.ic_1_1_ratio_black
            }

            VEPreviewRadio.RADIO_ROUND -> {
                ratioRes = R.drawable.ic_circle_ratio_black
            }

            else -> {
                // Any other ratio ends in NoWhenBranchMatchedException, so ratioRes is assigned on
                // every path that reaches the updates.
                val t = NoWhenBranchMatchedException()
                MethodCollector.o(90696)
                throw t
            }
        }

        updateCameraSettingUI(cameraSettingRes)
        updateRatioButton(ratioRes)
        updateCameraFaceUI(cameraFaceRes)
        MethodCollector.o(90696)
    }

    override fun updateBlurryUI() {}

    override fun updatePostureUI(posture: Int) {}

    override fun init() {
        MethodCollector.i(90695)
        controlBar.setControllerBarCallback(object : ShootSameControlCallback {
            override fun onCloseClicked() {
                MethodCollector.i(90698)
                // Close only sets enableEglImage to true in the shared state.
                mCameraUiState.enableEglImage.updateValue(true)
                MethodCollector.o(90698)
            }

            override fun onShootClicked() {
                MethodCollector.i(90699)
                // Flips the front-facing flag, so false becomes true and true becomes false.
                val beFront = !(mCameraUiState.frontFacingFlag.value)
                mCameraUiState.frontFacingFlag.update(beFront)
                MethodCollector.o(90699)
            }

            override fun onSwitchClicked() {
                MethodCollector.i(90700)
                // Notifies previewRadio listeners with the unchanged value instead of setting a
                // new ratio.
                mCameraUiState.previewRadio.notifyListeners()
                MethodCollector.o(90700)
            }

            override fun onFilterClicked() {}

            override fun onMusicClicked() {}

            override fun onPostureClicked() {
                MethodCollector.i(90701)
                // This is also only a notification; no new value is written to
                // enableSwitchFlashSleep.
                mCameraUiState.enableSwitchFlashSleep.notifyListeners()
                MethodCollector.o(90701)
            }
        })
        MethodCollector.o(90695)
    }
}
