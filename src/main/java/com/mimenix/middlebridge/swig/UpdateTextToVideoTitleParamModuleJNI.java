/*
 * Native accessors for UpdateTextToVideoTitleParam, which exposes a single text field.
 */
package com.mimenix.middlebridge.swig;

public class UpdateTextToVideoTitleParamModuleJNI {
    public static final native long UpdateTextToVideoTitleParam_SWIGUpcast(long cPtr);

    /**
     * The title text is copied across as a Java String.
     */
    public static final native String UpdateTextToVideoTitleParam_text_get(long cPtr, UpdateTextToVideoTitleParam updateTextToVideoTitleParam);

    public static final native void UpdateTextToVideoTitleParam_text_set(long cPtr, UpdateTextToVideoTitleParam updateTextToVideoTitleParam, String value);

    public static final native void delete_UpdateTextToVideoTitleParam(long cPtr);

    public static final native long new_UpdateTextToVideoTitleParam();
}
