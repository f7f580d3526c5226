/*
 * Adapts a PreviewBinder into a shutter control for the shoot-same camera. configure creates a
 * ShootSameShutterPresenter over the preview view and keeps it in the shutter field, and
 * createPreview supplies a ShootSameShutterViewHolder as that view. Every public method is a
 * one-line forward to the presenter, bracketed by MethodCollector.i and .o calls that carry the
 * same id, so the holder keeps no recording state of its own. A subclass may install a different
 * presenter in shutter, and these methods then act on it.
 */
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
 * Shutter holder that delegates every call to a ShootSameShutterPresenter.
 */
public class ShootSameShutterHolder extends PreviewBinder {
    /**
     * Protected so that a subclass can put its own presenter here. Each method dereferences it
     * with no null check, so calling one before the field is assigned throws NullPointerException.
     */
    protected ShootSameShutterPresenter shutter;

    /**
     * Adds nothing to the base constructor; the shutter field is filled by configure, not here.
     */
    public ShootSameShutterHolder(View view, int type, ICameraApiController cameraApiController) {
        super(view, type, cameraApiController);
    }

    /**
     * Each call replaces any earlier presenter, so state held by the old presenter is not carried
     * over.
     */
    @Override
    protected void configure(PreviewView previewView, int type, ICameraApiController cameraApiController) {
        MethodCollector.i(84498);
        this.shutter = new ShootSameShutterPresenter(previewView, type, cameraApiController);
        MethodCollector.o(84498);
    }

    /**
     * Returns a new ShootSameShutterViewHolder around the given view on every call.
     */
    @Override
    protected PreviewView createPreview(View view) {
        MethodCollector.i(84497);
        ShootSameShutterViewHolder shootSameShutterView = new ShootSameShutterViewHolder(view);
        MethodCollector.o(84497);
        return shootSameShutterView;
    }

    public void setVideoEventListener(ShootSameShutterButton.ShutterNormalVideoListener videoEventListener) {
        MethodCollector.i(84499);
        this.shutter.setVideoEventListener(videoEventListener);
        MethodCollector.o(84499);
    }

    public void setDuration(int duration) {
        MethodCollector.i(84520);
        this.shutter.setDuration(duration);
        MethodCollector.o(84520);
    }

    public boolean isShutterUpClickable() {
        MethodCollector.i(84514);
        boolean upClickable = this.shutter.isShutterUpClickable();
        MethodCollector.o(84514);
        return upClickable;
    }

    /**
     * Answers from the presenter's state at call time; the holder keeps no segment count of its
     * own.
     */
    public boolean hasRecordedSegments() {
        MethodCollector.i(84517);
        boolean hasRecordedSegments = this.shutter.hasRecordedSegments();
        MethodCollector.o(84517);
        return hasRecordedSegments;
    }

    /**
     * Returns the style id of the last recorded segment, boxed, so it may be null.
     */
    public Long getLastStyleId() {
        MethodCollector.i(84519);
        Long lastStyleId = this.shutter.getLastStyleId();
        MethodCollector.o(84519);
        return lastStyleId;
    }

    /**
     * The holder returns the presenter's pair reference unchanged, so its meaning and nullness are
     * the presenter's.
     */
    public Pair<Integer, Integer> getFirstOrientation() {
        MethodCollector.i(84518);
        Pair<Integer, Integer> firstOrientation = this.shutter.getFirstOrientation();
        MethodCollector.o(84518);
        return firstOrientation;
    }

    public void setVideoModeFlag(boolean videoModeFlag) {
        MethodCollector.i(84521);
        this.shutter.setVideoModeFlag(videoModeFlag);
        MethodCollector.o(84521);
    }

    public void fadeOutAndHide() {
        MethodCollector.i(84515);
        this.shutter.fadeOutAndHide();
        MethodCollector.o(84515);
    }

    public void setShutterClickable(boolean clickable) {
        MethodCollector.i(84512);
        this.shutter.setShutterClickable(clickable);
        MethodCollector.o(84512);
    }

    /**
     * The buttonType is passed through unchecked; valid values are whatever the presenter accepts.
     */
    public void reset(int buttonType) {
        MethodCollector.i(84500);
        this.shutter.reset(buttonType);
        MethodCollector.o(84500);
    }

    public void resumeRecord() {
        MethodCollector.i(84501);
        this.shutter.resumeRecord();
        MethodCollector.o(84501);
    }

    /**
     * Passes the capture result on as the end of a recording.
     */
    public void onRecordEnd(CaptureResult captureResult) {
        MethodCollector.i(84516);
        this.shutter.onRecordEnd(captureResult);
        MethodCollector.o(84516);
    }

    /**
     * stopRecording and cancelRecording call separate presenter methods; this holder does not
     * decide what either one keeps.
     */
    public void stopRecording() {
        MethodCollector.i(84506);
        this.shutter.stopRecording();
        MethodCollector.o(84506);
    }

    public void cancelRecording() {
        MethodCollector.i(84505);
        this.shutter.cancelRecording();
        MethodCollector.o(84505);
    }

    public void hideShutterButton() {
        MethodCollector.i(84507);
        this.shutter.hideShutterButton();
        MethodCollector.o(84507);
    }

    public void setShutterButtonHidden() {
        MethodCollector.i(84508);
        this.shutter.setShutterButtonHidden();
        MethodCollector.o(84508);
    }

    public void showShutterButton() {
        MethodCollector.i(84509);
        this.shutter.showShutterButton();
        MethodCollector.o(84509);
    }

    public void onShutterIdle() {
        MethodCollector.i(84502);
        this.shutter.onShutterIdle();
        MethodCollector.o(84502);
    }

    /**
     * Starts a recording of the given duration, or resumes the current one.
     */
    public void startOrResumeRecord(int duration) {
        MethodCollector.i(84503);
        this.shutter.startOrResumeRecord(duration);
        MethodCollector.o(84503);
    }

    public void setCameraMode(int cameraMode) {
        MethodCollector.i(84504);
        this.shutter.setCameraMode(cameraMode);
        MethodCollector.o(84504);
    }

    public void setShutterStyle(int style) {
        MethodCollector.i(84511);
        this.shutter.setShutterStyle(style);
        MethodCollector.o(84511);
    }

    /**
     * The alpha goes to the presenter as given, without clamping here.
     */
    public void setAlpha(float alpha) {
        MethodCollector.i(84513);
        this.shutter.setAlpha(alpha);
        MethodCollector.o(84513);
    }

    /**
     * Visibility is set on the presenter rather than directly on a view, so the presenter decides
     * which views it affects.
     */
    public void setVisibility(int visibility) {
        MethodCollector.i(84510);
        this.shutter.setVisibility(visibility);
        MethodCollector.o(84510);
    }
}
