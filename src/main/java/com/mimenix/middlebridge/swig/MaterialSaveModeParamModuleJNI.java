/*
 * Declares allocation, freeing, an int mode get/set pair and the upcast used by
 * MaterialSaveModeParam's constructor.
 */
package com.mimenix.middlebridge.swig;

public class MaterialSaveModeParamModuleJNI {
   public static final native long new_MaterialSaveModeParam();

   public static final native void delete_MaterialSaveModeParam(long jarg1);

   /**
    * jarg2 is the raw mode code, and it is written without any check on the Java side.
    */
   public static final native void MaterialSaveModeParam_mode_set(long jarg1, MaterialSaveModeParam jarg1_, int jarg2);

   public static final native int MaterialSaveModeParam_mode_get(long jarg1, MaterialSaveModeParam jarg1_);

   public static final native long MaterialSaveModeParam_SWIGUpcast(long jarg1);
}
