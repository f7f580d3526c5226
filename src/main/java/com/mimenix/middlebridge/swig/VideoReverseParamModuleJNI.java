/*
 * Native accessors for the video-reverse struct, which holds a reverse flag, a reverse file path
 * and a segment id, plus create, delete and upcast.
 */
package com.mimenix.middlebridge.swig;

public class VideoReverseParamModuleJNI {
    public static final native long VideoReverseParam_SWIGUpcast(long cPtr);

    public static final native boolean VideoReverseParam_is_reverse_get(long cPtr, VideoReverseParam self);

    public static final native void VideoReverseParam_is_reverse_set(long cPtr, VideoReverseParam self, boolean value);

    /**
     * The path is only a string field, and nothing here checks that a file exists at it.
     */
    public static final native String VideoReverseParam_reverse_path_get(long cPtr, VideoReverseParam self);

    public static final native void VideoReverseParam_reverse_path_set(long cPtr, VideoReverseParam self, String value);

    public static final native String VideoReverseParam_seg_id_get(long cPtr, VideoReverseParam self);

    public static final native void VideoReverseParam_seg_id_set(long cPtr, VideoReverseParam self, String value);

    public static final native void delete_VideoReverseParam(long cPtr);

    public static final native long new_VideoReverseParam();
}
