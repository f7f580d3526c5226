/*
 * Native accessors for the video-replace struct, which holds a segment id string and a nested
 * VideoParam reached by raw address, plus create, delete and upcast.
 */
package com.mimenix.middlebridge.swig;

public class VideoReplaceParamModuleJNI {
    public static final native long VideoReplaceParam_SWIGUpcast(long cPtr);

    public static final native String VideoReplaceParam_seg_id_get(long cPtr, VideoReplaceParam self);

    public static final native void VideoReplaceParam_seg_id_set(long cPtr, VideoReplaceParam self, String value);

    /**
     * The returned long is the nested VideoParam's native address, not a Java object.
     */
    public static final native long VideoReplaceParam_video_get(long cPtr, VideoReplaceParam self);

    public static final native void VideoReplaceParam_video_set(long cPtr, VideoReplaceParam self, long valuePtr, VideoParam value);

    public static final native void delete_VideoReplaceParam(long cPtr);

    public static final native long new_VideoReplaceParam();
}
