/*
 * Native entry points for TextTemplateTextInfoParam: get and set for a string content field and an
 * int index field, plus create, release and upcast. Each call takes the raw native address, and
 * the accessors also take the Java wrapper.
 */
package com.mimenix.middlebridge.swig;

public class TextTemplateTextInfoParamModuleJNI {
    public static final native void TextTemplateTextInfoParam_content_set(long cPtr, TextTemplateTextInfoParam textTemplateTextInfoParam, String value);

    public static final native void TextTemplateTextInfoParam_index_set(long cPtr, TextTemplateTextInfoParam textTemplateTextInfoParam, int value);

    public static final native long TextTemplateTextInfoParam_SWIGUpcast(long cPtr);

    public static final native String TextTemplateTextInfoParam_content_get(long cPtr, TextTemplateTextInfoParam textTemplateTextInfoParam);

    public static final native void delete_TextTemplateTextInfoParam(long cPtr);

    public static final native int TextTemplateTextInfoParam_index_get(long cPtr, TextTemplateTextInfoParam textTemplateTextInfoParam);

    /**
     * The returned address must later be passed once to delete_TextTemplateTextInfoParam.
     */
    public static final native long new_TextTemplateTextInfoParam();
}
