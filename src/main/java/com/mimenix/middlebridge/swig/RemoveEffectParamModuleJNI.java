/*
 * Declares native accessors for the remove-effect parameter: an int effect index and a String
 * segment id, each read and written through the object's address and Java wrapper, plus
 * constructor, destructor and base upcast.
 */
package com.mimenix.middlebridge.swig;

public class RemoveEffectParamModuleJNI {
    public static final native long RemoveEffectParam_SWIGUpcast(long j);

    public static final native int RemoveEffectParam_effect_index_get(long j, RemoveEffectParam removeEffectParam);

    public static final native void RemoveEffectParam_effect_index_set(long j, RemoveEffectParam removeEffectParam, int i);

    public static final native String RemoveEffectParam_seg_id_get(long j, RemoveEffectParam removeEffectParam);

    public static final native void RemoveEffectParam_seg_id_set(long j, RemoveEffectParam removeEffectParam, String str);

    public static final native void delete_RemoveEffectParam(long j);

    public static final native long new_RemoveEffectParam();
}
