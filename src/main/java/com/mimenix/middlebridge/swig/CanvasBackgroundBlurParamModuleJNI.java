/*
 * Declares the native entry points for the blur parameter. A seg_id string and a blur double each
 * have a setter and a getter that take the raw pointer plus its wrapper. Create, delete and the
 * upcast used by the wrapper's constructor complete the set.
 */
package com.mimenix.middlebridge.swig;

public class CanvasBackgroundBlurParamModuleJNI {
   public static final native void CanvasBackgroundBlurParam_seg_id_set(long cPtr, CanvasBackgroundBlurParam param, String value);

   public static final native String CanvasBackgroundBlurParam_seg_id_get(long cPtr, CanvasBackgroundBlurParam param);

   public static final native void CanvasBackgroundBlurParam_blur_set(long cPtr, CanvasBackgroundBlurParam param, double value);

   public static final native double CanvasBackgroundBlurParam_blur_get(long cPtr, CanvasBackgroundBlurParam param);

   public static final native long new_CanvasBackgroundBlurParam();

   public static final native void delete_CanvasBackgroundBlurParam(long cPtr);

   public static final native long CanvasBackgroundBlurParam_SWIGUpcast(long cPtr);
}
