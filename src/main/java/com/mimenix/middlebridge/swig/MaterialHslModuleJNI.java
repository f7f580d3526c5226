/*
 * Declares read-only native getters for an HSL material: color type, hue, lightness and saturation
 * as ints, a version string and an interacting flag, each taking the object's address and its
 * MaterialHsl proxy. delete_MaterialHsl and the smart-pointer upcast serve MaterialHsl's delete
 * and its constructor.
 */
package com.mimenix.middlebridge.swig;

public class MaterialHslModuleJNI {
   public static final native int MaterialHsl_getHslColorType(long jarg1, MaterialHsl jarg1_);

   public static final native int MaterialHsl_getHue(long jarg1, MaterialHsl jarg1_);

   public static final native int MaterialHsl_getLightness(long jarg1, MaterialHsl jarg1_);

   public static final native int MaterialHsl_getSaturation(long jarg1, MaterialHsl jarg1_);

   public static final native String MaterialHsl_getVersion(long jarg1, MaterialHsl jarg1_);

   public static final native boolean MaterialHsl_getInteracting(long jarg1, MaterialHsl jarg1_);

   public static final native void delete_MaterialHsl(long jarg1);

   public static final native long MaterialHsl_SWIGSmartPtrUpcast(long jarg1);
}
