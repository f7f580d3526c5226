/*
 * Exposes the shutter button's controls to the camera preview by forwarding every public call
 * one-to-one to a ShutterButtonPresenter. The two overrides build the view side and the logic
 * side: createPreview wraps the root in a ShutterButtonHolder, and configure builds the presenter
 * around that holder with the type and the camera API controller. The presenter field is set only
 * in configure, so a forwarding method called before configure runs throws a NullPointerException.
 */
package com.draletro.beauty.mc.preview.shutter.module.control;

import android.util.Pair;
import android.view.View;

import com.bytedance.corecamera.model.CaptureResult;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.camera.preview.PreviewBinder;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton;

public class ShutterButtonDelegate extends PreviewBinder {

    /**
     * Assigned only by configure and never reset; subclasses and classes in this package can read
     * it.
     */
    protected ShutterButtonPresenter presenter;

    public ShutterButtonDelegate(View root, int type, ICameraApiController callback) {
        super(root, type, callback);
    }

    @Override
    protected PreviewView createPreview(View view) {
        MethodCollector.i(83235);
        // The holder must be a ShutterButtonHolder because the presenter's constructor casts the
        // PreviewView it receives to that type.
        ShutterButtonHolder holder = new ShutterButtonHolder(view);
        MethodCollector.o(83235);
        return holder;
    }

    @Override
    protected void configure(PreviewView view, int type, ICameraApiController callback) {
        MethodCollector.i(83236);
        // Replaces any earlier presenter, so a second configure call drops the segment list and
        // animator sets held by the previous one.
        this.presenter = new ShutterButtonPresenter(view, type, callback);
        MethodCollector.o(83236);
    }

    public void setNormalVideoEventListener(ShutterButton.NormalVideoEventListener listener) {
        MethodCollector.i(83237);
        this.presenter.setNormalVideoEventListener(listener);
        MethodCollector.o(83237);
    }

    /**
     * Press and release map to the button's handleNormalDownExternal and handleNormalUpExternal.
     */
    public void pressShutterButton() {
        MethodCollector.i(83244);
        presenter.pressShutterButton();
        MethodCollector.o(83244);
    }

    public void releaseShutterButton() {
        MethodCollector.i(83245);
        presenter.releaseShutterButton();
        MethodCollector.o(83245);
    }

    public void animateHideToBottom() {
        MethodCollector.i(83246);
        presenter.animateHideToBottom();
        MethodCollector.o(83246);
    }

    public void setShrunkPosition() {
        MethodCollector.i(83247);
        presenter.setShrunkPosition();
        MethodCollector.o(83247);
    }

    public void animateShowFromBottom() {
        MethodCollector.i(83248);
        presenter.animateShowFromBottom();
        MethodCollector.o(83248);
    }

    public void reset(int captureMode) {
        MethodCollector.i(83238);
        presenter.reset(captureMode);
        MethodCollector.o(83238);
    }

    public void updateShutterMode(int shutterMode) {
        MethodCollector.i(83243);
        presenter.updateShutterMode(shutterMode);
        MethodCollector.o(83243);
    }

    /**
     * The presenter does not use duration; it only calls cancelRecordProgress, which calls the
     * button's toggleRecording.
     */
    public void resetRecordUi(int duration) {
        MethodCollector.i(83241);
        presenter.resetRecordUi(duration);
        MethodCollector.o(83241);
    }

    public void fadeOutAndHide() {
        MethodCollector.i(83255);
        presenter.fadeOutAndHide();
        MethodCollector.o(83255);
    }

    public void setMaxDuration(int maxDuration) {
        MethodCollector.i(83242);
        presenter.setMaxDuration(maxDuration);
        MethodCollector.o(83242);
    }

    public void setShutterDisplayMode(int mode) {
        MethodCollector.i(83251);
        presenter.setShutterDisplayMode(mode);
        MethodCollector.o(83251);
    }

    public void setUpClickEnabled(boolean enable) {
        MethodCollector.i(83252);
        presenter.setUpClickEnabled(enable);
        MethodCollector.o(83252);
    }

    public void setAlpha(float alpha) {
        MethodCollector.i(83253);
        presenter.setAlpha(alpha);
        MethodCollector.o(83253);
    }

    public boolean isUpClickEnabled() {
        MethodCollector.i(83254);
        boolean enabled = presenter.isUpClickEnabled();
        MethodCollector.o(83254);
        return enabled;
    }

    public void cancelRecordProgress() {
        MethodCollector.i(83239);
        presenter.cancelRecordProgress();
        MethodCollector.o(83239);
    }

    public void startRecordPulse() {
        MethodCollector.i(83249);
        presenter.startRecordPulse();
        MethodCollector.o(83249);
    }

    /**
     * The presenter's onShutterReady body is empty, so with the presenter built in configure this
     * call has no effect.
     */
    public void onShutterReady() {
        MethodCollector.i(83240);
        presenter.onShutterReady();
        MethodCollector.o(83240);
    }

    /**
     * True once the presenter's segment list reports at least one video path.
     */
    public boolean hasRecordSegments() {
        MethodCollector.i(83257);
        boolean hasSegments = presenter.hasRecordSegments();
        MethodCollector.o(83257);
        return hasSegments;
    }

    /**
     * Call this for every finished recording, successful or not: the presenter sets recordEnded
     * and runs any pending finish step even when the result failed.
     */
    public void onRecordEnd(CaptureResult result) {
        MethodCollector.i(83256);
        this.presenter.onRecordEnd(result);
        MethodCollector.o(83256);
    }

    /**
     * The value comes from the segment list's getLastStyleId, not from a timer.
     */
    public java.lang.Long getRecordDuration() {
        MethodCollector.i(83259);
        Long duration = presenter.getRecordDuration();
        MethodCollector.o(83259);
        return duration;
    }

    public Pair<Integer, Integer> getFirstOrientation() {
        MethodCollector.i(83258);
        Pair<Integer, Integer> firstOrientation = presenter.getFirstOrientation();
        MethodCollector.o(83258);
        return firstOrientation;
    }

    /**
     * Passed straight to the button's setStatus, with no null check on the way.
     */
    public void setStatus(int status) {
        MethodCollector.i(83260);
        presenter.setStatus(status);
        MethodCollector.o(83260);
    }

    public void setVisibility(int visibility) {
        MethodCollector.i(83250);
        presenter.setVisibility(visibility);
        MethodCollector.o(83250);
    }
}
