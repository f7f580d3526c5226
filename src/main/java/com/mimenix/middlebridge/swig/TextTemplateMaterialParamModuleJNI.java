/*
 * Declares the native accessors for a text-template material: String fields such as name, path,
 * platform and several ids, an int source_platform, and the nested time_range, clip and
 * resource_texts parts, plus creation, upcast and delete. Scalar fields cross by value. Each
 * nested part is read back as a bare long and written by passing a long together with its wrapper
 * object.
 */
package com.mimenix.middlebridge.swig;

public class TextTemplateMaterialParamModuleJNI {
    public final static native String TextTemplateMaterialParam_name_get(long jarg1,
            TextTemplateMaterialParam jarg1_);

    public final static native void TextTemplateMaterialParam_name_set(long jarg1,
            TextTemplateMaterialParam jarg1_, String jarg2);

    public final static native String TextTemplateMaterialParam_category_id_get(long jarg1,
            TextTemplateMaterialParam jarg1_);

    public final static native void TextTemplateMaterialParam_category_id_set(long jarg1,
            TextTemplateMaterialParam jarg1_, String jarg2);

    public final static native String TextTemplateMaterialParam_category_name_get(long jarg1,
            TextTemplateMaterialParam jarg1_);

    public final static native void TextTemplateMaterialParam_category_name_set(long jarg1,
            TextTemplateMaterialParam jarg1_, String jarg2);

    public final static native String TextTemplateMaterialParam_path_get(long jarg1,
            TextTemplateMaterialParam jarg1_);

    public final static native void TextTemplateMaterialParam_path_set(long jarg1,
            TextTemplateMaterialParam jarg1_, String jarg2);

    /**
     * platform is a String while source_platform is an int; they are separate fields, and nothing
     * here converts one into the other.
     */
    public final static native String TextTemplateMaterialParam_platform_get(long jarg1,
            TextTemplateMaterialParam jarg1_);

    public final static native void TextTemplateMaterialParam_platform_set(long jarg1,
            TextTemplateMaterialParam jarg1_, String jarg2);

    public final static native String TextTemplateMaterialParam_resource_id_get(long jarg1,
            TextTemplateMaterialParam jarg1_);

    public final static native void TextTemplateMaterialParam_resource_id_set(long jarg1,
            TextTemplateMaterialParam jarg1_, String jarg2);

    public final static native String TextTemplateMaterialParam_effect_id_get(long jarg1,
            TextTemplateMaterialParam jarg1_);

    public final static native void TextTemplateMaterialParam_effect_id_set(long jarg1,
            TextTemplateMaterialParam jarg1_, String jarg2);

    public final static native String TextTemplateMaterialParam_formula_id_get(long jarg1,
            TextTemplateMaterialParam jarg1_);

    public final static native void TextTemplateMaterialParam_formula_id_set(long jarg1,
            TextTemplateMaterialParam jarg1_, String jarg2);

    public final static native int TextTemplateMaterialParam_source_platform_get(long jarg1,
            TextTemplateMaterialParam jarg1_);

    public final static native void TextTemplateMaterialParam_source_platform_set(long jarg1,
            TextTemplateMaterialParam jarg1_, int jarg2);

    /**
     * Returns a bare long rather than a TimeRangeParam; turning it into a wrapper happens outside
     * this class.
     */
    public final static native long TextTemplateMaterialParam_time_range_get(long jarg1,
            TextTemplateMaterialParam jarg1_);

    /**
     * The TimeRangeParam object travels with its long, so it stays referenced while native code
     * reads it.
     */
    public final static native void TextTemplateMaterialParam_time_range_set(long jarg1,
            TextTemplateMaterialParam jarg1_, long jarg2, TimeRangeParam jarg2_);

    public final static native long TextTemplateMaterialParam_clip_get(long jarg1,
            TextTemplateMaterialParam jarg1_);

    public final static native void TextTemplateMaterialParam_clip_set(long jarg1,
            TextTemplateMaterialParam jarg1_, long jarg2, ClipParam jarg2_);

    /**
     * resource_texts is read as a bare long and written as a long paired with VectorOfString, the
     * same type text_to_audio_ids uses in TextMaterialParam.
     */
    public final static native long TextTemplateMaterialParam_resource_texts_get(long jarg1,
            TextTemplateMaterialParam jarg1_);

    public final static native void TextTemplateMaterialParam_resource_texts_set(long jarg1,
            TextTemplateMaterialParam jarg1_, long jarg2, VectorOfString jarg2_);

    /**
     * Returns the long that TextTemplateMaterialParam's no-arg constructor wraps with ownership
     * set to true.
     */
    public final static native long new_TextTemplateMaterialParam();

    /**
     * Among the code shown, used only in TextTemplateMaterialParam's constructor, to produce the
     * value handed to ActionParam.
     */
    public final static native long TextTemplateMaterialParam_SWIGUpcast(long jarg1);

    /**
     * Reached from TextTemplateMaterialParam.delete only while that wrapper still owns a nonzero
     * long.
     */
    public final static native void delete_TextTemplateMaterialParam(long jarg1);
}
