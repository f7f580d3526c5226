/*
 * Declares the native calls for the background-colour parameter. seg_id and color are both passed
 * as strings, each through a setter and getter that take the pointer and the wrapper. Creation,
 * deletion and the ActionParam upcast complete the set.
 */
package com.mimenix.middlebridge.swig;

public class CanvasBackgroundColorParamModuleJNI {
   public static final native void CanvasBackgroundColorParam_seg_id_set(long cPtr, CanvasBackgroundColorParam param, String value);

   public static final native String CanvasBackgroundColorParam_seg_id_get(long cPtr, CanvasBackgroundColorParam param);

   public static final native void CanvasBackgroundColorParam_color_set(long cPtr, CanvasBackgroundColorParam param, String value);

   public static final native String CanvasBackgroundColorParam_color_get(long cPtr, CanvasBackgroundColorParam param);

   public static final native long new_CanvasBackgroundColorParam();

   public static final native void delete_CanvasBackgroundColorParam(long cPtr);

   public static final native long CanvasBackgroundColorParam_SWIGUpcast(long cPtr);
}
