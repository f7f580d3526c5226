/*
 * Declares the native entry points behind a MaterialEffectParam proxy: a get/set pair for each
 * field of the native structure, plus allocation, freeing and an upcast. Every accessor takes the
 * structure's native address as jarg1 and the Java proxy as jarg1_. Setters also take the new
 * value as jarg2. Object-valued fields (HSL, color-curve and adjust parameters) cross as raw
 * addresses: their getters return a long, and their setters take the value's address plus its
 * proxy. Strings, ints, doubles and booleans cross by value.
 */
package com.mimenix.middlebridge.swig;

public class MaterialEffectParamModuleJNI {
   /**
    * Returns the HSL block as a bare native address, which Java code has to wrap in a proxy such
    * as MaterialHslParam before it can read any field.
    */
   public static final native long MaterialEffectParam_hsl_params_get(long jarg1, MaterialEffectParam jarg1_);

   /**
    * jarg2 is the address of the HSL block to store, and jarg2_ is the proxy that holds that
    * address.
    */
   public static final native void MaterialEffectParam_hsl_params_set(long jarg1, MaterialEffectParam jarg1_, long jarg2, MaterialHslParam jarg2_);

   public static final native long MaterialEffectParam_color_curves_params_get(long jarg1, MaterialEffectParam jarg1_);

   /**
    * The same address-plus-proxy convention as the HSL setter, here for a
    * MaterialColorCurvesParam.
    */
   public static final native void MaterialEffectParam_color_curves_params_set(long jarg1, MaterialEffectParam jarg1_, long jarg2, MaterialColorCurvesParam jarg2_);

   public static final native long MaterialEffectParam_adjust_params_get(long jarg1, MaterialEffectParam jarg1_);

   /**
    * The adjust list crosses as the address of a VectorOfAdjustSingleParam, not as a Java
    * collection, so it is read and changed through that vector's own proxy.
    */
   public static final native void MaterialEffectParam_adjust_params_set(long jarg1, MaterialEffectParam jarg1_, long jarg2, VectorOfAdjustSingleParam jarg2_);

   public static final native String MaterialEffectParam_effect_id_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_effect_id_set(long jarg1, MaterialEffectParam jarg1_, String jarg2);

   public static final native String MaterialEffectParam_name_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_name_set(long jarg1, MaterialEffectParam jarg1_, String jarg2);

   public static final native String MaterialEffectParam_res_id_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_res_id_set(long jarg1, MaterialEffectParam jarg1_, String jarg2);

   /**
    * type and sub_type are raw ints here; no enum mapping happens on this side, so callers pass
    * and receive the bare codes.
    */
   public static final native int MaterialEffectParam_type_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_type_set(long jarg1, MaterialEffectParam jarg1_, int jarg2);

   public static final native int MaterialEffectParam_sub_type_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_sub_type_set(long jarg1, MaterialEffectParam jarg1_, int jarg2);

   /**
    * value is the only double field; the single-valued setters write exactly the jarg2 they
    * receive, with no range check on the Java side.
    */
   public static final native double MaterialEffectParam_value_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_value_set(long jarg1, MaterialEffectParam jarg1_, double jarg2);

   public static final native String MaterialEffectParam_formula_id_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_formula_id_set(long jarg1, MaterialEffectParam jarg1_, String jarg2);

   public static final native String MaterialEffectParam_path_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_path_set(long jarg1, MaterialEffectParam jarg1_, String jarg2);

   public static final native int MaterialEffectParam_source_platform_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_source_platform_set(long jarg1, MaterialEffectParam jarg1_, int jarg2);

   /**
    * The skin-tone flag crosses as a Java boolean and needs no conversion here.
    */
   public static final native boolean MaterialEffectParam_enable_skin_tone_correction_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_enable_skin_tone_correction_set(long jarg1, MaterialEffectParam jarg1_, boolean jarg2);

   public static final native String MaterialEffectParam_platform_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_platform_set(long jarg1, MaterialEffectParam jarg1_, String jarg2);

   public static final native String MaterialEffectParam_version_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_version_set(long jarg1, MaterialEffectParam jarg1_, String jarg2);

   public static final native String MaterialEffectParam_category_name_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_category_name_set(long jarg1, MaterialEffectParam jarg1_, String jarg2);

   public static final native String MaterialEffectParam_category_id_get(long jarg1, MaterialEffectParam jarg1_);

   public static final native void MaterialEffectParam_category_id_set(long jarg1, MaterialEffectParam jarg1_, String jarg2);

   /**
    * Allocates a native MaterialEffectParam and returns its address, the kind of value a proxy's
    * (long, boolean) constructor receives with ownership true, as in MaterialHslParam.
    */
   public static final native long new_MaterialEffectParam();

   /**
    * Frees the native object at jarg1. The proxies' delete methods reach calls like this at most
    * once per address, because they clear their ownership flag before the call.
    */
   public static final native void delete_MaterialEffectParam(long jarg1);

   /**
    * Converts the address to that of the base-class part, which a proxy constructor hands to its
    * superclass.
    */
   public static final native long MaterialEffectParam_SWIGUpcast(long jarg1);
}
