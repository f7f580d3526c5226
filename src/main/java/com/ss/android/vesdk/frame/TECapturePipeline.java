/*
 * Holds the settings every capture output shares: pixel format, frame size, listener, preview and
 * landscape flags, and a surface texture. Subclasses pass these up through one of two constructors
 * and add their own targets. Callers read the values back through getters and may later replace
 * the size, the surface texture or the landscape flag. isValid is the common check, and subclasses
 * extend it with stricter conditions.
 */
package com.ss.android.vesdk.frame;

import android.graphics.SurfaceTexture;

import com.ss.android.ttvecamera.CameraSize;
import com.ss.android.ttvecamera.Frame2;
import com.ss.android.ttvecamera.capture.CaptureOutput;

@SuppressWarnings("unused")
public class TECapturePipeline {
    boolean preview;
    CameraSize size;
    Frame2.PixelFormat format;
    boolean frameLandscape;
    SurfaceTexture mSurfaceTexture;

    public boolean mIsCurrentFirstFrame;

    public CaptureListener getCaptureListener() {
        return captureListener;
    }

    CaptureListener captureListener;

    /**
     * Frame callbacks for a pipeline; it adds onFrameSize to the frame listener it extends and
     * restates that listener's two callbacks.
     */
    public interface CaptureListener extends CaptureOutput.FrameListener {
        public void onFrameSize(CameraSize size);

        @Override
        public void onFrameCaptured(Frame2 frame);

        @Override
        public void onNewSurfaceTexture(SurfaceTexture surfaceTexture);
    }

    /**
     * Extends the listener with an onNewSurfaceTexture overload that carries an update flag, plus
     * a callback for extra per-frame data.
     */
    public interface CaptureListenerWithAR extends CaptureListener {
        void onNewSurfaceTexture(SurfaceTexture surfaceTexture, boolean update);

        void onExtFrameDataAttached(Object extFrameData);
    }

    /**
     * Without an isPreview argument, the preview flag keeps its default of false.
     */
    public TECapturePipeline(Frame2.PixelFormat format, CameraSize size, CaptureListener l,
                             SurfaceTexture surfaceTexture) {
        this.format = format;
        this.size = size;
        this.captureListener = l;
        mSurfaceTexture = surfaceTexture;
    }

    public TECapturePipeline(Frame2.PixelFormat format, CameraSize size, CaptureListener l,
                             boolean isPreview, SurfaceTexture surfaceTexture) {
        this.format = format;
        this.size = size;
        this.captureListener = l;
        this.preview = isPreview;
        mSurfaceTexture = surfaceTexture;
    }

    public Frame2.PixelFormat getFormat() {
        return format;
    }

    public boolean isFrameLandscape() {
        return frameLandscape;
    }

    public boolean isPreview() {
        return preview;
    }

    public CameraSize getSize() {
        return size;
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    public void setSize(CameraSize size) {
        this.size = size;
    }

    public void setSurfaceTexture(SurfaceTexture mSurfaceTexture) {
        this.mSurfaceTexture = mSurfaceTexture;
    }

    /**
     * frameLandscape starts false and changes only through this setter.
     */
    public void setFrameLandscape(boolean frameLandscape) {
        this.frameLandscape = frameLandscape;
    }

    public boolean isValid() {
        // Requires a size with both sides positive and a non-null listener; for example, 1280x720
        // with a listener passes, while 0x720 or a null listener fails. The format and surface
        // texture are not checked here.
        return size != null && size.width > 0 && size.height > 0 && captureListener != null;
    }
}
