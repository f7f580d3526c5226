/*
 * Declares the native functions behind the replace-text parameter: allocation and release, the
 * upcast to the base pointer, and get/set pairs for the ids list and for the new and source
 * content strings. Each accessor takes the raw pointer together with its Java wrapper.
 */
package com.mimenix.middlebridge.swig;

public class ReplaceTextParamModuleJNI {

    public static final native long ReplaceTextParam_SWIGUpcast(long cPtr);

    public static final native long ReplaceTextParam_ids_get(long cPtr, ReplaceTextParam replaceTextParam);

    /**
     * The vector travels as its raw pointer plus the wrapper that holds it.
     */
    public static final native void ReplaceTextParam_ids_set(long cPtr, ReplaceTextParam replaceTextParam, long valuePtr, VectorOfString vectorOfString);

    public static final native String ReplaceTextParam_new_content_get(long cPtr, ReplaceTextParam replaceTextParam);

    public static final native void ReplaceTextParam_new_content_set(long cPtr, ReplaceTextParam replaceTextParam, String value);

    public static final native String ReplaceTextParam_src_content_get(long cPtr, ReplaceTextParam replaceTextParam);

    public static final native void ReplaceTextParam_src_content_set(long cPtr, ReplaceTextParam replaceTextParam, String value);

    public static final native void delete_ReplaceTextParam(long cPtr);

    public static final native long new_ReplaceTextParam();
}
