/*
 * Gives native access to the remove-keyframe-property struct, which holds a flags int plus
 * keyframe and segment id strings, together with create, delete and the ActionParam upcast.
 */
package com.mimenix.middlebridge.swig;

public class VideoRemoveKeyframePropertyParamModuleJNI {
    public static final native long VideoRemoveKeyframePropertyParam_SWIGUpcast(long cPtr);

    /**
     * The flags cross as a raw int, and no Java-side check limits which bits are set.
     */
    public static final native int VideoRemoveKeyframePropertyParam_flags_get(long cPtr, VideoRemoveKeyframePropertyParam self);

    public static final native void VideoRemoveKeyframePropertyParam_flags_set(long cPtr, VideoRemoveKeyframePropertyParam self, int value);

    public static final native String VideoRemoveKeyframePropertyParam_keyframe_id_get(long cPtr, VideoRemoveKeyframePropertyParam self);

    public static final native void VideoRemoveKeyframePropertyParam_keyframe_id_set(long cPtr, VideoRemoveKeyframePropertyParam self, String value);

    public static final native String VideoRemoveKeyframePropertyParam_seg_id_get(long cPtr, VideoRemoveKeyframePropertyParam self);

    public static final native void VideoRemoveKeyframePropertyParam_seg_id_set(long cPtr, VideoRemoveKeyframePropertyParam self, String value);

    public static final native void delete_VideoRemoveKeyframePropertyParam(long cPtr);

    /**
     * The public wrapper constructor stores the address returned here as owned.
     */
    public static final native long new_VideoRemoveKeyframePropertyParam();
}
