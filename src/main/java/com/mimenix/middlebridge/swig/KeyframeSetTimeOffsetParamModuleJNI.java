/*
 * Static native entry points behind KeyframeSetTimeOffsetParam: allocation and deletion, the
 * upcast to ActionParam, and get/set pairs for keyframe_id, play_head and seg_id. Each accessor
 * takes the raw native address first and the Java wrapper second.
 */
package com.mimenix.middlebridge.swig;

public class KeyframeSetTimeOffsetParamModuleJNI {
    /**
     * Called by the wrapper's constructor to give its ActionParam base the matching address.
     */
    public static final native long KeyframeSetTimeOffsetParam_SWIGUpcast(long j);

    public static final native String KeyframeSetTimeOffsetParam_keyframe_id_get(long j, KeyframeSetTimeOffsetParam keyframeSetTimeOffsetParam);

    public static final native void KeyframeSetTimeOffsetParam_keyframe_id_set(long j, KeyframeSetTimeOffsetParam keyframeSetTimeOffsetParam, String str);

    public static final native long KeyframeSetTimeOffsetParam_play_head_get(long j, KeyframeSetTimeOffsetParam keyframeSetTimeOffsetParam);

    public static final native void KeyframeSetTimeOffsetParam_play_head_set(long j, KeyframeSetTimeOffsetParam keyframeSetTimeOffsetParam, long j2);

    public static final native String KeyframeSetTimeOffsetParam_seg_id_get(long j, KeyframeSetTimeOffsetParam keyframeSetTimeOffsetParam);

    public static final native void KeyframeSetTimeOffsetParam_seg_id_set(long j, KeyframeSetTimeOffsetParam keyframeSetTimeOffsetParam, String str);

    public static final native void delete_KeyframeSetTimeOffsetParam(long j);

    public static final native long new_KeyframeSetTimeOffsetParam();
}
