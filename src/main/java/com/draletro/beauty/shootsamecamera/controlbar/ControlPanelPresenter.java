/*
 * Wires the shoot-same camera control bar's buttons to a SettingHost and changes their look,
 * visibility and enabled state on request. The constructor wraps the root view in
 * ControlPanelViews, stores the host and then binds three click listeners; each listener reads the
 * controller field when clicked, so a later change to that public field takes effect on the next
 * click. hideControls and showControls also write to the camera UI state that CameraSessionManager
 * shares. Every other method acts only on buttons held by the views object.
 */
package com.draletro.beauty.shootsamecamera.controlbar;

import android.view.View;

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.state.CameraStateFields;
import com.bytedance.corecamera.state.ObservableParam;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;
import com.bytedance.camera.stats.SwitchCameraStats;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ControlPanelPresenter {
    public SettingHost controller;

    /**
     * Looks up all of its buttons in its own constructor, so the view passed in must already
     * contain their ids.
     */
    private ControlPanelViews views;

    /**
     * The album import button asks the host to open the gallery, with "original" as the source.
     */
    private Function0<Unit> originalCallback = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            controller.onGalleryClick("original");
            return null;
        }
    };

    /**
     * bindSwitchListener gives this listener to both the normal and the long-video switch buttons.
     * It hands the click to the host, which turns the camera, before marking the camera as switched.
     */
    private final EffectsButton.ClickEffectListener longVideoSwitchListener = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            controller.onSwitchCameraClick();
            SwitchCameraStats.INSTANCE.setCameraSwitched(true);
        }
    };

    /**
     * bindClearListener attaches this only to the long-video clear button.
     */
    private final EffectsButton.ClickEffectListener clearListener = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            controller.onClearClick();
        }
    };

    /**
     * init runs after the host is stored, so every listener is bound by the time the constructor
     * returns.
     */
    public ControlPanelPresenter(View view, SettingHost controller) {
        views = new ControlPanelViews(view);
        this.controller = controller;
        init();
    }

    private void init() {
        views.bindAlbumImportListener(originalCallback);
        views.bindSwitchListener(longVideoSwitchListener);
        views.bindClearListener(clearListener);
    }

    /**
     * A true isLight picks the black drawables and false the white or plain ones. The posture
     * button gets the flag inverted, so isLight = true passes false to updateBackground.
     */
    protected void applyTheme(boolean isLight, boolean isPortrait) {
        //翻转按钮
        views.switchCameraButton.setBackgroundResource(isLight ? R.drawable.camera_switch_btn_black : R.drawable.camera_switch_btn);
        //关闭按钮
        views.closeButton.setBackgroundResource(isLight ? R.drawable.btn_close_control_bar_black : R.drawable.btn_close_control_bar_white);
        //长视频：翻转
        views.longVideoSwitchCameraButton.setBackgroundResource(!isLight ? R.drawable.camera_switch_btn : R.drawable.camera_switch_btn_black);
        //长视频：清除
        views.longVideoClearButton.setBackgroundResource(isLight ? R.drawable.ic_record_cancle_black : R.drawable.ic_record_cancle);
        //姿态按钮
        views.postureButton.updateBackground(!isLight);

        // The album import button follows the same black-for-light rule as the switch and close
        // buttons.
        views.albumImportButton.setBackgroundResource(isLight ? R.drawable.ic_ablum_import_black : R.drawable.ic_ablum_import_white);
    }

    /**
     * Only the normal switch button is disabled; the long-video switch button keeps its state and
     * still reaches the same listener.
     */
    public void disableCameraSwitch() {
        views.switchCameraButton.setEnabled(false);
    }

    public void enableCameraSwitch() {
        views.switchCameraButton.setEnabled(true);
    }

    /**
     * When getCameraUiState returns null, the state update is skipped but the three buttons are
     * still hidden.
     */
    public void hideControls() {
        CameraStateFields uiState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (uiState != null) {
            ObservableParam frontFacingFlag = uiState.getFrontFacingFlag();
            // Passes the flag's current value back unchanged with false; showControls does the
            // same with true.
            frontFacingFlag.updateValue(frontFacingFlag.getValue(), false);
        }
        views.switchCameraButton.setVisibility(View.GONE);
        views.closeButton.setVisibility(View.GONE);
        views.albumImportButton.setVisibility(View.GONE);
    }

    public void showControls() {
        CameraStateFields uiState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (uiState != null) {
            ObservableParam frontFacingFlag = uiState.getFrontFacingFlag();
            frontFacingFlag.updateValue(frontFacingFlag.getValue(), true);
        }
        views.switchCameraButton.setVisibility(View.VISIBLE);
        views.closeButton.setVisibility(View.VISIBLE);
        views.albumImportButton.setVisibility(View.VISIBLE);
    }

    /**
     * The Boolean is unboxed, so it must not be null; true shows the long-video tool bar and false
     * removes it from layout with GONE.
     */
    public void setLongVideoToolVisible(Boolean show) {
        views.longVideoRecordTool.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
