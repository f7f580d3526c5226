/*
 * Describes a capture output delivered as an OpenGL OES texture, storing the texture id and a
 * surface texture alongside the base settings. The class keeps its own surface texture field and
 * overrides both the getter and the setter to use it. After setSurfaceTexture, callers see the new
 * value while the base field still holds the constructor value. Validity also requires this field
 * to be non-null.
 */
package com.ss.android.vesdk.frame;

import android.graphics.SurfaceTexture;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ttvecamera.CameraSize;
import com.ss.android.ttvecamera.Frame2;

/**
 * Desc: TEFrame数据的输出配置
 *
 */
public class TETextureCapturePipeline extends TECapturePipeline {
    private int oesTextureId;
    private SurfaceTexture mSurfaceTexture;

    public TETextureCapturePipeline(CameraSize size, CaptureListener captureListener, boolean isPreview, int oesTextureId, SurfaceTexture surfaceTexture) {
        super(Frame2.PixelFormat.PIXEL_FORMAT_OpenGL_OES, size, captureListener, isPreview, surfaceTexture);
        this.oesTextureId = oesTextureId;
        mSurfaceTexture = surfaceTexture;
    }

    public TETextureCapturePipeline(CameraSize size, CaptureListener captureListener, int oesTextureId, SurfaceTexture surfaceTexture) {
        super(Frame2.PixelFormat.PIXEL_FORMAT_OpenGL_OES, size, captureListener, surfaceTexture);
        this.oesTextureId = oesTextureId;
        mSurfaceTexture = surfaceTexture;
    }

    /**
     * Lets the caller choose the format instead of PIXEL_FORMAT_OpenGL_OES; the later format
     * assignment repeats what the base constructor stored.
     */
    public TETextureCapturePipeline(Frame2.PixelFormat format, CameraSize size, CaptureListener captureListener,
                                    boolean isPreview, int oesTextureId, SurfaceTexture surfaceTexture) {
        super(format, size, captureListener, isPreview, surfaceTexture);
        this.oesTextureId = oesTextureId;
        mSurfaceTexture = surfaceTexture;
        this.format = format;
    }

    public int getOESTextureId() {
        return oesTextureId;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    @Override
    public boolean isValid() {
        MethodCollector.i(18308);
        // Checks this class's own field, so setting the surface texture to null through the setter
        // makes the pipeline invalid even though the base field is unchanged.
        boolean valid = super.isValid() && mSurfaceTexture != null;
        MethodCollector.o(18308);
        return valid;
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture mSurfaceTexture) {
        this.mSurfaceTexture = mSurfaceTexture;
    }

    /**
     * Replaces only the stored OES texture id and leaves the surface texture as it is.
     */
    public void setSurfaceTextureID(int textureId) {
        this.oesTextureId = textureId;
    }
}
