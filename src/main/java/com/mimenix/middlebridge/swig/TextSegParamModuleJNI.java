/*
 * Declares the native accessors for a text segment: its seg_id String and six nested parts
 * (animations, material, text_effect, shape_effect, clip, time_range), plus creation, upcast and
 * delete. Each nested getter returns a bare long. Each nested setter takes a long together with
 * the matching wrapper object, such as TextMaterialParam for material.
 */
package com.mimenix.middlebridge.swig;

public class TextSegParamModuleJNI {
    public final static native String TextSegParam_seg_id_get(long jarg1, TextSegParam jarg1_);

    public final static native void TextSegParam_seg_id_set(long jarg1, TextSegParam jarg1_,
            String jarg2);

    public final static native long TextSegParam_animations_get(long jarg1, TextSegParam jarg1_);

    public final static native void TextSegParam_animations_set(long jarg1, TextSegParam jarg1_,
            long jarg2, VectorOfAnimMaterialParam jarg2_);

    public final static native long TextSegParam_material_get(long jarg1, TextSegParam jarg1_);

    public final static native void TextSegParam_material_set(long jarg1, TextSegParam jarg1_,
            long jarg2, TextMaterialParam jarg2_);

    public final static native long TextSegParam_text_effect_get(long jarg1, TextSegParam jarg1_);

    /**
     * text_effect and shape_effect share the MaterialEffectParam type but are distinct fields, so
     * writing one never changes the other through this class.
     */
    public final static native void TextSegParam_text_effect_set(long jarg1, TextSegParam jarg1_,
            long jarg2, MaterialEffectParam jarg2_);

    public final static native long TextSegParam_shape_effect_get(long jarg1, TextSegParam jarg1_);

    public final static native void TextSegParam_shape_effect_set(long jarg1, TextSegParam jarg1_,
            long jarg2, MaterialEffectParam jarg2_);

    public final static native long TextSegParam_clip_get(long jarg1, TextSegParam jarg1_);

    public final static native void TextSegParam_clip_set(long jarg1, TextSegParam jarg1_,
            long jarg2, ClipParam jarg2_);

    public final static native long TextSegParam_time_range_get(long jarg1, TextSegParam jarg1_);

    public final static native void TextSegParam_time_range_set(long jarg1, TextSegParam jarg1_,
            long jarg2, TimeRangeParam jarg2_);

    /**
     * Called by TextSegParam's no-arg constructor, which marks the resulting long as owned by the
     * new wrapper.
     */
    public final static native long new_TextSegParam();

    public final static native long TextSegParam_SWIGUpcast(long jarg1);

    public final static native void delete_TextSegParam(long jarg1);
}
