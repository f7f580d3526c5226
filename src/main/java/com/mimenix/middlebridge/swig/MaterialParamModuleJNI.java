/*
 * Declares the native int get/set pair for a material parameter's type, plus allocation, freeing
 * and the upcast that MaterialParam passes to ActionParam.
 */
package com.mimenix.middlebridge.swig;

public class MaterialParamModuleJNI {
   public static final native int MaterialParam_type_get(long jarg1, MaterialParam jarg1_);

   public static final native void MaterialParam_type_set(long jarg1, MaterialParam jarg1_, int jarg2);

   public static final native long new_MaterialParam();

   public static final native void delete_MaterialParam(long jarg1);

   public static final native long MaterialParam_SWIGUpcast(long jarg1);
}
