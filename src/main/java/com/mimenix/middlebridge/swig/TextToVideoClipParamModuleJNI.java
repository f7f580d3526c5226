/*
 * Native entry points for TextToVideoClipParam: an int type field and a clip field that holds
 * another native object, plus create, release and upcast.
 */
package com.mimenix.middlebridge.swig;

public class TextToVideoClipParamModuleJNI {
    /**
     * Sets the clip field from another native object, given by its address with its Java wrapper
     * alongside.
     */
    public static final native void TextToVideoClipParam_clip_set(long cPtr, TextToVideoClipParam textToVideoClipParam, long clipCPtr, ClipParam clipParam);

    public static final native void TextToVideoClipParam_type_set(long cPtr, TextToVideoClipParam textToVideoClipParam, int value);

    public static final native long TextToVideoClipParam_SWIGUpcast(long cPtr);

    /**
     * Returns the clip as a raw native address rather than as a wrapper.
     */
    public static final native long TextToVideoClipParam_clip_get(long cPtr, TextToVideoClipParam textToVideoClipParam);

    public static final native void delete_TextToVideoClipParam(long cPtr);

    public static final native int TextToVideoClipParam_type_get(long cPtr, TextToVideoClipParam textToVideoClipParam);

    public static final native long new_TextToVideoClipParam();
}
