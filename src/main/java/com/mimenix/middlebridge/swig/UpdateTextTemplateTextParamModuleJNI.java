/*
 * Native bindings for UpdateTextTemplateTextParam. They cover the seg_id string and the text_info
 * struct member, both reached through the object's raw address.
 */
package com.mimenix.middlebridge.swig;

public class UpdateTextTemplateTextParamModuleJNI {
    public static final native long UpdateTextTemplateTextParam_SWIGUpcast(long cPtr);

    public static final native String UpdateTextTemplateTextParam_seg_id_get(long cPtr, UpdateTextTemplateTextParam updateTextTemplateTextParam);

    public static final native void UpdateTextTemplateTextParam_seg_id_set(long cPtr, UpdateTextTemplateTextParam updateTextTemplateTextParam, String value);

    /**
     * text_info is returned as the native address of a TextTemplateTextInfoParam rather than as a
     * Java object.
     */
    public static final native long UpdateTextTemplateTextParam_text_info_get(long cPtr, UpdateTextTemplateTextParam updateTextTemplateTextParam);

    public static final native void UpdateTextTemplateTextParam_text_info_set(long cPtr, UpdateTextTemplateTextParam updateTextTemplateTextParam, long valuePtr, TextTemplateTextInfoParam textTemplateTextInfoParam);

    public static final native void delete_UpdateTextTemplateTextParam(long cPtr);

    public static final native long new_UpdateTextTemplateTextParam();
}
