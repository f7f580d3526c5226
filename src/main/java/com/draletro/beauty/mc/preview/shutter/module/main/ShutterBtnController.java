/*
 * Wraps a shutter delegate around a LongVideoShutterPresenter: configure builds that presenter
 * from the preview view, the camera id and the camera API controller, and each other public method
 * here forwards to it, several under a different name. Callers drive recording, segment deletion,
 * combining and the record, recall and time-indicator views only through these forwarding calls.
 */
package com.draletro.beauty.mc.preview.shutter.module.main;

import android.view.View;

import com.bytedance.corecamera.model.CaptureResult;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton;
import com.draletro.beauty.mc.preview.shutter.module.control.ShutterButtonDelegate;

public class ShutterBtnController extends ShutterButtonDelegate {

    public ShutterBtnController(View shutterRootView, int cameraId, ICameraApiController hub) {
        super(shutterRootView, cameraId, hub);
    }

    /**
     * The cast holds only while presenter is the object configure assigns; anything else there
     * throws ClassCastException, and a null presenter makes each forwarding call fail.
     */
    private LongVideoShutterPresenter getPresenter() {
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
        // A new presenter replaces any previous one each time configure runs.
        this.presenter = new LongVideoShutterPresenter(view, cameraId, hub);
    }

    public void bindShutterListeners(final ShutterButton.NormalVideoEventListener listener,
                                     final ShutterButton.LongVideoEventListener longVideoListener) {
        getPresenter().bindShutterListeners(listener, longVideoListener);
    }

    public void setVideoEventListeners(final ShutterButton.NormalVideoEventListener listener,
                                       final ShutterButton.LongVideoEventListener longVideoListener) {
        // Swaps in the given listener pair; unlike bindShutterListeners it hides no views.
        getPresenter().setVideoEventListeners(listener, longVideoListener);
    }

    public boolean isRecordLongEnough() {
        return getPresenter().isRecordLongEnough();
    }

    public void hideRecordControls() {
        getPresenter().hideRecordControls();
    }

    public boolean isRingComplete() {
        return getPresenter().isRingComplete();
    }

    public void refreshShutterPosition() {
        // Forwards to updateLayoutMargins, so the margin logic lives in the presenter.
        getPresenter().updateLayoutMargins();
    }

    public void stopRecording() {
        // Forwards to pauseAndShowRecall rather than to any stop method of the presenter.
        getPresenter().pauseAndShowRecall();
    }

    public void clearRecording() {
        // Clearing maps to the presenter's abortRecording.
        getPresenter().abortRecording();
    }

    public void deleteLastSegment() {
        getPresenter().deleteLastSegment();
    }

    public void showRecallState() {
        getPresenter().showRecallState();
    }

    public void revealTimeIndicator() {
        getPresenter().revealTimeIndicator();
    }

    public void showDecorateButton() {
        getPresenter().showDecorateButton();
    }

    public void showRecordControls() {
        getPresenter().showRecordControls();
    }

    public int getSegmentCount() {
        return getPresenter().getSegmentCount();
    }

    public void stopRecordingAndCombine() {
        getPresenter().stopRecordingAndCombine();
    }

    public boolean isLongVideoRunning() {
        // Returns the presenter's isRecordPaused result unchanged, so callers get that flag under
        // this name.
        return getPresenter().isRecordPaused();
    }

    public void clearRecordViews() {
        getPresenter().hideAllRecordViews();
    }

    public void setTimeIndicatorShown(boolean shown) {
        getPresenter().setTimeIndicatorShown(shown);
    }

    public void removeListener() {
        // Removing the listener maps to unregisterCloseEvent on the presenter.
        getPresenter().unregisterCloseEvent();
    }
}
