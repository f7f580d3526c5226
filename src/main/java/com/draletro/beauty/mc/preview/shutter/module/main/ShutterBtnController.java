package com.draletro.beauty.mc.preview.shutter.module.main;

import android.view.View;

import com.bytedance.corecamera.model.CaptureResult;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton;
import com.draletro.beauty.mc.preview.shutter.module.control.ShutterButtonDelegate;

/**
 * Delegate that builds a LongVideoViewHolder and a LongVideoShutterPresenter, and forwards each
 * public call to that presenter.
 */
public class ShutterBtnController extends ShutterButtonDelegate {

    public ShutterBtnController(View shutterRootView, int cameraId, ICameraApiController hub) {
        super(shutterRootView, cameraId, hub);
    }

    private LongVideoShutterPresenter getPresenter() {
        // Assumes configure created the presenter. Any other presenter type throws
        // ClassCastException.
        return (LongVideoShutterPresenter) this.presenter;
    }

    @Override
    protected PreviewView createPreview(View shutterRootView) {
        return new LongVideoViewHolder(shutterRootView);
    }

    @Override
    public void onRecordEnd(CaptureResult captureResult) {
        getPresenter().onRecordEnd(captureResult);
    }

    @Override
    protected void configure(PreviewView view, int cameraId, ICameraApiController hub) {
        this.presenter = new LongVideoShutterPresenter(view, cameraId, hub);
    }

    public void bindShutterListeners(final ShutterButton.NormalVideoEventListener listener,
                                     final ShutterButton.LongVideoEventListener longVideoListener) {
        getPresenter().onRecordEnd(listener, longVideoListener);
    }

    public void unbindShutterListeners(final ShutterButton.NormalVideoEventListener listener,
                                       final ShutterButton.LongVideoEventListener longVideoListener) {
        // Unbinding rebinds the same listeners in normal-video mode rather than dropping them.
        getPresenter().setVideoEventListeners(listener, longVideoListener);
    }

    public boolean isRecordEnabled() {
        return getPresenter().isRecordLongEnough();
    }

    public void onRecordCancel() {
        getPresenter().hideRecordControls();
    }

    public boolean isRecordPaused() {
        return getPresenter().isRecordingInProgress();
    }

    public void refreshShutterPosition() {
        getPresenter().updateLayoutMargins();
    }

    public void stopRecording() {
        getPresenter().beginRecordingSession();
    }

    public void pauseRecording() {
        getPresenter().abortRecording();
    }

    public void startLongVideo() {
        getPresenter().pauseRecordingUi();
    }

    public void stopLongVideo() {
        getPresenter().showRecallState();
    }

    public void pauseLongVideo() {
        getPresenter().revealTimeIndicator();
    }

    public void resumeLongVideo() {
        getPresenter().showDecorateButton();
    }

    public void cancelLongVideo() {
        getPresenter().showRecordControls();
    }

    public int getLongVideoState() {
        return getPresenter().getSegmentCount();
    }

    public void releaseRecord() {
        getPresenter().stopRecordingAndCombine();
    }

    public boolean isLongVideoRunning() {
        return getPresenter().isRecordingState();
    }

    public void clearRecordViews() {
        getPresenter().hideAllRecordViews();
    }

    public void setShutterEnabled(boolean enabled) {
        getPresenter().setTimeIndicatorShown(enabled);
    }

    public void removeListener() {
        getPresenter().unregisterCloseEvent();
    }
}
