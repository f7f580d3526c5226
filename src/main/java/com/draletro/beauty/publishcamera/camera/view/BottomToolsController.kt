/*
 * Finds the bottom tool buttons and the long-video record layout in rootView, wires the long-video
 * clear and switch buttons to the SettingHost, and then lets callers restyle, hide or show them.
 * hideControls and showControls also reset two flags in the camera session's UI state through
 * setValueQuietly. Each call passes the flag's current value back, with false when hiding and true
 * when showing. showControls brings back the settings button only when the side bar is not shown,
 * and the music button only in the long-video camera type.
 */
package com.draletro.beauty.publishcamera.camera.view

import android.view.View
import android.widget.RelativeLayout
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.ui.view.ControlButton
import com.bytedance.corecamera.ui.view.MusicBtnView
import com.bytedance.util.view.EffectsButton
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.ImageLoader
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost

/**
 * 管理底部设置工具的UI控制器
 */
class BottomToolsController(private val rootView: View, val settingCallback: SettingHost, private val cameraTypeController : CameraTypeController) {

    private val longVideoRecordLayout: RelativeLayout
    private val longVideoClearButton: EffectsButton
    private val longVideoSwitchButton: EffectsButton

    private val switchCameraButton: ControlButton
    private val closeButton: ControlButton
    private val cameraSettingButton: ControlButton
    private val musicButton: MusicBtnView


    /**
     * Each view is looked up once here; the later methods only restyle these references or change
     * their visibility.
     */
    init {
        longVideoRecordLayout = rootView.findViewById(R.id.rl_long_video_record_tool)
        longVideoClearButton = rootView.findViewById(R.id.btn_long_video_record_clear)
        longVideoSwitchButton = rootView.findViewById(R.id.btn_long_video_record_switch_camera)

        switchCameraButton = rootView.findViewById(R.id.btn_switch_camera)
        closeButton = rootView.findViewById(R.id.btn_close)
        cameraSettingButton = rootView.findViewById(R.id.btn_camera_setting)
        musicButton = rootView.findViewById(R.id.btn_music)

        // Both long-video buttons forward straight to the SettingHost, so clearing and switching
        // the camera are handled by the host, not by this controller.
        longVideoClearButton.setOnClickEffectButtonListener(object : EffectsButton.ClickEffectListener {
            override fun onEffectClick() {
                settingCallback.onClearClick()
            }
        })
        longVideoSwitchButton.setOnClickEffectButtonListener(object : EffectsButton.ClickEffectListener {
            override fun onEffectClick() {
                settingCallback.switchCamera()
            }
        })
    }


    /**
     * 设置录长视频的状态，还是关闭的状态
     */
    fun setRecordingMode(isRecording: Boolean, hasSelectedMusic: Boolean) {

        // For example, isRecording = true turns the music button's white style off and selects the
        // black drawables for both long-video buttons; false selects the white style and the plain
        // drawables.
        musicButton.setWhiteStyle(!isRecording)
        longVideoClearButton.setBackgroundResource(if (isRecording) R.drawable.ic_record_cancle_black else R.drawable.ic_record_cancle)
        longVideoSwitchButton.setBackgroundResource(if (isRecording) R.drawable.camera_switch_btn_black else R.drawable.camera_switch_btn)
    }

    /**
     * 隐藏UI
     */
    fun hideControls() {
        val uiState = CameraSessionManager.getCameraUiState()
        // The flag's own value is passed back, so the value stays the same and only the second
        // argument changes; a null state or a null flag skips the call.
        uiState?.frontFacingFlag?.let { it.setValueQuietly(it.value, false) }
        uiState?.enableSwitchFlashSleep?.let { it.setValueQuietly(it.value, false) }

        // All four buttons are hidden here, but showControls does not always bring all of them
        // back.
        ImageLoader.gone(switchCameraButton)
        ImageLoader.gone(closeButton)
        ImageLoader.gone(cameraSettingButton)
        ImageLoader.gone(musicButton)
    }

    /**
     *  显示UI
     */
    fun showControls() {
        val uiState = CameraSessionManager.getCameraUiState()
        uiState?.frontFacingFlag?.let { it.setValueQuietly(it.value, true) }
        ImageLoader.visible(switchCameraButton)
        ImageLoader.visible(closeButton)
        // With the side bar shown, the settings button and the enableSwitchFlashSleep flag stay as
        // hideControls left them.
        if (!AppSettings.needShowSideBar()){
            ImageLoader.visible(cameraSettingButton)
            uiState?.enableSwitchFlashSleep?.let { it.setValueQuietly(it.value, true) }
        }
        // Outside the long-video camera type, the music button stays gone after hideControls.
        if(cameraTypeController.isLongVideoType()){
            ImageLoader.visible(musicButton)
        }
    }

    /**
     * 设置长视频的布局
     */
    fun setLongVideoLayoutVisible(visible: Boolean) {
        // GONE, unlike INVISIBLE, also removes the layout's space.
        longVideoRecordLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }


}
