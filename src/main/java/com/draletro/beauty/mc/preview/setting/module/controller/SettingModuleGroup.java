/*
 * Combines a more-settings module, a ratio view and a switch-camera module, all built from one
 * root view and one host, and presents them as a single SettingModule. Each call is forwarded to
 * the children that handle it: a few calls reach all three, most reach just one. The constructor
 * subscribes two EventBus listeners and onDestroy removes them. Event responses and display-mode
 * changes are posted to a main-looper handler. Each method brackets its body with
 * MethodCollector.i and o calls that share one number, and o runs on every return path.
 */
package com.draletro.beauty.mc.preview.setting.module.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.corecamera.camera.basic.helper.CameraMode;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.state.CameraStateFields;
import com.bytedance.corecamera.state.flash.FlashMode;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.mc.preview.guide.manager.UserGuideManager;
import com.draletro.beauty.mc.preview.setting.module.more.MoreSettingModule;
import com.draletro.beauty.mc.preview.setting.module.ratio.RatioView;
import com.draletro.beauty.mc.preview.setting.module.switchcamera.SwitchCameraModule;

public class SettingModuleGroup implements SettingModule, Resettable {

    /**
     * This main-looper handler is shared by deviceInfoListener and setDisplayMode. It must be
     * assigned before the listeners are registered, or an event delivered earlier would post
     * through a null handler.
     */
    public Handler mUiHandler;

    public MoreSettingModule moreSettingModule;
    /**
     * Holds a RatioView created for CameraMode.CREATOR. setGridType feeds it ratios, and
     * isFeatureEnabled sends it feature 5.
     */
    public RatioView multiGridModule;
    /**
     * Built from the whole root view, while the other two children get sub-views. It receives the
     * recording, touch, gallery, blur-bar, face-bar, flag and panel-enable calls.
     */
    private SwitchCameraModule cameraSettingModule;

    /**
     * On HideSettingContentEvent, puts the more and ratio modules into edit display mode.
     * setDisplayMode posts that work, so this listener returns before either module changes.
     */
    private EventListener hideSettingListener = new EventListener() {
        @Override
        public boolean onEvent(BaseEvent event) {
            MethodCollector.i(82807);
            setDisplayMode(true);
            MethodCollector.o(82807);
            return false;
        }
    };

    private EventListener deviceInfoListener = new EventListener() {
        @Override
        public boolean onEvent(BaseEvent event) {
            MethodCollector.i(82809);
            // Posting moves both the camera-state read and the update onto the main thread, so
            // isAutoFlash sees the state at run time, not when the event arrived.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82808);
                    // The capture-enabled state from isAutoFlash is what gets passed as
                    // frontFlashLocked.
                    onCameraUpdated(isAutoFlash());
                    MethodCollector.o(82808);
                }
            });
            MethodCollector.o(82809);
            return false;
        }
    };

    /**
     * The children are built first, then the handler. The listeners are added last, so no event
     * can reach a half-built group.
     */
    public SettingModuleGroup(View view, SettingHost settingHost) {
        MethodCollector.i(82810);
        this.moreSettingModule = new MoreSettingModule(view.findViewById(R.id.rl_camera_setting_content), settingHost, this);
        this.multiGridModule = new RatioView(view.findViewById(R.id.rl_multi_grid_content), settingHost, this, CameraMode.CREATOR);
        this.cameraSettingModule = new SwitchCameraModule(view, settingHost);
        this.mUiHandler = new Handler(Looper.getMainLooper());
        initViews(view);
        EventBus.getInstance().addListener("HideSettingContentEvent", this.hideSettingListener);
        EventBus.getInstance().addListener("UpdateDeviceInfoEvent", this.deviceInfoListener);
        MethodCollector.o(82810);
    }

    private void initViews(View view) {

    }

    @Override
    public void onResume() {
        MethodCollector.i(82818);
        this.moreSettingModule.onResume();
        this.cameraSettingModule.onResume();
        this.multiGridModule.onResume();
        MethodCollector.o(82818);
    }

    @Override
    public void onSizeChanged(boolean useDarkIcons, boolean useDarkGallery) {
        MethodCollector.i(82824);
        this.moreSettingModule.onSizeChanged(useDarkIcons, useDarkGallery);
        this.cameraSettingModule.onSizeChanged(useDarkIcons, useDarkGallery);
        this.multiGridModule.onSizeChanged(useDarkIcons, useDarkGallery);
        MethodCollector.o(82824);
    }

    @Override
    public void onPause() {
        MethodCollector.i(82820);
        this.moreSettingModule.onPause();
        this.multiGridModule.onPause();
        this.cameraSettingModule.onPause();
        MethodCollector.o(82820);
    }

    @Override
    public void onStop() {
        MethodCollector.i(82821);
        this.moreSettingModule.onStop();
        this.multiGridModule.onStop();
        this.cameraSettingModule.onStop();
        MethodCollector.o(82821);
    }

    /**
     * Returns false when CameraSessionManager has no UI state yet; otherwise it returns the
     * current capture-enabled value. No flash mode is read here.
     */
    public boolean isAutoFlash() {
        MethodCollector.i(82831);
        CameraStateFields cameraStateFields = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraStateFields != null) {
            boolean captureEnabled = cameraStateFields.getCaptureEnabled().getValue();
            MethodCollector.o(82831);
            return captureEnabled;
        }
        MethodCollector.o(82831);
        return false;
    }

    /**
     * Only the more module refreshes; the ratio and switch-camera modules are not asked.
     */
    public void refreshSettings() {
        MethodCollector.i(82840);
        this.moreSettingModule.refreshSettings();
        MethodCollector.o(82840);
    }

    /**
     * Recording start and stop reach only the switch-camera module.
     */
    @Override
    public void onRecordStart() {
        MethodCollector.i(82832);
        this.cameraSettingModule.onRecordStart();
        MethodCollector.o(82832);
    }

    @Override
    public void onRecordStop() {
        MethodCollector.i(82834);
        this.cameraSettingModule.onRecordStop();
        MethodCollector.o(82834);
    }

    /**
     * The delay-take type and index go only to the more module.
     */
    @Override
    public void setDelayTake(int type, int index) {
        MethodCollector.i(82814);
        this.moreSettingModule.setDelayTake(type, index);
        MethodCollector.o(82814);
    }

    @Override
    public void setAlpha(float alpha) {
        MethodCollector.i(82816);
        this.moreSettingModule.setAlpha(alpha);
        this.multiGridModule.setAlpha(alpha);
        this.cameraSettingModule.setAlpha(alpha);
        MethodCollector.o(82816);
    }

    @Override
    public void setCameraInfo(FlashMode flashMode) {
        MethodCollector.i(82833);
        this.moreSettingModule.setCameraInfo(flashMode);
        MethodCollector.o(82833);
    }

    /**
     * Panel show and hide each reach all three children.
     */
    @Override
    public void onPanelShow() {
        MethodCollector.i(82815);
        this.moreSettingModule.onPanelShow();
        this.multiGridModule.onPanelShow();
        this.cameraSettingModule.onPanelShow();
        MethodCollector.o(82815);
    }

    @Override
    public void onPanelHide() {
        MethodCollector.i(82817);

        moreSettingModule.onPanelHide();
        multiGridModule.onPanelHide();
        cameraSettingModule.onPanelHide();

        MethodCollector.o(82817);
    }

    /**
     * Resets the more and ratio modules, then turns off the switch-camera panel through
     * setPanelEnabled(false); that call is how a reset reaches that child. Finally it calls
     * UserGuideManager.markFirstShown, so every reset also touches the guide manager.
     */
    @Override
    public void reset() {
        MethodCollector.i(82828);
        this.moreSettingModule.reset();
        this.multiGridModule.reset();
        setPanelEnabled(false);
        UserGuideManager.INSTANCE.markFirstShown();
        MethodCollector.o(82828);
    }

    /**
     * The result is whatever the more module reports; the other two children are never asked about
     * back presses.
     */
    @Override
    public boolean canHandleBack() {
        MethodCollector.i(82835);
        boolean canHandleBack = this.moreSettingModule.canHandleBack();
        MethodCollector.o(82835);
        return canHandleBack;
    }

    @Override
    public void onConfigChanged() {
        MethodCollector.i(82812);
        this.moreSettingModule.onConfigChanged();
        MethodCollector.o(82812);
    }

    @Override
    public void onRefresh() {
        MethodCollector.i(82819);
        this.moreSettingModule.onRefresh();
        MethodCollector.o(82819);
    }

    /**
     * Panel enabling reaches only the switch-camera module, and reset relies on this to disable
     * it.
     */
    @Override
    public void setPanelEnabled(boolean enabled) {
        MethodCollector.i(82837);
        this.cameraSettingModule.setPanelEnabled(enabled);
        MethodCollector.o(82837);
    }

    /**
     * Visibility goes only to the more module; the ratio and switch-camera views are not told.
     */
    @Override
    public void setVisible(boolean visible) {
        MethodCollector.i(82839);
        this.moreSettingModule.setVisible(visible);
        MethodCollector.o(82839);
    }

    /**
     * Touchability, gallery-icon visibility and blur-bar visibility go only to the switch-camera
     * module.
     */
    @Override
    public void setTouchable(boolean touchable) {
        MethodCollector.i(82838);
        this.cameraSettingModule.setTouchable(touchable);
        MethodCollector.o(82838);
    }

    @Override
    public void setGalleryIconVisible(boolean enabled) {
        MethodCollector.i(82825);
        this.cameraSettingModule.setGalleryIconVisible(enabled);
        MethodCollector.o(82825);
    }

    @Override
    public void setBlurBarVisible(boolean visible) {
        MethodCollector.i(82827);
        this.cameraSettingModule.setBlurBarVisible(visible);
        MethodCollector.o(82827);
    }

    @Override
    public void setHqState(boolean hqOn) {
        MethodCollector.i(82811);
        this.moreSettingModule.setHqState(hqOn);
        MethodCollector.o(82811);
    }

    /**
     * Reaches only the more module. Besides direct callers, deviceInfoListener calls this on the
     * main thread with isAutoFlash's result.
     */
    @Override
    public void onCameraUpdated(boolean frontFlashLocked) {
        MethodCollector.i(82822);
        this.moreSettingModule.onCameraUpdated(frontFlashLocked);
        MethodCollector.o(82822);
    }

    /**
     * Posts the change, so it applies later on the main thread and can be called from any thread.
     * Two calls apply in call order because the handler runs posts in sequence. The switch-camera
     * module is not told.
     */
    @Override
    public void setDisplayMode(final boolean isEdit) {
        MethodCollector.i(82823);
        this.mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(82806);
                SettingModuleGroup.this.moreSettingModule.setDisplayMode(isEdit);
                SettingModuleGroup.this.multiGridModule.setDisplayMode(isEdit);
                MethodCollector.o(82806);
            }
        });
        MethodCollector.o(82823);
    }

    @Override
    public void onFlagReset(boolean isHideFlag) {
    }

    @Override
    public void onFlagChanged(Boolean visible) {
        MethodCollector.i(82836);
        this.cameraSettingModule.onFlagChanged(visible);
        MethodCollector.o(82836);
    }

    /**
     * Destroys all three children, then removes both listeners using the same event names and
     * instances as the constructor, so the bus stops calling this group.
     */
    @Override
    public void onDestroy() {
        MethodCollector.i(82829);
        this.moreSettingModule.onDestroy();
        this.multiGridModule.onDestroy();
        this.cameraSettingModule.onDestroy();
        EventBus.getInstance().removeListener("HideSettingContentEvent", this.hideSettingListener);
        EventBus.getInstance().removeListener("UpdateDeviceInfoEvent", this.deviceInfoListener);
        MethodCollector.o(82829);
    }

    /**
     * Passes the type straight to the ratio view as its ratio. The null check covers the public
     * field having been cleared; in that case the call does nothing.
     */
    public void setGridType(int type) {
        MethodCollector.i(82841);
        if (this.multiGridModule != null) {
            this.multiGridModule.setRatio(type);
        }
        MethodCollector.o(82841);
    }

    @Override
    public boolean isFeatureEnabled(int featureId) {
        MethodCollector.i(82813);
        // Feature 5 is answered by the multi-grid module, everything else by the more-settings module.
        if (featureId == 5) {
            boolean handled = this.multiGridModule.isFeatureEnabled(featureId);
            MethodCollector.o(82813);
            return handled;
        }
        // Any id other than 5, including unknown or negative ids, is answered by the more module.
        boolean handled = this.moreSettingModule.isFeatureEnabled(featureId);
        MethodCollector.o(82813);
        return handled;
    }

    /**
     * The face-bar position and the gallery path go only to the switch-camera module.
     */
    @Override
    public void setFaceBarPosition(int bottomY) {
        MethodCollector.i(82826);
        this.cameraSettingModule.setFaceBarPosition(bottomY);
        MethodCollector.o(82826);
    }

    @Override
    public void loadGalleryFromPath(String path) {
        MethodCollector.i(82830);
        this.cameraSettingModule.loadGalleryFromPath(path);
        MethodCollector.o(82830);
    }
}
