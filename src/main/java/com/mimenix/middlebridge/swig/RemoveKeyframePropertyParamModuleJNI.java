/*
 * Declares native access to the remove-keyframe-property parameter: an int flags value and String
 * keyframe and segment ids, each passed with the native address and Java object, along with
 * constructor, destructor and upcast.
 */
package com.mimenix.middlebridge.swig;

public class RemoveKeyframePropertyParamModuleJNI {
    public static final native long RemoveKeyframePropertyParam_SWIGUpcast(long j);

    /**
     * The flags cross the boundary as a plain int; no bit meanings are defined on the Java side.
     */
    public static final native int RemoveKeyframePropertyParam_flags_get(long j, RemoveKeyframePropertyParam removeKeyframePropertyParam);

    public static final native void RemoveKeyframePropertyParam_flags_set(long j, RemoveKeyframePropertyParam removeKeyframePropertyParam, int i);

    public static final native String RemoveKeyframePropertyParam_keyframe_id_get(long j, RemoveKeyframePropertyParam removeKeyframePropertyParam);

    public static final native void RemoveKeyframePropertyParam_keyframe_id_set(long j, RemoveKeyframePropertyParam removeKeyframePropertyParam, String str);

    public static final native String RemoveKeyframePropertyParam_seg_id_get(long j, RemoveKeyframePropertyParam removeKeyframePropertyParam);

    public static final native void RemoveKeyframePropertyParam_seg_id_set(long j, RemoveKeyframePropertyParam removeKeyframePropertyParam, String str);

    public static final native void delete_RemoveKeyframePropertyParam(long j);

    public static final native long new_RemoveKeyframePropertyParam();
}
