/*
 * Builds one array of surfaces for a capture session from an optional SurfaceTexture plus
 * bufferCount ImageReaders. The constructor sizes the array: slot 0 holds a Surface over the
 * texture when there is one, followed by one slot per reader. configureSize picks the size, sets
 * the texture's buffer size, and replaces every reader, storing its surface in its slot. All
 * readers share one listener that turns each image into a Frame2 for onFrameCaptured. The calls
 * must run in order: construct, then selectOutputSize or configureSize, then getSurfaces.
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

public class SurfaceOutput extends CaptureOutput {

    SurfaceTexture mSurfaceTexture;
    Surface[] surfaces;
    ImageReader[] imageReaders;
    int streamId;
    public SurfaceOutput(CaptureConfig.Builder builder, CameraContext context) {
        super(builder, context);
        MethodCollector.i(32130);
        mMVPMatrix = new float[16];
        mSurfaceTexture = builder.mSurfaceTexture;
        streamId = builder.streamId;

        // Example: with bufferCount 2 and a texture, surfaces has length 3, holding [texture
        // surface, reader0, reader1]. Without a texture it has length 2.
        imageReaders = new ImageReader[bufferCount];
        surfaces = mSurfaceTexture != null ? new Surface[1 + bufferCount] : new Surface[bufferCount];
        if (mSurfaceTexture != null) {
            // Only this Surface is created by the output itself, which is why release frees slot 0
            // alone.
            surfaces[0] = new Surface(mSurfaceTexture);
        }
        MethodCollector.o(32130);
    }

    @Override
    public int selectOutputSize(StreamConfigurationMap map, CameraSize maxSize) {
        MethodCollector.i(32132);
        // Same format choice as in ImageReaderOutput. The requested format is used if the map
        // offers it, otherwise YUV_420_888 is used and pixelFormat is changed to match.
        int[] formats = map.getOutputFormats();
        int targetFormat = Frame2.toImageFormat(pixelFormat);
        int choice = 0;
        for (int f : formats) {
            if (f == targetFormat) {
                choice = f;
                break;
            }
        }
        if (choice == 0) {
            choice = ImageFormat.YUV_420_888;
            pixelFormat = Frame2.PixelFormat.PIXEL_FORMAT_YUV420;
        }

        Size[] sizes = map.getOutputSizes(choice);
        int ret =  configureSize(toSizeList(sizes), maxSize);
        MethodCollector.o(32132);
        return ret;
    }

    @Override
    public int configureSize(List<CameraSize> sizes, CameraSize maxSize) {
        MethodCollector.i(32131);
        if (sizes != null && sizes.size() > 0) {
            // A null or empty size list keeps the builder's size.
            size = SizeChooser.chooseSize(sizes, size);
        }
        if (mSurfaceTexture != null) {
            // The texture's buffers are sized to the chosen size, so the texture surface and the
            // readers all output frames of the same dimensions.
            mSurfaceTexture.setDefaultBufferSize(size.width, size.height);
        }

        // One listener is shared by all readers. The reader argument tells which one has an image
        // ready.
        ImageReader.OnImageAvailableListener listener =
                new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {
                        MethodCollector.i(32129);
                        // acquireNextImage takes images in queue order rather than skipping to the
                        // newest. A null result means nothing is queued.
                        final Image image = reader.acquireNextImage();
                        if (image == null) {
                            MethodCollector.o(32129);
                            return;
                        }

                        int w = image.getWidth();
                        int h = image.getHeight();
                        // The timestamp is wall-clock microseconds (milliseconds times 1000), not
                        // the sensor timestamp.
                        Frame2 frame = new Frame2(w, h, System.currentTimeMillis() * 1000);
                        frame.setImageData(
                                new ImagePlanes(image.getPlanes()),
                                cameraContext.getFrameRotation(),
                                pixelFormat,
                                cameraContext.getCameraFacing());

                        onFrameCaptured(frame);
                        // The image is closed after the listener returns, which frees the reader's
                        // one slot for the next image.
                        image.close();
                        MethodCollector.o(32129);
                    }
                };

        // Creates new readers on each call, closing any made by an earlier call.
        for (int i = 0; i < bufferCount; ++i) {
            if (imageReaders[i] != null) {
                imageReaders[i].close();
            }
            imageReaders[i] = ImageReader.newInstance(size.width, size.height,
                    Frame2.toImageFormat(pixelFormat), 1);
            imageReaders[i].setOnImageAvailableListener(listener, cameraContext.getHandler());
            if (mSurfaceTexture != null) {
                // Reader surfaces are shifted by one because slot 0 holds the texture surface.
                surfaces[i + 1] = imageReaders[i].getSurface();
            } else {
                surfaces[i] = imageReaders[i].getSurface();
            }
        }
        MethodCollector.o(32131);
        return 0;
    }

    @Override
    public void startOutput() {

    }

    @Override
    public Surface[] getSurfaces() {
        return surfaces;
    }

    @Override
    public Surface getSurface() {
        // Returns the texture surface when there is a texture. Otherwise it returns the first
        // reader's surface, which is null until configureSize has run.
        return surfaces != null ? surfaces[0] : null;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    @Override
    public int getType() {
        return 8;
    }

    float[] mMVPMatrix;

    @Override
    public void release() {
        MethodCollector.i(32133);
        super.release();
        if (imageReaders != null) {
            for (ImageReader reader : imageReaders) {
                // Slots stay null until configureSize has run.
                if (reader != null) {
                    reader.close();
                }
            }
            // Because the array is nulled here, configureSize has to run before release and not
            // after it.
            imageReaders = null;
        }
        if (mSurfaceTexture != null) {
            // Only the texture's Surface is released here. Reader surfaces belong to their
            // readers, which were closed above.
            if (surfaces != null && surfaces[0] != null) {
                surfaces[0].release();
            }
        }
        MethodCollector.o(32133);
    }
}
