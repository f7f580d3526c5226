/*
 * Describes a capture output whose frames arrive as buffers, adding an optional image reader count
 * to the shared pipeline settings. Three constructors fix the format to PIXEL_FORMAT_BUFFER, and
 * one takes the format from the caller. All of them store the surface texture both in the base
 * class and in a field of their own. Validity and the surface texture getter both defer to the
 * base class.
 */
package com.ss.android.vesdk.frame;

import android.graphics.SurfaceTexture;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ttvecamera.CameraSize;
import com.ss.android.ttvecamera.Frame2;

public class TEBufferCapturePipeline extends TECapturePipeline {
    private SurfaceTexture mSurfaceTexture;
    private int imageReaderCount;

    public TEBufferCapturePipeline(CameraSize size, CaptureListener captureListener, boolean isPreview, SurfaceTexture surfaceTexture) {
        super(Frame2.PixelFormat.PIXEL_FORMAT_BUFFER, size, captureListener, isPreview, surfaceTexture);
        // The base setter only updates the base field, so after setSurfaceTexture this field keeps
        // the constructor value; getSurfaceTexture reads the base field.
        mSurfaceTexture = surfaceTexture;
    }

    public TEBufferCapturePipeline(CameraSize size, CaptureListener captureListener, SurfaceTexture surfaceTexture) {
        super(Frame2.PixelFormat.PIXEL_FORMAT_BUFFER, size, captureListener, surfaceTexture);
        mSurfaceTexture = surfaceTexture;
    }

    /**
     * Only this constructor sets imageReaderCount; the others leave it at 0, which
     * getImageReaderCount then returns.
     */
    public TEBufferCapturePipeline(CameraSize size, CaptureListener captureListener, boolean isPreview, SurfaceTexture surfaceTexture, int imageReaderCount) {
        super(Frame2.PixelFormat.PIXEL_FORMAT_BUFFER, size, captureListener, isPreview, surfaceTexture);
        mSurfaceTexture = surfaceTexture;
        this.imageReaderCount = imageReaderCount;
    }

    public TEBufferCapturePipeline(Frame2.PixelFormat format, CameraSize size, CaptureListener captureListener, boolean isPreview, SurfaceTexture surfaceTexture) {
        super(format, size, captureListener, isPreview, surfaceTexture);
        mSurfaceTexture = surfaceTexture;
        // The base constructor has already stored this same format, so the assignment leaves the
        // value unchanged.
        this.format = format;
    }

    public int getImageReaderCount() {
        return imageReaderCount;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return super.getSurfaceTexture();
    }

    @Override
    public boolean isValid() {
        // Wraps the base check between matching enter and exit calls with one id and adds no rule
        // of its own, so a buffer pipeline is valid under exactly the base conditions.
        MethodCollector.i(18304);
        boolean valid = super.isValid();
        MethodCollector.o(18304);
        return valid;
    }
}
