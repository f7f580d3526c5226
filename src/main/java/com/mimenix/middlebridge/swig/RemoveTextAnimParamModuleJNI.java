/*
 * Declares native access to the text-animation removal parameter: a vector of animation types
 * exchanged by address and a String segment id, plus constructor, destructor and upcast.
 */
package com.mimenix.middlebridge.swig;

public class RemoveTextAnimParamModuleJNI {
    public static final native long RemoveTextAnimParam_SWIGUpcast(long j);

    public static final native long RemoveTextAnimParam_anim_types_get(long j, RemoveTextAnimParam removeTextAnimParam);

    /**
     * The vector's native address travels in j2 together with its VectorOfLVVEAnimType wrapper.
     */
    public static final native void RemoveTextAnimParam_anim_types_set(long j, RemoveTextAnimParam removeTextAnimParam, long j2, VectorOfLVVEAnimType vectorOfLVVEAnimType);

    public static final native String RemoveTextAnimParam_seg_id_get(long j, RemoveTextAnimParam removeTextAnimParam);

    public static final native void RemoveTextAnimParam_seg_id_set(long j, RemoveTextAnimParam removeTextAnimParam, String str);

    public static final native void delete_RemoveTextAnimParam(long j);

    public static final native long new_RemoveTextAnimParam();
}
