/*
 * Contract for turning rendered GL textures into CPU byte buffers: start a reader with an EGL
 * context and size, push textures through frameAvailable, and receive pixels with stride and
 * rotation through ImageReaderCallback.
 */
package com.lemon.faceu.openglfilter.grab;

import android.opengl.EGLContext;

import com.lm.camerabase.common.SmartBeautyContract;

import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

public interface IImageReader {
    void startRecording(EGLContext eglContext, int width, int height); //启动数据生产线程

    void stopRecording();

    void setImageReaderCallback(ImageReaderCallback readerCallback);

    Semaphore frameAvailable(int textureId, long timestamp, boolean mirror);

    void invalidAllFrame();

    interface ImageReaderCallback {
        void onReadData(long timestamp, ByteBuffer data, int pixelStride, int stride, int sliceHeight, SmartBeautyContract cameraRotation);
    }
}
