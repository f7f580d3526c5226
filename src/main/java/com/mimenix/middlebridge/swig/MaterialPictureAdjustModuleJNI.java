/*
 * Declares native getters on a picture-adjust material, each taking its address and
 * MaterialPictureAdjust proxy. Most of them return a long address of a sub-object: brightness,
 * contrast, saturation, hue, color temperature, sharpening, highlight, shadow, light sensation,
 * vignetting, fade, particle, HSL, LUT and color curves. Three return booleans that gate adjust,
 * color curves and LUT. A void resetIsDirty, freeing and a smart-pointer upcast complete the set.
 */
package com.mimenix.middlebridge.swig;

public class MaterialPictureAdjustModuleJNI {
   /**
    * Brightness comes back as the address of a native object, not as a number, so the caller needs
    * a proxy to read the actual setting. The same holds for every long-returning getter here.
    */
   public static final native long MaterialPictureAdjust_getBrightness(long jarg1, MaterialPictureAdjust jarg1_);

   /**
    * The three enable getters are the only ones that return Java booleans directly.
    */
   public static final native boolean MaterialPictureAdjust_getEnableAdjust(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native boolean MaterialPictureAdjust_getEnableColorCurves(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native boolean MaterialPictureAdjust_getEnableLut(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native long MaterialPictureAdjust_getContrast(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native long MaterialPictureAdjust_getSaturation(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native long MaterialPictureAdjust_getHue(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native long MaterialPictureAdjust_getColorTemperature(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native long MaterialPictureAdjust_getSharpening(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native long MaterialPictureAdjust_getHighlight(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native long MaterialPictureAdjust_getShadow(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native long MaterialPictureAdjust_getLightSensation(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native long MaterialPictureAdjust_getVignetting(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native long MaterialPictureAdjust_getFade(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native long MaterialPictureAdjust_getParticle(long jarg1, MaterialPictureAdjust jarg1_);

   /**
    * HSL, LUT and color curves also cross as addresses; the HSL one can be wrapped by a proxy such
    * as MaterialHsl, whose constructor takes an address and an ownership flag.
    */
   public static final native long MaterialPictureAdjust_getHsl(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native long MaterialPictureAdjust_getLut(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native long MaterialPictureAdjust_getColorCurves(long jarg1, MaterialPictureAdjust jarg1_);

   /**
    * Has no result; its only effect is on the native object's state.
    */
   public static final native void MaterialPictureAdjust_resetIsDirty(long jarg1, MaterialPictureAdjust jarg1_);

   public static final native void delete_MaterialPictureAdjust(long jarg1);

   public static final native long MaterialPictureAdjust_SWIGSmartPtrUpcast(long jarg1);
}
