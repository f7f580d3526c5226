/*
 * Declares native get/set pairs for an HSL parameter block: hue, saturation, lightness and color
 * type as ints, and an interacting flag as a boolean. Each accessor takes the block's address as
 * jarg1 and its MaterialHslParam proxy as jarg1_, and each setter takes the new value as jarg2.
 * new_MaterialHslParam supplies the address that the public MaterialHslParam constructor wraps.
 * delete_MaterialHslParam is what that proxy's delete calls when it owns the block, and
 * MaterialHslParam_SWIGUpcast gives the address handed to ActionParam.
 */
package com.mimenix.middlebridge.swig;

public class MaterialHslParamModuleJNI {
   public static final native int MaterialHslParam_hue_get(long jarg1, MaterialHslParam jarg1_);

   public static final native void MaterialHslParam_hue_set(long jarg1, MaterialHslParam jarg1_, int jarg2);

   public static final native int MaterialHslParam_saturation_get(long jarg1, MaterialHslParam jarg1_);

   public static final native void MaterialHslParam_saturation_set(long jarg1, MaterialHslParam jarg1_, int jarg2);

   public static final native int MaterialHslParam_lightness_get(long jarg1, MaterialHslParam jarg1_);

   public static final native void MaterialHslParam_lightness_set(long jarg1, MaterialHslParam jarg1_, int jarg2);

   public static final native int MaterialHslParam_hsl_color_type_get(long jarg1, MaterialHslParam jarg1_);

   public static final native void MaterialHslParam_hsl_color_type_set(long jarg1, MaterialHslParam jarg1_, int jarg2);

   public static final native boolean MaterialHslParam_interacting_get(long jarg1, MaterialHslParam jarg1_);

   public static final native void MaterialHslParam_interacting_set(long jarg1, MaterialHslParam jarg1_, boolean jarg2);

   public static final native long new_MaterialHslParam();

   public static final native void delete_MaterialHslParam(long jarg1);

   public static final native long MaterialHslParam_SWIGUpcast(long jarg1);
}
