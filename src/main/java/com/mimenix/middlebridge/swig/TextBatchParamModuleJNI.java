/*
 * Native calls behind TextBatchParam: allocation, release, upcast, and get/set of an int type
 * value that is passed through unchecked.
 */
package com.mimenix.middlebridge.swig;

public class TextBatchParamModuleJNI {
    public static final native long TextBatchParam_SWIGUpcast(long cPtr);

    public static final native int TextBatchParam_type_get(long cPtr, TextBatchParam textBatchParam);

    public static final native void TextBatchParam_type_set(long cPtr, TextBatchParam textBatchParam, int value);

    public static final native void delete_TextBatchParam(long cPtr);

    public static final native long new_TextBatchParam();
}
