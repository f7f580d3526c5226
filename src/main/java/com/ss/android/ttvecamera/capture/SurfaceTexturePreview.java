/*
 * Exposes a caller-supplied SurfaceTexture, bound to a GL texture id, as a camera preview output
 * and turns each frame it receives into a texture frame. selectOutputSize gathers candidate sizes
 * from the camera's stream configuration and passes them to configureSize. configureSize fixes the
 * buffer size and installs the frame listener on the current texture. The listener wraps the
 * texture's transform matrix and timestamp, with the chosen size, rotation and facing, in a Frame2
 * and hands it to onFrameCaptured. startOutput swaps in a fresh SurfaceTexture and Surface on the
 * same texture id and announces them to frameListener.
 */
package com.ss.android.ttvecamera.capture;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ttvecamera.CameraContext;
import com.ss.android.ttvecamera.Frame2;
import com.ss.android.ttvecamera.SizeChooser;
import com.ss.android.ttvecamera.CameraSize;

import java.util.List;

/**
 * Use SurfaceTexture as preview output in camera.
 */
public class SurfaceTexturePreview extends CaptureOutput {

    Surface mSurface;
    SurfaceTexture mSurfaceTexture;

    int textureId;

    /**
     * A reused 4x4 texture transform, overwritten by getTransformMatrix on every frame before it
     * is handed to the frame.
     */
    float[] mMVPMatrix = new float[16];

    public SurfaceTexturePreview(CaptureConfig.Builder parameters, CameraContext ctx) {
        super(parameters, ctx);
        MethodCollector.i(32144);
        mSurfaceTexture = parameters.mSurfaceTexture;
        textureId = parameters.textureId;
        // Camera output written to this Surface arrives in mSurfaceTexture.
        mSurface = new Surface(mSurfaceTexture);
        MethodCollector.o(32144);
    }

    private void setFrameListener(SurfaceTexture.OnFrameAvailableListener l) {
        MethodCollector.i(32148);
        // The handler overload of setOnFrameAvailableListener exists only from API 21; with it,
        // callbacks run on the camera context's handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSurfaceTexture.setOnFrameAvailableListener(l, cameraContext.getHandler());
        } else {
            mSurfaceTexture.setOnFrameAvailableListener(l);
        }
        MethodCollector.o(32148);
    }

    @Override
    public int selectOutputSize(StreamConfigurationMap map, CameraSize sz) {
        MethodCollector.i(32146);
        Size[] st_szs = map.getOutputSizes(SurfaceTexture.class);
        if (cameraContext.getCameraSettings().mEnableRecordStream) {
            // when the record stream is enabled,
            // preview candidates are matched against the recorder's sizes.
            List<CameraSize> record_szs = toSizeList(map.getOutputSizes(MediaRecorder.class));
            List<CameraSize> match = SizeChooser.matchSizes(toSizeList(st_szs), record_szs);
            int result = configureSize(match, sz);
            MethodCollector.o(32146);
            return result;
        }

        // Without the record stream, every size the camera offers for SurfaceTexture output is a
        // candidate.
        int result = configureSize(toSizeList(st_szs), sz);
        MethodCollector.o(32146);
        return result;
    }

    @Override
    public int configureSize(List<CameraSize> candidates, CameraSize sz) {
        MethodCollector.i(32145);
        // With no candidates, size keeps its earlier value, and only the buffer size and the
        // listener are applied again.
        if (null != candidates && candidates.size() > 0) {
            if (previewCallback != null) {
                // use external preview size chooser.
                CameraSize expected = previewCallback.getPreviewSize(candidates);
                if (expected != null) {
                    size = expected;
                } else {
                    // A null answer from the external chooser falls back to the default chooser,
                    // which also receives the current size.
                    size = SizeChooser.chooseSize(candidates, size);
                }
            } else {
                // use default preview size chooser.
                size = SizeChooser.chooseSize(candidates, size);
            }
        }

        mSurfaceTexture.setDefaultBufferSize(size.width, size.height);
        // The listener is installed here, so this texture's frames reach onFrameCaptured only once
        // a size has been configured.
        setFrameListener(mOnFrameAvailableListener);
        MethodCollector.o(32145);
        return 0;
    }

    SurfaceTexture.OnFrameAvailableListener mOnFrameAvailableListener =
            new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            MethodCollector.i(32143);
            // Frames that arrive after the context is gone are dropped.
            if (cameraContext == null) {
                MethodCollector.o(32143);
                return;
            }
            surfaceTexture.getTransformMatrix(mMVPMatrix);
            final Frame2 frame = new Frame2(
                    size.width, size.height, surfaceTexture.getTimestamp());
            frame.initTextureFrame(textureId, cameraContext.getRotation(), mMVPMatrix, pixelFormat,
                    cameraContext.getCameraFacing());
            frame.setFrameSink(frameSink);
            onFrameCaptured(frame);
            MethodCollector.o(32143);
        }
    };

    @Override
    public void startOutput() {
        MethodCollector.i(32149);
        // The previous pair is released first so that their native buffers are freed before the
        // replacements on the same texture id are made.
        if (mSurface != null) mSurface.release();
        if (mSurfaceTexture != null) mSurfaceTexture.release();
        mSurfaceTexture = new SurfaceTexture(textureId);
        mSurface = new Surface(mSurfaceTexture);
        frameListener.onNewSurfaceTexture(mSurfaceTexture);
        MethodCollector.o(32149);
    }

    @Override
    public Surface getSurface() {
        return mSurface;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void release() {
        MethodCollector.i(32147);
        super.release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        MethodCollector.o(32147);
    }
}
