/*
 * Lists the native calls behind TextAddKeyframeParam: allocation and release, the upcast to its
 * ActionParam part, and get/set for a play head, a segment id and a nested properties struct.
 */
package com.mimenix.middlebridge.swig;

public class TextAddKeyframeParamModuleJNI {
    public static final native long TextAddKeyframeParam_SWIGUpcast(long cPtr);

    public static final native long TextAddKeyframeParam_play_head_get(long cPtr, TextAddKeyframeParam textAddKeyframeParam);

    public static final native void TextAddKeyframeParam_play_head_set(long cPtr, TextAddKeyframeParam textAddKeyframeParam, long value);

    /**
     * properties crosses as a raw address of a TextKeyframePropertiesParam; the setter takes that
     * value's address plus its wrapper, which stays reachable during the call.
     */
    public static final native long TextAddKeyframeParam_properties_get(long cPtr, TextAddKeyframeParam textAddKeyframeParam);

    public static final native void TextAddKeyframeParam_properties_set(long cPtr, TextAddKeyframeParam textAddKeyframeParam, long valueCPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native String TextAddKeyframeParam_seg_id_get(long cPtr, TextAddKeyframeParam textAddKeyframeParam);

    public static final native void TextAddKeyframeParam_seg_id_set(long cPtr, TextAddKeyframeParam textAddKeyframeParam, String value);

    public static final native void delete_TextAddKeyframeParam(long cPtr);

    public static final native long new_TextAddKeyframeParam();
}
