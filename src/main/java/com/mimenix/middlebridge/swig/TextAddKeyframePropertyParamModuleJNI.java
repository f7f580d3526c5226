/*
 * Declares the native accessors for TextAddKeyframePropertyParam: a keyframe id and a segment id
 * as Strings, a nested TextKeyframePropertiesParam by address, plus new_, delete_ and the
 * ActionParam upcast.
 */
package com.mimenix.middlebridge.swig;

public class TextAddKeyframePropertyParamModuleJNI {
    public static final native long TextAddKeyframePropertyParam_SWIGUpcast(long cPtr);

    /**
     * keyframe_id is what sets this struct apart from TextAddKeyframeParam, which carries a play
     * head in its place.
     */
    public static final native String TextAddKeyframePropertyParam_keyframe_id_get(long cPtr, TextAddKeyframePropertyParam textAddKeyframePropertyParam);

    public static final native void TextAddKeyframePropertyParam_keyframe_id_set(long cPtr, TextAddKeyframePropertyParam textAddKeyframePropertyParam, String value);

    public static final native long TextAddKeyframePropertyParam_properties_get(long cPtr, TextAddKeyframePropertyParam textAddKeyframePropertyParam);

    /**
     * Struct fields are set by address: valueCPtr points at the properties to store, and the
     * wrapper argument keeps their Java object reachable through the call.
     */
    public static final native void TextAddKeyframePropertyParam_properties_set(long cPtr, TextAddKeyframePropertyParam textAddKeyframePropertyParam, long valueCPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native String TextAddKeyframePropertyParam_seg_id_get(long cPtr, TextAddKeyframePropertyParam textAddKeyframePropertyParam);

    public static final native void TextAddKeyframePropertyParam_seg_id_set(long cPtr, TextAddKeyframePropertyParam textAddKeyframePropertyParam, String value);

    public static final native void delete_TextAddKeyframePropertyParam(long cPtr);

    public static final native long new_TextAddKeyframePropertyParam();
}
