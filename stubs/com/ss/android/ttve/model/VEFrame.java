/*
 * Stand-in for the video engine's frame: size, rotation, pixel format and the pixel data in one
 * of its holders (int array, byte buffer or texture), with a capture's encoded picture and metadata.
 */
package com.ss.android.ttve.model;

import android.opengl.EGLContext;
import android.os.Bundle;

import java.nio.ByteBuffer;

public class VEFrame {
    public enum ETEPixelFormat {
        TEPixFmt_NV21, TEPixFmt_NV12, TEPixFmt_YUV420, TEPixFmt_RGBA8888, TEPixFmt_OpenGL_RGBA8,
        TEPixFmt_OpenGL_OES
    }

    public static abstract class FrameBase {
    }

    public static class IntArrayFrame extends FrameBase {
        private final int[] intArray;

        public IntArrayFrame(int[] intArray) {
            this.intArray = intArray;
        }

        public int[] getIntArray() {
            return intArray;
        }
    }

    public static class ByteBufferFrame extends FrameBase {
        private final ByteBuffer byteBuffer;

        public ByteBufferFrame(ByteBuffer byteBuffer) {
            this.byteBuffer = byteBuffer;
        }

        public ByteBuffer getByteBuffer() {
            return byteBuffer;
        }
    }

    public static class TextureFrame extends FrameBase {
        private final EGLContext context;
        private final int texID;

        public TextureFrame(EGLContext context, int texID) {
            this.context = context;
            this.texID = texID;
        }

        public EGLContext getContext() {
            return context;
        }

        public int getTexID() {
            return texID;
        }
    }

    private final int width;
    private final int height;
    private final int rotation;
    private final long timeStamp;
    private final ETEPixelFormat format;
    private final FrameBase frame;
    private byte[] jpegData;
    private Bundle metaData;

    public VEFrame(int width, int height, int rotation, long timeStamp, ETEPixelFormat format, FrameBase frame) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timeStamp = timeStamp;
        this.format = format;
        this.frame = frame;
    }

    public static VEFrame createIntArrayFrame(int[] data, int width, int height, int rotation, long timeStamp,
                                              ETEPixelFormat format) {
        return new VEFrame(width, height, rotation, timeStamp, format, new IntArrayFrame(data));
    }

    public static VEFrame createByteBufferFrame(ByteBuffer data, int width, int height, int rotation, long timeStamp,
                                                ETEPixelFormat format) {
        return new VEFrame(width, height, rotation, timeStamp, format, new ByteBufferFrame(data));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public ETEPixelFormat getFormat() {
        return format;
    }

    public FrameBase getFrame() {
        return frame;
    }

    /** The encoded picture of a capture, when the engine encoded one. */
    public byte[] getJpegData() {
        return jpegData;
    }

    public void setJpegData(byte[] jpegData) {
        this.jpegData = jpegData;
    }

    /** The camera's capture metadata for this frame, when the engine has it. */
    public Bundle getMetaData() {
        return metaData;
    }

    public void setMetaData(Bundle metaData) {
        this.metaData = metaData;
    }
}
