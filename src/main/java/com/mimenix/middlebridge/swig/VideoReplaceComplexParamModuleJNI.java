/*
 * Native accessors for the complex-replace struct, which nests a VideoParam and a
 * VideoReverseParam alongside an inherit flag and a segment id.
 */
package com.mimenix.middlebridge.swig;

public class VideoReplaceComplexParamModuleJNI {
    public static final native long VideoReplaceComplexParam_SWIGUpcast(long cPtr);

    public static final native boolean VideoReplaceComplexParam_is_inherit_get(long cPtr, VideoReplaceComplexParam self);

    public static final native void VideoReplaceComplexParam_is_inherit_set(long cPtr, VideoReplaceComplexParam self, boolean value);

    public static final native String VideoReplaceComplexParam_seg_id_get(long cPtr, VideoReplaceComplexParam self);

    public static final native void VideoReplaceComplexParam_seg_id_set(long cPtr, VideoReplaceComplexParam self, String value);

    /**
     * Returns the address of the nested VideoParam, which the VideoParamModuleJNI accessors can
     * then read.
     */
    public static final native long VideoReplaceComplexParam_video_get(long cPtr, VideoReplaceComplexParam self);

    /**
     * Yields the nested reverse info as a raw address, ready to be wrapped as a VideoReverseParam.
     */
    public static final native long VideoReplaceComplexParam_video_reverse_info_get(long cPtr, VideoReplaceComplexParam self);

    public static final native void VideoReplaceComplexParam_video_reverse_info_set(long cPtr, VideoReplaceComplexParam self, long valuePtr, VideoReverseParam value);

    /**
     * Setters for nested structs take the address and the wrapper together, in the same way as the
     * reverse-info setter above.
     */
    public static final native void VideoReplaceComplexParam_video_set(long cPtr, VideoReplaceComplexParam self, long valuePtr, VideoParam value);

    public static final native void delete_VideoReplaceComplexParam(long cPtr);

    public static final native long new_VideoReplaceComplexParam();
}
