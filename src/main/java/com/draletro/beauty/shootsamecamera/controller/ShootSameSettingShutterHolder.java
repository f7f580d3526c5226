/*
 * Specializes the shoot-same shutter holder for a setting variant whose presenter also needs a
 * SettingView. The constructor lets the base constructor run, then builds a
 * ShootSameShutterViewHolder and a ShootSameSettingShutterPresenter itself and stores them in the
 * inherited previewView and shutter fields. The overridden configure is empty, so a call to it
 * installs no plain ShootSameShutterPresenter. Each public method here forwards to that presenter
 * through a cast accessor, and the inherited ShootSameShutterHolder methods act on the same
 * object.
 */
package com.draletro.beauty.shootsamecamera.controller;

import android.view.View;

import com.bytedance.corecamera.model.CaptureResult;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.shootsamecamera.shutter.ShootSameSettingShutterPresenter;
import com.draletro.beauty.shootsamecamera.shutter.ShootSameShutterViewHolder;
import com.draletro.beauty.shootsamecamera.shutter.ShootSameShutterButton;

public class ShootSameSettingShutterHolder extends ShootSameShutterHolder {
    /**
     * The SettingView is a constructor argument and the configure hook has no parameter for it, so
     * the setting presenter can only be built after super() has returned.
     */
    public ShootSameSettingShutterHolder(View view, int type, ICameraApiController cameraApiController, SettingView settingView) {
        super(view, type, cameraApiController);
        MethodCollector.i(84522);
        // Replaces any view made during super() so that the presenter below wraps a
        // ShootSameShutterViewHolder.
        this.previewView = createPreview(view);
        configureSettingShutter(this.previewView, type, cameraApiController, settingView);
        MethodCollector.o(84522);
    }

    private void configureSettingShutter(PreviewView previewView, int type, ICameraApiController cameraApiController, SettingView settingView) {
        MethodCollector.i(84524);
        // Assigning to the inherited shutter field requires ShootSameSettingShutterPresenter to be
        // a ShootSameShutterPresenter, so base-class methods such as setDuration reach this
        // presenter too.
        this.shutter = new ShootSameSettingShutterPresenter(previewView, type, cameraApiController, settingView);
        MethodCollector.o(84524);
    }

    /**
     * The cast holds only while shutter is the object set in configureSettingShutter. If the field
     * is replaced with another ShootSameShutterPresenter, every method below throws
     * ClassCastException.
     */
    private ShootSameSettingShutterPresenter getSettingShutter() {
        return (ShootSameSettingShutterPresenter) this.shutter;
    }

    // The setting presenter is created in the constructor instead.
    @Override
    protected void configure(PreviewView previewView, int type, ICameraApiController cameraApiController) {
    }

    /**
     * Each call returns a new ShootSameShutterViewHolder around the given view; the constructor
     * uses it to build the view that the setting presenter wraps.
     */
    @Override
    protected PreviewView createPreview(View view) {
        MethodCollector.i(84523);
        ShootSameShutterViewHolder shootSameSettingShutterView = new ShootSameShutterViewHolder(view);
        MethodCollector.o(84523);
        return shootSameSettingShutterView;
    }

    /**
     * Routes the capture result through the cast accessor so that it reaches the setting
     * presenter's onRecordEnd.
     */
    @Override
    public void onRecordEnd(CaptureResult captureResult) {
        MethodCollector.i(84533);
        getSettingShutter().onRecordEnd(captureResult);
        MethodCollector.o(84533);
    }

    /**
     * Both listeners are handed over in one initShutter call, whereas the inherited
     * setVideoEventListener sets only the video listener.
     */
    public void setShutterListeners(ShootSameShutterButton.ShutterNormalVideoListener videoEventListener, ShootSameShutterButton.ShutterListener shutterListener) {
        MethodCollector.i(84525);
        getSettingShutter().initShutter(videoEventListener, shutterListener);
        MethodCollector.o(84525);
    }

    /**
     * Calls the same showShutterButton on the same presenter as the inherited showShutterButton;
     * hideSettingShutter below likewise matches hideShutterButton.
     */
    public void showSettingShutter() {
        MethodCollector.i(84535);
        getSettingShutter().showShutterButton();
        MethodCollector.o(84535);
    }

    public void hideSettingShutter() {
        MethodCollector.i(84539);
        getSettingShutter().hideShutterButton();
        MethodCollector.o(84539);
    }

    public boolean isRecordDurationReached() {
        MethodCollector.i(84541);
        boolean isRecordDurationReached = getSettingShutter().isRecordDurationReached();
        MethodCollector.o(84541);
        return isRecordDurationReached;
    }

    public boolean isRingComplete() {
        MethodCollector.i(84537);
        boolean isRingComplete = getSettingShutter().isRingComplete();
        MethodCollector.o(84537);
        return isRingComplete;
    }

    public void resetToInitialState() {
        MethodCollector.i(84530);
        getSettingShutter().resetToInitialState();
        MethodCollector.o(84530);
    }

    /**
     * pauseVideoRecording and stopVideoRecording reach presenter methods distinct from those
     * behind the inherited stopRecording and cancelRecording.
     */
    public void pauseVideoRecording() {
        MethodCollector.i(84529);
        getSettingShutter().pauseVideoRecording();
        MethodCollector.o(84529);
    }

    public void showRecordTime() {
        MethodCollector.i(84526);
        getSettingShutter().showRecordTime();
        MethodCollector.o(84526);
    }

    public void recallLastSegment() {
        MethodCollector.i(84527);
        getSettingShutter().recallLastSegment();
        MethodCollector.o(84527);
    }

    public void showRecallState() {
        MethodCollector.i(84531);
        getSettingShutter().showRecallState();
        MethodCollector.o(84531);
    }

    public void showDecorateSaveState() {
        MethodCollector.i(84532);
        getSettingShutter().showDecorateSaveState();
        MethodCollector.o(84532);
    }

    public void updateBottomMargins() {
        MethodCollector.i(84536);
        getSettingShutter().updateBottomMargins();
        MethodCollector.o(84536);
    }

    /**
     * The count is read from the presenter on each call; the holder keeps no copy.
     */
    public int getSegmentCount() {
        MethodCollector.i(84538);
        int segmentCount = getSettingShutter().getSegmentCount();
        MethodCollector.o(84538);
        return segmentCount;
    }

    /**
     * Reflects whether the presenter's recording is paused, unlike the base hasRecordedSegments,
     * which checks for segments.
     */
    public boolean isSettingShutterPaused() {
        MethodCollector.i(84540);
        boolean isRecordPaused = getSettingShutter().isRecordPaused();
        MethodCollector.o(84540);
        return isRecordPaused;
    }

    public void setRecordTimeVisible(boolean visible) {
        MethodCollector.i(84534);
        getSettingShutter().setRecordTimeVisible(visible);
        MethodCollector.o(84534);
    }

    public void stopVideoRecording() {
        MethodCollector.i(84528);
        getSettingShutter().stopVideoRecording();
        MethodCollector.o(84528);
    }
}
