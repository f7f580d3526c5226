/*
 * Forwards the camera preview's setting-module callbacks to one MoreSettingPresenter, created in
 * the constructor, which owns the views. This class keeps no other state. Lifecycle, recording,
 * panel, flash, touch and display calls each map to one presenter call, often under a different
 * name, so this mapping is the only place that ties a host event to a presenter action. Each body
 * is bracketed by a MethodCollector i/o pair sharing one id. The value-returning methods store the
 * result first so the o call runs before the return.
 */
package com.draletro.beauty.mc.preview.setting.module.more;

import android.view.View;

import com.bytedance.corecamera.state.flash.FlashMode;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.mc.preview.setting.module.controller.Resettable;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModuleAdapter;

public class MoreSettingModule extends SettingModuleAdapter {
    
    /**
     * Set once in either constructor and never replaced, so every callback below assumes it is
     * non-null.
     */
    private MoreSettingPresenter controller;

    /**
     * Passes this module itself as the presenter's Resettable; the other constructor lets the
     * caller supply a different one.
     */
    public MoreSettingModule(View contentView, SettingHost host) {
        MethodCollector.i(82893);
        controller = new MoreSettingPresenter(contentView, host, this);
        MethodCollector.o(82893);
    }
    
    public MoreSettingModule(View contentView, SettingHost host, Resettable resettable) {
        MethodCollector.i(82894);
        controller = new MoreSettingPresenter(contentView, host, resettable);
        MethodCollector.o(82894);
    }

    @Override
    public void onResume() {
        MethodCollector.i(82903);
        controller.pauseSettings();
        MethodCollector.o(82903);
    }

    @Override
    public void onSizeChanged(boolean useBlackIcon, boolean isFrontCamera) {
        MethodCollector.i(82907);
        // useBlackIcon picks the black settings icon; 2 is passed unchanged as the first argument.
        controller.setBackgroundResource(2, (useBlackIcon) ? R.drawable.camera_setting_black : R.drawable.camera_setting);
        MethodCollector.o(82907);
    }

    @Override
    public void onPause() {
        MethodCollector.i(82904);
        controller.disableSlider();
        MethodCollector.o(82904);
    }

    @Override
    public void onStop() {
        MethodCollector.i(82905);
        controller.enableSlider();
        MethodCollector.o(82905);
    }
    
    /**
     * Not a lifecycle override: it runs the presenter's onResume on demand, while this module's
     * own onResume goes to pauseSettings instead.
     */
    public void refreshSettings() {
        MethodCollector.i(82916);
        controller.onResume();
        MethodCollector.o(82916);
    }

    /**
     * Recording start slides the presenter left and recording stop slides it right, so the two are
     * expected to arrive as a pair.
     */
    @Override
    public void onRecordStart() {
        MethodCollector.i(82910);
        controller.slideLeft();
        MethodCollector.o(82910);
    }

    @Override
    public void onRecordStop() {
        MethodCollector.i(82911);
        controller.slideRight();
        MethodCollector.o(82911);
    }

    @Override
    public void setDelayTake(int type, int index) {
        MethodCollector.i(82899);
        controller.setDelayTake(type, index);
        MethodCollector.o(82899);
    }

    @Override
    public void setAlpha(float alpha) {
        MethodCollector.i(82901);
        // Passed straight through as the slider alpha.
        controller.setSliderAlpha(alpha);
        MethodCollector.o(82901);
    }

    @Override
    public void setCameraInfo(FlashMode flashMode) {
        MethodCollector.i(82914);
        controller.applyFlashMode(flashMode);
        MethodCollector.o(82914);
    }

    /**
     * Panel show hides the slider and panel hide shows it again, so the two calls are expected to
     * alternate.
     */
    @Override
    public void onPanelShow() {
        MethodCollector.i(82900);
        controller.hideSlider();
        MethodCollector.o(82900);
    }

    @Override
    public void onPanelHide() {
        MethodCollector.i(82902);
        controller.showSlider();
        MethodCollector.o(82902);
    }

    /**
     * Closes the camera settings without animation, and only when the presenter reports feature id
     * 2 enabled; otherwise reset does nothing.
     */
    @Override
    public void reset() {
        MethodCollector.i(82908);
        if (controller.isFeatureEnabled(2)) {
            controller.closeCameraSettingsIfOpen(false);
        }
        MethodCollector.o(82908);
    }
    /**
     * Returns the presenter's touch-enabled state unchanged; it is read into a local so the
     * closing collector call still runs before returning.
     */
    @Override
    public boolean canHandleBack() {
        MethodCollector.i(82909);
        boolean touchEnabled = controller.isTouchEnabled();
        MethodCollector.o(82909);
        return touchEnabled;
    }

    @Override
    public void onConfigChanged() {
        MethodCollector.i(82912);
        controller.showFeedbackRedPoint();
        MethodCollector.o(82912);
    }
    
    /**
     * ========== 下面是一次性实现 ========
     */

    @Override
    public void setPanelEnabled(boolean enabled) {
        // do nothing
    }

    @Override
    public void setVisible(boolean visible) {
        MethodCollector.i(82913);
        // The flag enables or disables the flash light control.
        controller.enableFlashLight(visible);
        MethodCollector.o(82913);
    }

    @Override
    public void onFlagReset(boolean isHideFlag) {
        // do nothing
    }

    @Override
    public void setHqState(boolean hqOn) {
        MethodCollector.i(82897);
        controller.setHqState(hqOn);
        MethodCollector.o(82897);
    }

    @Override
    public void onCameraUpdated(boolean frontFlashLocked) {
        MethodCollector.i(82906);
        controller.setFrontFlashLocked(frontFlashLocked);
        MethodCollector.o(82906);
    }
    
    /**
     * This is the same close call that reset makes, but here the caller chooses whether to animate
     * and there is no feature-2 check.
     */
    @Override
    public void setDisplayMode(boolean needAnimation) {
        MethodCollector.i(82895);
        controller.closeCameraSettingsIfOpen(needAnimation);
        MethodCollector.o(82895);
    }
    
    @Override
    public void setTouchable(boolean newState) {
        MethodCollector.i(82915);
        controller.setTouchControlsEnabled(newState);
        MethodCollector.o(82915);
    }
    /**
     * Runs the superclass teardown first and then releases the presenter; the presenter is not
     * recreated afterwards, so no further callback should follow.
     */
    @Override
    public void onDestroy() {
        MethodCollector.i(82896);
        super.onDestroy();
        controller.release();
        MethodCollector.o(82896);
    }
    /**
     * This is the same check that reset uses with id 2, exposed here for any feature id.
     */
    @Override
    public boolean isFeatureEnabled(int featureId) {
        MethodCollector.i(82898);
        // The result is the presenter's check for this feature id.
        boolean featureEnabled = controller.isFeatureEnabled(featureId);
        MethodCollector.o(82898);
        return featureEnabled;
    }
}
