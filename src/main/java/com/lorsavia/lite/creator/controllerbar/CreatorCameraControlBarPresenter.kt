/*
 * Wires control-bar clicks to camera UI state and repaints the bar's icons for the current preview
 * ratio. init() installs one callback whose overrides either flip a flag held in cameraUiState or
 * notify that field's observers, so other listeners do the real work. updateCameraSettingUI()
 * reads the preview ratio and layout offsets, picks a matching light or dark set of drawables, and
 * pushes them to the settings, ratio, camera-face and close buttons.
 */
package com.lorsavia.lite.creator.controllerbar

import com.bytedance.corecamera.layout.LayoutConfig
import com.bytedance.corecamera.state.updateValue
import com.bytedance.corecamera.ui.presenter.ControlBarPresenter
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.corecamera.ui.view.ControlBarView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lm.components.log.Logger
import com.ss.android.vesdk.VEPreviewRadio

class CreatorCameraControlBarPresenter(controlBarCreator: ControlBarView<in ControlBarCallbackAdapter>) :
    ControlBarPresenter<ControlBarCallbackAdapter>(controlBarCreator) {

    init {
        MethodCollector.i(66371)
        MethodCollector.o(66371)
    }

    override fun init() {
        MethodCollector.i(66369)
        // Only the overridden callbacks react; timer and close clicks fall to the adapter's empty
        // defaults.
        controlBar.setControllerBarCallback(object : ControlBarCallbackAdapter() {

            override fun onSettingsClick() {
                MethodCollector.i(66368)
                // Always dispatches true, so repeated clicks never turn enableEglImage back off
                // from this callback.
                cameraUiState.enableEglImage.dispatch(true)
                MethodCollector.o(66368)
            }

            override fun onRatioChanged() {
                MethodCollector.i(66365)
                // Re-sends the unchanged ratio to observers of previewRadio instead of setting a
                // new value.
                cameraUiState.previewRadio.notifyObservers()
                MethodCollector.o(66365)
            }

            override fun onSwitchCamera() {
                MethodCollector.i(66364)
                // Inverts the stored flag, so false becomes true and true becomes false; the !!
                // throws if cameraSwitched holds no value.
                val switched = !cameraUiState.cameraSwitched.value!!
                cameraUiState.cameraSwitched.updateValue(switched)
                MethodCollector.o(66364)
            }

            override fun onFlashClick() {
                MethodCollector.i(66366)
                // Only notifies observers; the value of enableSwitchFlashSleep stays as it is.
                cameraUiState.enableSwitchFlashSleep.notifyObservers()
                MethodCollector.o(66366)
            }

            override fun onGridToggle() {
                MethodCollector.i(66367)
                // Passes the negation of enableZsl, so each grid toggle flips it; the !! throws if
                // it holds null.
                cameraUiState.enableZsl.changeValue(
                    cameraUiState.enableZsl.value!! == false, true
                )
                MethodCollector.o(66367)
            }
        })
        MethodCollector.o(66369)
    }

    /**
     * Posture changes leave this bar untouched.
     */
    override fun updatePostureUI(posture: Int) {

    }

    override fun updateCameraSettingUI() {
        MethodCollector.i(66370)
        // Dark when the shade reaches below the top offset: a shade height of 120 with an offset
        // of 80 is dark, while 80 with 80 is not.
        val isDarkColor = (CameraShadeView.sharedAccessor.getShadeHeight() > LayoutConfig.sharedAccessor.getTopOffset()) //深色逻辑
        // Until isInit() is true, every button is left unchanged, though the shade check above has
        // already run.
        if (!isInit()) {
            MethodCollector.o(66370)
            return
        }
        Logger.d(
            "CreatorCameraControlBarPresenter",
            "updateCameraRatio >>> value-${cameraUiState.previewRadio.value}"
        )
        var ratioBtnDra: Int
        var switchBtnDra: Int
        var settingBtnDra: Int
        var closeBtnDra: Int

        // The four vars are definitely assigned only if this when covers every ratio value, so
        // each ratio needs its own branch; the !! throws on a null ratio.
        when (cameraUiState.previewRadio.value!!) {
            // Full screen always uses the white set, whatever the offsets are.
            VEPreviewRadio.RADIO_FULL -> {
                ratioBtnDra = R.drawable.ic_full_ratio
                switchBtnDra = R.drawable.camera_switch_btn
                settingBtnDra = R.drawable.camera_setting
                closeBtnDra = R.drawable.btn_close_control_bar_white
            }
            VEPreviewRadio.RADIO_9_16 -> {
                // Black icons are used when there is any top offset or the shade is dark; an
                // offset of 0 with no dark shade keeps the white set.
                if (LayoutConfig.sharedAccessor.getTopOffset() > 0 || isDarkColor) {
                    ratioBtnDra = R.drawable.ic_9_16_ratio_black
                    switchBtnDra = R.drawable.camera_switch_btn_black
                    settingBtnDra = R.drawable.camera_setting_black
                    closeBtnDra = R.drawable.btn_close_control_bar_black
                } else {
                    ratioBtnDra = R.drawable.ic_9_16_ratio
                    switchBtnDra = R.drawable.camera_switch_btn
                    settingBtnDra = R.drawable.camera_setting
                    closeBtnDra = R.drawable.btn_close_control_bar_white
                }

            }
            VEPreviewRadio.RADIO_3_4 -> {
                if (LayoutConfig.sharedAccessor.getTopOffset() > 0 || isDarkColor) {
                    switchBtnDra = R.drawable.camera_switch_btn_black
                    settingBtnDra = R.drawable.camera_setting_black
                    ratioBtnDra = R.drawable.ic_3_4_ratio_black
                    closeBtnDra = R.drawable.btn_close_control_bar_black
                } else {
                    ratioBtnDra = R.drawable.ic_3_4_ratio
                    switchBtnDra = R.drawable.camera_switch_btn
                    settingBtnDra = R.drawable.camera_setting
                    closeBtnDra = R.drawable.btn_close_control_bar_white
                }
            }
            // Square and round previews always use the black set, ignoring the offsets.
            VEPreviewRadio.RADIO_1_1 -> {
                ratioBtnDra = R.drawable.ic_1_1_ratio_black
                switchBtnDra = R.drawable.camera_switch_btn_black
                settingBtnDra = R.drawable.camera_setting_black
                closeBtnDra = R.drawable.btn_close_control_bar_black
            }
            VEPreviewRadio.RADIO_ROUND -> {
                ratioBtnDra = R.drawable.ic_circle_ratio_black
                switchBtnDra = R.drawable.camera_switch_btn_black
                settingBtnDra = R.drawable.camera_setting_black
                closeBtnDra = R.drawable.btn_close_control_bar_black
            }
        }
        updateSettingButton(settingBtnDra)
        updateRatioButton(ratioBtnDra)
        updateCameraFaceUI(switchBtnDra)
        (controlBar as CreatorCameraControlBar).updateCloseButton(true, closeBtnDra)
        MethodCollector.o(66370)
    }

    override fun updateBlurryUI() {
    }
}
