/*
 * Native entry points for TextToVideoTextStyleParam: int fields for line count and type, and two
 * fields that hold other native objects, a TextMaterialParam and a TransformParam, plus create,
 * release and upcast. Scalar setters take plain values, while object setters take the other
 * object's native address and its wrapper.
 */
package com.mimenix.middlebridge.swig;

public class TextToVideoTextStyleParamModuleJNI {
    public static final native void TextToVideoTextStyleParam_line_count_set(long cPtr, TextToVideoTextStyleParam textToVideoTextStyleParam, int value);

    /**
     * The text material arrives as a native address together with its Java wrapper, but the
     * matching getter returns only an address.
     */
    public static final native void TextToVideoTextStyleParam_text_material_set(long cPtr, TextToVideoTextStyleParam textToVideoTextStyleParam, long textMaterialCPtr, TextMaterialParam textMaterialParam);

    public static final native void TextToVideoTextStyleParam_transform_set(long cPtr, TextToVideoTextStyleParam textToVideoTextStyleParam, long transformCPtr, TransformParam transformParam);

    public static final native void TextToVideoTextStyleParam_type_set(long cPtr, TextToVideoTextStyleParam textToVideoTextStyleParam, int value);

    public static final native long TextToVideoTextStyleParam_SWIGUpcast(long cPtr);

    public static final native int TextToVideoTextStyleParam_line_count_get(long cPtr, TextToVideoTextStyleParam textToVideoTextStyleParam);

    public static final native long TextToVideoTextStyleParam_text_material_get(long cPtr, TextToVideoTextStyleParam textToVideoTextStyleParam);

    public static final native long TextToVideoTextStyleParam_transform_get(long cPtr, TextToVideoTextStyleParam textToVideoTextStyleParam);

    public static final native int TextToVideoTextStyleParam_type_get(long cPtr, TextToVideoTextStyleParam textToVideoTextStyleParam);

    public static final native void delete_TextToVideoTextStyleParam(long cPtr);

    /**
     * Returns the address of a new native object, to be freed exactly once with
     * delete_TextToVideoTextStyleParam.
     */
    public static final native long new_TextToVideoTextStyleParam();
}
