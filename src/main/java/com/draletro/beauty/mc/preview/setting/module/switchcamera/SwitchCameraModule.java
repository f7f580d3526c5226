/*
 * Adapts the setting-module callbacks to a SwitchCameraController. Resume registers the blur
 * listener, size changes pick the icon, pause and stop disable and re-enable the button, and panel
 * show and hide hide and show it; the remaining callbacks do nothing. The constructor registers a
 * listener with the shared event bus under "MediaUpdateEvent", and onDestroy unregisters that same
 * instance, so both calls must keep using the same name and field.
 */
package com.draletro.beauty.mc.preview.setting.module.switchcamera;

import android.view.View;

import com.bytedance.corecamera.state.flash.FlashMode;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModuleAdapter;
import com.lm.components.log.Logger;

public class SwitchCameraModule extends SettingModuleAdapter {

    /**
     * Created in the constructor and never replaced.
     */
    private SwitchCameraController controller;

    /**
     * mediaUpdateListener is already set here because field initializers run before the
     * constructor body, so a non-null listener is registered.
     */
    public SwitchCameraModule(View contentView, SettingHost host) {
        MethodCollector.i(83058);
        controller = new SwitchCameraController(contentView, host);
        EventBus.getInstance().register("MediaUpdateEvent", mediaUpdateListener);
        MethodCollector.o(83058);
    }

    /**
     * This is the only path that adds the background-blur listener; repeated resumes are absorbed
     * by the controller's registered flag.
     */
    @Override
    public void onResume() {
        MethodCollector.i(83060);
        controller.onResume();
        MethodCollector.o(83060);
    }

    @Override
    public void onSizeChanged(boolean useBlackIcon, boolean isFrontCamera) {
        MethodCollector.i(83059);
        controller.updateIconTheme(useBlackIcon, isFrontCamera);
        MethodCollector.o(83059);
    }

    /**
     * Pause disables the button and stop enables it again, so the button is usable once more after
     * a stop.
     */
    @Override
    public void onPause() {
        MethodCollector.i(83064);
        controller.disableButton();
        MethodCollector.o(83064);
    }

    @Override
    public void onStop() {
        MethodCollector.i(83065);
        controller.enableButton();
        MethodCollector.o(83065);
    }

    @Override
    public void onRecordStart() {
        // do nothing
    }

    @Override
    public void onRecordStop() {
        // do nothing
    }

    @Override
    public void setDelayTake(int type, int index) {
        // do nothing
    }

    @Override
    public void setAlpha(float alpha) {
        // do nothing
    }

    @Override
    public void setCameraInfo(FlashMode flashMode) {
        // do nothing
    }

    /**
     * Panel show hides the button and panel hide shows it; both also quietly rewrite the facing
     * flag through the controller.
     */
    @Override
    public void onPanelShow() {
        MethodCollector.i(83062);
        controller.hideButton();
        MethodCollector.o(83062);
    }

    @Override
    public void onPanelHide() {
        MethodCollector.i(83063);
        controller.showButton();
        MethodCollector.o(83063);
    }

    /**
     * Unregisters with the same event name and listener instance that the constructor registered.
     */
    @Override
    public void onDestroy() {
        MethodCollector.i(83061);
        EventBus.getInstance().unregister("MediaUpdateEvent", mediaUpdateListener);
        MethodCollector.o(83061);
    }

    /**
     * ========== 下面是一次性实现 ========
     */
    @Override
    public void setVisible(boolean visible) {
        // do nothing
    }

    @Override
    public void setPanelEnabled(boolean enabled) {
        // do nothing
    }

    @Override
    public void onFlagReset(boolean isHideFlag) {
        // do nothing
    }

    @Override
    public void setFaceBarPosition(int bottomY) {
        // do nothing
    }

    @Override
    public void setGalleryIconVisible(boolean enabled) {
        // do nothing
    }

    @Override
    public void setBlurBarVisible(boolean visible) {
        // do nothing
    }

    @Override
    public void setTouchable(boolean newState) {
        // do nothing
    }

    @Override
    public void onFlagChanged(Boolean visible) {
        // do nothing
    }

    @Override
    public void loadGalleryFromPath(String path) {
        // do nothing
    }

    /**
     * Logs each event it is offered and returns false from matches for every one of them.
     */
    private EventListener mediaUpdateListener = new EventListener() {

        @Override
        public boolean matches(final BaseEvent event) {
            MethodCollector.i(83057);
            Logger.d("OtherSettingController", " updateGalleryIcon ");
            MethodCollector.o(83057);
            return false;
        }
    };
}
