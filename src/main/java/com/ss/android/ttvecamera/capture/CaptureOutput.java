/*
 * Base class for capture outputs. The constructor copies the size, pixel format, preview flag,
 * buffer count and frame listener from a config builder and keeps the camera context for
 * subclasses. Subclasses pick a size through selectOutputSize or configureSize, expose their
 * surfaces, and pass frames through onFrameCaptured to the listener. release swaps in a do-nothing
 * listener, so frames that arrive afterwards are dropped.
 */
package com.ss.android.ttvecamera.capture;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Surface;

import com.ss.android.ttvecamera.CameraContext;
import com.ss.android.ttvecamera.CameraSize;
import com.ss.android.ttvecamera.Frame2;

import java.util.ArrayList;
import java.util.List;

public abstract class CaptureOutput {
    public interface FrameListener {
        void onFrameCaptured(Frame2 frame);
        void onNewSurfaceTexture(SurfaceTexture surfaceTexture);
    }
    public interface DefaultFrameListener extends FrameListener { }
    /**
     * size of output
     */
    CameraSize size = new CameraSize();
    /**
     * Is it preview output
     */
    boolean preview = true;

    /**
     * callback when frame captured
     */
    FrameListener frameListener;

    public Frame2.FrameSink frameSink;

    /**
     * pixel format of this output
     */
    Frame2.PixelFormat pixelFormat;

    public int bufferCount = 1;
    protected CameraContext.PreviewCallback previewCallback = null;
    CameraContext cameraContext;

    /**
     * Replacement listener used after release. It ignores every frame and texture, so late
     * callbacks do nothing.
     */
    private FrameListener noopListener = new FrameListener() {
        @Override
        public void onFrameCaptured(Frame2 frame2) {}
        @Override
        public void onNewSurfaceTexture(SurfaceTexture surfaceTexture) {}
    };
    /**
     * Same as noopListener but still a DefaultFrameListener. After release, an instanceof
     * DefaultFrameListener check on frameListener therefore gives the same answer as before.
     */
    private FrameListener noopPassthroughListener = new DefaultFrameListener() {
        @Override
        public void onFrameCaptured(Frame2 frame2) {}
        @Override
        public void onNewSurfaceTexture(SurfaceTexture surfaceTexture) {}
    };

    /**
     * Each builder value replaces the field default, so a null size or listener in the builder
     * ends up here as null too.
     */
    public CaptureOutput(CaptureConfig.Builder builder, CameraContext cameraContext) {
        pixelFormat = builder.pixelFormat;
        frameListener = builder.frameListener;
        size = builder.size;
        this.cameraContext = cameraContext;
        preview = builder.preview;
        bufferCount = builder.bufferCount;
    }

    public abstract int configureSize(List<CameraSize> sizes, CameraSize maxSize);
    /**
     * Turns the camera2 Size array into CameraSize values in the same order. An empty array gives
     * an empty list, and a null array throws in the for-each loop.
     */
    public static List<CameraSize> toSizeList(Size[] sizes) {
        List<CameraSize> sizeList = new ArrayList<>();
        for (Size size : sizes) {
            sizeList.add(new CameraSize(size.getWidth(), size.getHeight()));
        }
        return sizeList;
    }
    /**
     * The base returns -1 and does no work. Subclasses that read sizes from the stream map
     * override this.
     */
    public int selectOutputSize(StreamConfigurationMap map, CameraSize maxSize) {
        return -1;
    }
    public abstract void startOutput();

    /**
     * Null here; only outputs with several surfaces override it.
     */
    public Surface[] getSurfaces() {
        return null;
    }

    public abstract Surface getSurface();

    public abstract SurfaceTexture getSurfaceTexture();

    public Surface getRecorderSurface() {
        return null;
    }

    public CameraSize getSize() {
        return size;
    }

    public abstract int getType();
    /**
     * return if the output is preview output
     * @return return true if the output is preview
     */
    public boolean isPreview() {
        return preview;
    }

    /**
     * With no listener set, the frame is dropped without error.
     */
    public void onFrameCaptured(Frame2 frame2) {
        if (frameListener != null) {
            frameListener.onFrameCaptured(frame2);
        }
    }

    public void setFrameSink(Frame2.FrameSink sink) {
        frameSink = sink;
    }

    public void setPreviewCallback(CameraContext.PreviewCallback callback) {
        previewCallback = callback;
    }

    /**
     * The listener is replaced rather than nulled. This keeps the DefaultFrameListener marker and
     * lets onFrameCaptured keep calling a listener.
     */
    public void release() {
        if (frameListener instanceof DefaultFrameListener) {
            frameListener = noopPassthroughListener;
        } else {
            frameListener = noopListener;
        }
    }
}
