/*
 * Passes SettingModuleAdapter callbacks for the shoot-same camera on to a ControlPanelPresenter,
 * which it builds from the given view and host. onSizeChanged applies the theme, and the
 * long-video flag toggles the long-video tool bar. Callbacks with empty bodies are ignored by this
 * panel.
 */
package com.draletro.beauty.shootsamecamera.controlbar;

import android.view.View;

import com.bytedance.corecamera.state.flash.FlashMode;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModuleAdapter;

public class ShootSameControlPanel extends SettingModuleAdapter {

    private ControlPanelPresenter presenter;

    public ShootSameControlPanel(View view, SettingHost settingController) {
        presenter = new ControlPanelPresenter(view, settingController);
    }

    @Override
    public void onSizeChanged(boolean isLight, boolean isPortrait) {
        presenter.applyTheme(isLight, isPortrait);
    }

    @Override
    public void setDelayTake(int type, int index) {

    }

    @Override
    public void setCameraInfo(FlashMode flashModeStatus) {

    }

    /**
     * The mapping is inverted: when the settings panel shows, the switch, close and album buttons
     * are hidden, and onPanelHide brings them back.
     */
    @Override
    public void onPanelShow() {
        presenter.hideControls();
    }

    @Override
    public void onPanelHide() {
        presenter.showControls();
    }

    @Override
    public void setPanelEnabled(boolean enabled) {

    }

    @Override
    public void onFlagReset(boolean flag) {

    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void setTouchable(boolean touchable) {

    }

    /**
     * The normal camera switch button is disabled on pause and enabled again only on onStop, not
     * on a resume.
     */
    @Override
    public void onPause() {
        presenter.disableCameraSwitch();
    }

    @Override
    public void onStop() {
        presenter.enableCameraSwitch();
    }

    /**
     * The flag is passed on boxed; setLongVideoToolVisible unboxes it, so a null here throws.
     */
    @Override
    public void onFlagChanged(Boolean isLongVideoMode) {
        presenter.setLongVideoToolVisible(isLongVideoMode);
    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordStop() {

    }
}
