/*
 * Adapts the setting-module callbacks of SettingModuleAdapter onto an OtherSettingPresenter built
 * from the same view, host and assist controller. Most overrides forward a single call to the
 * presenter, and a few have empty bodies. The constructor subscribes a listener to
 * "MediaUpdateEvent" on the shared EventBus, and each delivery of that event reloads recent media
 * through the presenter. onDestroy removes the subscription, so it must be called to drop the
 * registration.
 */
package com.draletro.beauty.mc.preview.setting.module.controls;

import android.view.View;

import com.bytedance.corecamera.state.flash.FlashMode;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.mc.preview.assist.AssistSceneController;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModuleAdapter;
import com.lm.components.log.Logger;

public class OtherSettingController extends SettingModuleAdapter {
    /**
     * Kept in a field so that onDestroy can unregister the same instance that the constructor
     * registered.
     */
    private EventListener mediaUpdateListener;
    public OtherSettingPresenter presenter;

    @Override
    public void setDelayTake(int type, int index) {
    }

    public OtherSettingController(View view, SettingHost settingHost, AssistSceneController assistSceneController) {
        MethodCollector.i(83087);
        // The listener reads presenter only when an event arrives, and that cannot happen before
        // the register call, which comes after presenter is assigned. Keep that order so the
        // listener never sees a null presenter.
        this.mediaUpdateListener = new EventListener() {
            @Override
            public boolean matches(BaseEvent baseEvent) {
                MethodCollector.i(83086);
                Logger.d("OtherSettingController", " updateGalleryIcon ");
                // Does the same reload as refreshGalleryIcon, but in response to the event instead
                // of a direct call.
                OtherSettingController.this.presenter.loadRecentMedia();
                MethodCollector.o(83086);
                return false;
            }
        };
        this.presenter = new OtherSettingPresenter(view, settingHost, assistSceneController);
        // The event name must match the string used in onDestroy exactly, or the unregister call
        // will not remove this listener.
        EventBus.getInstance().register("MediaUpdateEvent", this.mediaUpdateListener);
        MethodCollector.o(83087);
    }

    @Override
    public void onResume() {
        MethodCollector.i(83089);
        this.presenter.onPageShow();
        MethodCollector.o(83089);
    }

    @Override
    public void onSizeChanged(boolean useDarkIcons, boolean useDarkGallery) {
        MethodCollector.i(83088);
        this.presenter.updateTheme(useDarkIcons, useDarkGallery);
        MethodCollector.o(83088);
    }

    @Override
    public void onPause() {
        MethodCollector.i(83099);
        this.presenter.disableControls();
        MethodCollector.o(83099);
    }

    @Override
    public void onStop() {
        MethodCollector.i(83101);
        this.presenter.enableControls();
        MethodCollector.o(83101);
    }

    @Override
    public void onRecordStart() {
        MethodCollector.i(83104);
        this.presenter.hideSideBars();
        MethodCollector.o(83104);
    }

    @Override
    public void onRecordStop() {
        MethodCollector.i(83103);
        this.presenter.showSideBars();
        MethodCollector.o(83103);
    }

    /**
     * The alpha is used unchanged for the presenter's views.
     */
    @Override
    public void setAlpha(float alpha) {
        MethodCollector.i(83093);
        this.presenter.setViewsAlpha(alpha);
        MethodCollector.o(83093);
    }

    @Override
    public void setTouchable(boolean touchable) {
    }

    @Override
    public void setPanelEnabled(boolean enabled) {
    }

    @Override
    public void onFlagReset(boolean isHideFlag) {
    }

    /**
     * Showing the panel hides all of the presenter's views; onPanelHide brings them back through
     * showViews.
     */
    @Override
    public void onPanelShow() {
        MethodCollector.i(83091);
        this.presenter.hideAllViews();
        MethodCollector.o(83091);
    }

    @Override
    public void onPanelHide() {
        MethodCollector.i(83092);
        this.presenter.showViews();
        MethodCollector.o(83092);
    }

    public void refreshGalleryIcon() {
        MethodCollector.i(83108);
        this.presenter.loadRecentMedia();
        MethodCollector.o(83108);
    }

    /**
     * Only blur visibility is affected; the other controls are left alone.
     */
    @Override
    public void setVisible(boolean visible) {
        MethodCollector.i(83105);
        this.presenter.setBlurVisible(visible);
        MethodCollector.o(83105);
    }

    public void hideViews(boolean keepGallery) {
        MethodCollector.i(83094);
        this.presenter.hideViews(keepGallery);
        MethodCollector.o(83094);
    }

    /**
     * The flag picks which of two presenter methods runs, so no visibility value is passed on.
     */
    @Override
    public void setGalleryIconVisible(boolean visible) {
        MethodCollector.i(83096);
        if (visible) {
            this.presenter.showGalleryIcon();
        } else {
            this.presenter.hideGalleryIcon();
        }
        MethodCollector.o(83096);
    }

    public void disableCameraButtons(boolean keepGalleryClickable) {
        MethodCollector.i(83100);
        this.presenter.disableCameraButtons(keepGalleryClickable);
        MethodCollector.o(83100);
    }

    @Override
    public void setBlurBarVisible(boolean visible) {
        MethodCollector.i(83098);
        this.presenter.setBlurBarVisible(visible);
        MethodCollector.o(83098);
    }

    @Override
    public void onDestroy() {
        MethodCollector.i(83090);
        // Uses the same event name and the same listener instance as the constructor's register
        // call.
        EventBus.getInstance().unregister("MediaUpdateEvent", this.mediaUpdateListener);
        MethodCollector.o(83090);
    }

    @Override
    public void setFaceBarPosition(int bottomY) {
        MethodCollector.i(83097);
        this.presenter.setFaceBarPosition(bottomY);
        MethodCollector.o(83097);
    }

    /**
     * Sets the gallery label to the given string resource.
     */
    public void setGalleryLabelText(int textRes) {
        MethodCollector.i(83107);
        this.presenter.setHintText(textRes);
        MethodCollector.o(83107);
    }

    public void switchGalleryContent(boolean showThumbnail) {
        MethodCollector.i(83106);
        this.presenter.switchGalleryContent(showThumbnail);
        MethodCollector.o(83106);
    }

    @Override // com.draletro.beauty.mc.preview.setting.module.controller.SettingModuleAdapter
    public void loadGalleryFromPath(String path) {
        MethodCollector.i(83095);
        this.presenter.loadGalleryFromPath(path);
        MethodCollector.o(83095);
    }

    @Override // com.draletro.beauty.mc.preview.setting.module.controller.SettingModuleAdapter
    public void setCameraInfo(FlashMode flashMode) {
    }

    /**
     * The boxed Boolean is passed on unchanged, so a null value reaches the presenter as null.
     */
    @Override // com.draletro.beauty.mc.preview.setting.module.controller.SettingModuleAdapter
    public void onFlagChanged(Boolean visibleEffectBar) {
        MethodCollector.i(83102);
        this.presenter.setEffectBarVisible(visibleEffectBar);
        MethodCollector.o(83102);
    }
}
