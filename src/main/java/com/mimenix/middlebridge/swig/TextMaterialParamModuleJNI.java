/*
 * Declares the native entry points behind text-material parameters: one static getter and setter
 * per field, plus creation, upcast and deletion of the native object. Each accessor takes a long
 * together with a TextMaterialParam object. A getter returns the field's value and a setter stores
 * a new one, so Java reaches these fields only through these calls. Strings, ints, doubles and
 * booleans cross by value, while text_to_audio_ids crosses as a bare long.
 */
package com.mimenix.middlebridge.swig;

/**
 * The class has no state, so calls need no instance; the native library behind these declarations
 * must be loaded before the first call, or the JVM throws UnsatisfiedLinkError.
 */
public class TextMaterialParamModuleJNI {
    /**
     * Passing jarg1_ beside jarg1 keeps the wrapper object referenced for the whole native call.
     * It therefore cannot be collected mid-call, and for wrappers such as TextSegParam, collection
     * runs finalize, then delete, then the native free.
     */
    public final static native String TextMaterialParam_content_get(long jarg1,
            TextMaterialParam jarg1_);

    /**
     * The String is handed to native code as is; what a null jarg2 leads to is decided there, not
     * in this class.
     */
    public final static native void TextMaterialParam_content_set(long jarg1, TextMaterialParam jarg1_,
            String jarg2);

    /**
     * text_size crosses as an int while font_size crosses as a double, so a size such as 12.5
     * survives only through font_size; casting it for text_size would drop it to 12.
     */
    public final static native int TextMaterialParam_text_size_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_text_size_set(long jarg1,
            TextMaterialParam jarg1_, int jarg2);

    public final static native String TextMaterialParam_font_path_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_font_path_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    public final static native double TextMaterialParam_font_size_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_font_size_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    /**
     * letter_spacing and line_spacing are doubles with no range check on the Java side, so any
     * value, including a negative one or NaN, reaches native code unchanged.
     */
    public final static native double TextMaterialParam_letter_spacing_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_letter_spacing_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    public final static native double TextMaterialParam_line_spacing_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_line_spacing_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    /**
     * Colors cross as Strings, so no parsing or format check happens in Java; whatever text the
     * caller supplies is what native code receives.
     */
    public final static native String TextMaterialParam_text_color_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_text_color_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    public final static native String TextMaterialParam_bg_color_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_bg_color_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    /**
     * bg_alpha, like the other alpha fields, is a double that is not clamped here; a value such as
     * 1.5 is passed on as 1.5.
     */
    public final static native double TextMaterialParam_bg_alpha_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_bg_alpha_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    /**
     * italic_degree is an int, so fractional degrees cannot be expressed through it, unlike
     * shadow_angle, which is a double.
     */
    public final static native int TextMaterialParam_italic_degree_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_italic_degree_set(long jarg1,
            TextMaterialParam jarg1_, int jarg2);

    public final static native double TextMaterialParam_underline_width_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_underline_width_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    public final static native double TextMaterialParam_underline_offset_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_underline_offset_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    public final static native double TextMaterialParam_bold_width_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_bold_width_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    /**
     * typesetting and alignment are plain ints with no enum or constant table declared here, so
     * any int value is passed on.
     */
    public final static native int TextMaterialParam_typesetting_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_typesetting_set(long jarg1,
            TextMaterialParam jarg1_, int jarg2);

    public final static native int TextMaterialParam_alignment_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_alignment_set(long jarg1,
            TextMaterialParam jarg1_, int jarg2);

    /**
     * The shadow alpha, angle, distance, smoothing and color are fields apart from has_shadow;
     * nothing here sets that flag when one of them is written, so callers set both.
     */
    public final static native double TextMaterialParam_shadow_alpha_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_shadow_alpha_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    public final static native double TextMaterialParam_shadow_angle_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_shadow_angle_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    public final static native double TextMaterialParam_shadow_distance_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_shadow_distance_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    public final static native double TextMaterialParam_shadow_smoothing_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_shadow_smoothing_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    public final static native String TextMaterialParam_shadow_color_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_shadow_color_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    /**
     * border_width and border_color are written by two independent calls, and neither call changes
     * the other field through this class.
     */
    public final static native double TextMaterialParam_border_width_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_border_width_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    public final static native String TextMaterialParam_border_color_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_border_color_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    public final static native String TextMaterialParam_font_title_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_font_title_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    public final static native double TextMaterialParam_text_alpha_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_text_alpha_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    /**
     * font_res_id and font_id are separate String fields with separate setters, and nothing here
     * ties one to the other.
     */
    public final static native String TextMaterialParam_font_res_id_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_font_res_id_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    public final static native String TextMaterialParam_font_id_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_font_id_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    public final static native String TextMaterialParam_effect_path_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_effect_path_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    public final static native int TextMaterialParam_sub_type_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_sub_type_set(long jarg1,
            TextMaterialParam jarg1_, int jarg2);

    public final static native boolean TextMaterialParam_use_effect_default_color_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_use_effect_default_color_set(long jarg1,
            TextMaterialParam jarg1_, boolean jarg2);

    public final static native boolean TextMaterialParam_has_shadow_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_has_shadow_set(long jarg1,
            TextMaterialParam jarg1_, boolean jarg2);

    /**
     * has_underline is a field apart from underline_width and underline_offset, so setting the
     * width or offset does not set this flag through any code here.
     */
    public final static native boolean TextMaterialParam_has_underline_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_has_underline_set(long jarg1,
            TextMaterialParam jarg1_, boolean jarg2);

    public final static native String TextMaterialParam_font_category_id_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_font_category_id_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    public final static native String TextMaterialParam_font_category_name_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_font_category_name_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    /**
     * shape_clip_x and shape_clip_y are independent booleans, so each axis flag is set without
     * touching the other.
     */
    public final static native boolean TextMaterialParam_shape_clip_x_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_shape_clip_x_set(long jarg1,
            TextMaterialParam jarg1_, boolean jarg2);

    public final static native boolean TextMaterialParam_shape_clip_y_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_shape_clip_y_set(long jarg1,
            TextMaterialParam jarg1_, boolean jarg2);

    /**
     * is_keyframe, keyframe_id and is_auto_fill_keyframe are written by three separate calls, and
     * nothing here keeps them consistent.
     */
    public final static native boolean TextMaterialParam_is_keyframe_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_is_keyframe_set(long jarg1,
            TextMaterialParam jarg1_, boolean jarg2);

    public final static native double TextMaterialParam_initial_scale_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_initial_scale_set(long jarg1,
            TextMaterialParam jarg1_, double jarg2);

    public final static native String TextMaterialParam_keyframe_id_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_keyframe_id_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    public final static native boolean TextMaterialParam_is_auto_fill_keyframe_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_is_auto_fill_keyframe_set(long jarg1,
            TextMaterialParam jarg1_, boolean jarg2);

    public final static native String TextMaterialParam_shape_path_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_shape_path_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    public final static native String TextMaterialParam_style_name_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_style_name_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    /**
     * Unlike the scalar getters, this one returns a bare long rather than an object; converting it
     * for use in Java happens outside this class.
     */
    public final static native long TextMaterialParam_text_to_audio_ids_get(long jarg1,
            TextMaterialParam jarg1_);

    /**
     * The VectorOfString object travels with its long, just as jarg1_ travels with jarg1, so it
     * stays referenced while native code reads it.
     */
    public final static native void TextMaterialParam_text_to_audio_ids_set(long jarg1,
            TextMaterialParam jarg1_, long jarg2, VectorOfString jarg2_);

    public final static native String TextMaterialParam_material_id_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_material_id_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    public final static native int TextMaterialParam_layer_weight_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_layer_weight_set(long jarg1,
            TextMaterialParam jarg1_, int jarg2);

    /**
     * checkFlag is an int rather than a boolean like the flags above, so it can carry more than
     * two values.
     */
    public final static native int TextMaterialParam_checkFlag_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_checkFlag_set(long jarg1,
            TextMaterialParam jarg1_, int jarg2);

    public final static native String TextMaterialParam_ktv_color_get(long jarg1,
            TextMaterialParam jarg1_);

    public final static native void TextMaterialParam_ktv_color_set(long jarg1,
            TextMaterialParam jarg1_, String jarg2);

    /**
     * Returns the long for a new native object; a wrapper constructor that receives such a value
     * with the flag true becomes responsible for freeing it.
     */
    public final static native long new_TextMaterialParam();

    /**
     * Plays the same role as TextSegParam_SWIGUpcast in TextSegParam's constructor: it maps the
     * derived long to the value the base class constructor receives.
     */
    public final static native long TextMaterialParam_SWIGUpcast(long jarg1);

    /**
     * Must be reached at most once per value from new_TextMaterialParam; the delete methods shown
     * here ensure this by clearing their ownership flag before the native call and zeroing their
     * long afterwards.
     */
    public final static native void delete_TextMaterialParam(long jarg1);
}
