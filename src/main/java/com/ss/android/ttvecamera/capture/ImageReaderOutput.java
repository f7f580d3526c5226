/*
 * Delivers camera frames to the CPU through one ImageReader. selectOutputSize uses the requested
 * format if the camera's stream map lists it and falls back to YUV_420_888 otherwise. It then
 * calls configureSize, which picks a size and builds a new reader. That reader's listener runs on
 * the context handler, wraps the newest image in a Frame2 and hands it to onFrameCaptured.
 * getSurface is null until configureSize has run, and release closes the reader.
 */
package com.ss.android.ttvecamera.capture;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ttvecamera.CameraContext;
import com.ss.android.ttvecamera.CameraSize;
import com.ss.android.ttvecamera.Frame2;
import com.ss.android.ttvecamera.ImagePlanes;
import com.ss.android.ttvecamera.SizeChooser;

import java.util.List;

public class ImageReaderOutput extends CaptureOutput {

    ImageReader mImageReader;
    public ImageReaderOutput(CaptureConfig.Builder builder, CameraContext context) {
        super(builder, context);
    }

    @Override
    public int selectOutputSize(StreamConfigurationMap map, CameraSize maxSize) {
        MethodCollector.i(32126);
        int[] formats = map.getOutputFormats();
        int targetFormat = Frame2.toImageFormat(pixelFormat);
        // Zero marks "requested format not offered". If the requested format is missing from the
        // array, the fallback below applies.
        int choice = 0;
        for (int f : formats) {
            if (f == targetFormat) {
                choice = f;
                break;
            }
        }
        if (choice == 0) {
            choice = ImageFormat.YUV_420_888;
            // pixelFormat is updated with the fallback, so the reader in configureSize and each
            // Frame2 both use YUV420 rather than the unsupported format.
            pixelFormat = Frame2.PixelFormat.PIXEL_FORMAT_YUV420;
        }

        Size[] sizes = map.getOutputSizes(choice);
        // maxSize is passed on, but configureSize here does not read it.
        int ret = configureSize(toSizeList(sizes), maxSize);
        MethodCollector.o(32126);
        return ret;
    }

    @Override
    public int configureSize(List<CameraSize> sizes, CameraSize maxSize) {
        MethodCollector.i(32125);
        // A null or empty size list keeps the size that came from the builder.
        if (sizes != null && sizes.size() > 0) {
            size = SizeChooser.chooseSize(sizes, size);
        }


        // Closes the reader from an earlier call before replacing it, so repeated configuration
        // leaves a single open reader.
        if (mImageReader != null) {
            mImageReader.close();
        }

        // maxImages is 1, so the reader holds at most one image at a time.
        mImageReader = ImageReader.newInstance(size.width, size.height,
                Frame2.toImageFormat(pixelFormat), 1);

        ImageReader.OnImageAvailableListener listener =
                new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    MethodCollector.i(32124);
                    // acquireLatestImage skips any older queued images and returns the newest. It
                    // returns null when nothing is ready, and the early return handles that case.
                    final Image image = reader.acquireLatestImage();
                    if (image == null) {
                        MethodCollector.o(32124);
                        return;
                    }

                    try {
                        int w = image.getWidth();
                        int h = image.getHeight();

                        // The timestamp is wall-clock milliseconds times 1000, i.e. microseconds,
                        // not the image's sensor timestamp.
                        Frame2 frame = new Frame2(w, h, System.currentTimeMillis() * 1000);
                        frame.setImageData(
                                new ImagePlanes(image.getPlanes()),
                                cameraContext.getFrameRotation(),
                                pixelFormat,
                                cameraContext.getCameraFacing());

                        onFrameCaptured(frame);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        // Closing in finally frees the single reader slot on every path. Otherwise
                        // the next image could not be acquired.
                        image.close();
                        MethodCollector.o(32124);
                    }
                }
            };
        mImageReader.setOnImageAvailableListener(listener, cameraContext.getHandler());
        MethodCollector.o(32125);
        return 0;
    }

    @Override
    public void startOutput() {

    }

    @Override
    public Surface getSurface() {
        MethodCollector.i(32127);
        // Null before configureSize or after release.
        Surface surface = mImageReader != null ? mImageReader.getSurface() : null;
        MethodCollector.o(32127);
        return surface;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void release() {
        MethodCollector.i(32128);
        // The listener is swapped first, so any callback still running after the reader closes
        // reaches the no-op listener.
        super.release();
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        MethodCollector.o(32128);
    }
}
