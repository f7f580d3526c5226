package com.draletro.beauty.shootsamecamera.controller;

import android.util.Pair;
import android.view.View;

import com.bytedance.corecamera.model.CaptureResult;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.camera.preview.PreviewBinder;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.shootsamecamera.shutter.ShootSameShutterButton;
import com.draletro.beauty.shootsamecamera.shutter.ShootSameShutterPresenter;
import com.draletro.beauty.shootsamecamera.shutter.ShootSameShutterViewHolder;

/**
 * Shutter holder that delegates every call to a ShootSameShutterPresenter. Many method names do
 * not match the presenter call they make, so read the body before using one.
 */
public class ShootSameShutterHolder extends PreviewBinder {
    protected ShootSameShutterPresenter shutter;

    public ShootSameShutterHolder(View view, int i, ICameraApiController cameraApiController) {
        super(view, i, cameraApiController);
    }

    @Override
    protected void configure(PreviewView previewView, int i, ICameraApiController cameraApiController) {
        MethodCollector.i(84498);
        this.shutter = new ShootSameShutterPresenter(previewView, i, cameraApiController);
        MethodCollector.o(84498);
    }

    @Override
    protected PreviewView createPreview(View view) {
        MethodCollector.i(84497);
        ShootSameShutterViewHolder shootSameShutterView = new ShootSameShutterViewHolder(view);
        MethodCollector.o(84497);
        return shootSameShutterView;
    }

    /**
     * Takes a CaptureMode; the overload that takes a CaptureResult ends a recording instead.
     */
    public void setShutterClickListener(ShootSameShutterButton.ShutterNormalVideoListener captureMode) {
        MethodCollector.i(84499);
        this.shutter.setVideoEventListener(captureMode);
        MethodCollector.o(84499);
    }

    public void setShutterColor(int i) {
        MethodCollector.i(84520);
        this.shutter.setRecordMode(i);
        MethodCollector.o(84520);
    }

    /**
     * Returns whether the button is pressed, not whether the shutter is enabled.
     */
    public boolean isShutterEnabled() {
        MethodCollector.i(84514);
        boolean buttonPressed = this.shutter.isButtonPressed();
        MethodCollector.o(84514);
        return buttonPressed;
    }

    /**
     * True once recorded segments exist, which is not the same as recording right now.
     */
    public boolean isShutterRecording() {
        MethodCollector.i(84517);
        boolean hasRecordedSegments = this.shutter.hasRecordedSegments();
        MethodCollector.o(84517);
        return hasRecordedSegments;
    }

    /**
     * Returns the presenter's record time, boxed, so it may be null.
     */
    public Long getShutterTime() {
        MethodCollector.i(84519);
        Long recordTime = this.shutter.getRecordTime();
        MethodCollector.o(84519);
        return recordTime;
    }

    /**
     * The pair is the presenter's record range, not a size.
     */
    public Pair<Integer, Integer> getShutterSize() {
        MethodCollector.i(84518);
        Pair<Integer, Integer> recordRange = this.shutter.getRecordRange();
        MethodCollector.o(84518);
        return recordRange;
    }

    public void setShutterPressed(boolean z) {
        MethodCollector.i(84521);
        this.shutter.setVideoModeFlag(z);
        MethodCollector.o(84521);
    }

    /**
     * Fades out and hides the shutter rather than resetting state.
     */
    public void resetShutterState() {
        MethodCollector.i(84515);
        this.shutter.fadeOutAndHide();
        MethodCollector.o(84515);
    }

    public void setShutterLocked(boolean z) {
        MethodCollector.i(84512);
        this.shutter.setShutterClickable(z);
        MethodCollector.o(84512);
    }

    public void reset(int i) {
        MethodCollector.i(84500);
        this.shutter.reset(i);
        MethodCollector.o(84500);
    }

    public void updateShutter() {
        MethodCollector.i(84501);
        this.shutter.resetRecordState();
        MethodCollector.o(84501);
    }

    /**
     * Passes the capture result on as the end of a recording; no listener is set.
     */
    public void setShutterClickListener(CaptureResult captureResult) {
        MethodCollector.i(84516);
        this.shutter.onRecordEnd(captureResult);
        MethodCollector.o(84516);
    }

    /**
     * Stops recording and starts no animation.
     */
    public void startShutterAnimation() {
        MethodCollector.i(84506);
        this.shutter.stopRecording();
        MethodCollector.o(84506);
    }

    /**
     * Cancels the current recording.
     */
    public void showShutter() {
        MethodCollector.i(84505);
        this.shutter.cancelRecording();
        MethodCollector.o(84505);
    }

    /**
     * These three map the opposite way from their names: enable hides the button, disable marks it
     * hidden, and hide shows it.
     */
    public void enableShutter() {
        MethodCollector.i(84507);
        this.shutter.hideShutterButton();
        MethodCollector.o(84507);
    }

    public void disableShutter() {
        MethodCollector.i(84508);
        this.shutter.setShutterButtonHidden();
        MethodCollector.o(84508);
    }

    public void hideShutter() {
        MethodCollector.i(84509);
        this.shutter.showShutterButton();
        MethodCollector.o(84509);
    }

    /**
     * Sends the idle signal to the presenter.
     */
    public void refreshShutter() {
        MethodCollector.i(84502);
        this.shutter.onShutterIdle();
        MethodCollector.o(84502);
    }

    /**
     * Resets record state for the given event code.
     */
    public void setShutterMode(int i) {
        MethodCollector.i(84503);
        this.shutter.resetRecordStateOnEvent(i);
        MethodCollector.o(84503);
    }

    /**
     * The icon setter sets the camera mode, and the progress setter below sets the shutter style.
     */
    public void setShutterIcon(int i) {
        MethodCollector.i(84504);
        this.shutter.setCameraMode(i);
        MethodCollector.o(84504);
    }

    public void setShutterProgress(int i) {
        MethodCollector.i(84511);
        this.shutter.setShutterStyle(i);
        MethodCollector.o(84511);
    }

    public void setAlpha(float f) {
        MethodCollector.i(84513);
        this.shutter.setAlpha(f);
        MethodCollector.o(84513);
    }

    public void setVisibility(int i) {
        MethodCollector.i(84510);
        this.shutter.setVisibility(i);
        MethodCollector.o(84510);
    }
}
