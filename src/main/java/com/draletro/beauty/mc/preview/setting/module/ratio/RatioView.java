/*
 * Plugs RatioController into the SettingModuleAdapter lifecycle driven by the settings host, and
 * each callback forwards to the controller. Panel show and hide hide and show the ratio button,
 * record start and stop slide it, and pause, resume and stop switch whether it is clickable. Reset
 * and display-mode changes close an open grid, while callbacks with empty bodies have no effect on
 * this module.
 */
package com.draletro.beauty.mc.preview.setting.module.ratio;

import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.corecamera.state.flash.FlashMode;
import com.draletro.beauty.mc.preview.setting.module.controller.Resettable;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModuleAdapter;

public class RatioView extends SettingModuleAdapter {
    private RatioController controller;

    /**
     * Without a camera mode, the grid uses the structs of the NORMAL mode.
     */
    public RatioView(View view, SettingHost callback, Resettable container) {
        this(view, callback, container, com.bytedance.corecamera.camera.basic.helper.CameraMode.NORMAL);
    }

    public RatioView(View view, SettingHost callback, Resettable container, com.bytedance.corecamera.camera.basic.helper.CameraMode lastMode) {
        MethodCollector.i(83013);
        controller = new RatioController(view, callback, container, lastMode);
        MethodCollector.o(83013);
    }

    @Override
    public void setCameraInfo(FlashMode mode) {

    }

    @Override
    public void setAlpha(float alpha) {
        MethodCollector.i(83014);
        controller.setContentAlpha(alpha);
        MethodCollector.o(83014);
    }

    /**
     * The ratio button is hidden while the host panel is shown; onPanelHide shows it again.
     */
    @Override
    public void onPanelShow() {
        MethodCollector.i(83015);
        controller.setGridVisible(false);
        MethodCollector.o(83015);
    }

    /**
     * Acts only when the grid is open. Closing it through setContentVisibility also tells the host
     * that the grid is hidden.
     */
    @Override
    public void reset() {
        MethodCollector.i(83016);
        if (controller.isSelected()) {
            controller.setSelected(false);
            controller.setContentVisibility(View.GONE);
        }
        MethodCollector.o(83016);
    }

    @Override
    public boolean isFeatureEnabled(int featureId) {
        MethodCollector.i(83025);
        // The feature counts as on only while the ratio panel is open.
        boolean isSelected = controller.isSelected();
        MethodCollector.o(83025);
        return isSelected;
    }

    @Override
    public void onResume() {
        MethodCollector.i(83026);
        super.onResume();
        controller.setClickable(true);
        MethodCollector.o(83026);
    }

    /**
     * Redraws the ratio icon from the camera's current preview ratio.
     */
    @Override
    public void onSizeChanged(boolean isHeter, boolean isRelax) {
        MethodCollector.i(83017);
        controller.updateRatio(isHeter, isRelax);
        MethodCollector.o(83017);
    }

    @Override
    public void onPause() {
        MethodCollector.i(83018);
        // Pausing makes the ratio button unclickable; onResume or onStop makes it clickable again.
        controller.setClickable(false);
        MethodCollector.o(83018);
    }

    @Override
    public void onStop() {
        MethodCollector.i(83019);
        controller.setClickable(true);
        MethodCollector.o(83019);
    }

    /**
     * Any display-mode change closes an open grid, in the same way as reset.
     */
    @Override
    public void setDisplayMode(boolean isFullscreen) {
        MethodCollector.i(83020);
        if (controller.isSelected()) {
            controller.setSelected(false);
            controller.setContentVisibility(View.GONE);
        }
        MethodCollector.o(83020);
    }

    @Override
    public void onPanelHide() {
        MethodCollector.i(83021);
        controller.setGridVisible(true);
        MethodCollector.o(83021);
    }

    /**
     * Hides the ratio button, as onPanelShow does.
     */
    public void hideGridOnly() {
        MethodCollector.i(83022);
        controller.setGridVisible(false);
        MethodCollector.o(83022);
    }

    /**
     * Starting a recording slides the button and arrow from slideDistance back to 0; onRecordStop
     * slides them out to slideDistance.
     */
    @Override
    public void onRecordStart() {
        MethodCollector.i(83023);
        controller.slideIn();
        MethodCollector.o(83023);
    }

    @Override
    public void onRecordStop() {
        MethodCollector.i(83024);
        controller.slideOut();
        MethodCollector.o(83024);
    }

    @Override
    public void setDelayTake(int type, int index) {

    }

    @Override
    public void onFlagReset(boolean isHideFlag) {

    }

    @Override
    public void setGalleryIconVisible(boolean visible) {

    }

    @Override
    public void setTouchable(boolean enable) {

    }

    @Override
    public void setVisible(boolean visible) {

    }

    /**
     * false closes the grid and dims the button; true restores full alpha.
     */
    public void setPanelEnabled(boolean enabled) {
        MethodCollector.i(83028);
        controller.setEnabled(enabled);
        MethodCollector.o(83028);
    }

    /**
     * Selects the ratio without saving it or notifying the host.
     */
    public void setRatio(int ratio) {
        MethodCollector.i(83027);
        controller.setRatio(ratio);
        MethodCollector.o(83027);
    }

}
