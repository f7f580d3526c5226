/*
 * Declares the native functions for the clear-background parameter: a setter and getter for the
 * seg_id string, creation, deletion, and the upcast to the ActionParam pointer.
 */
package com.mimenix.middlebridge.swig;

public class CanvasBackgroundClearParamModuleJNI {
   public static final native void CanvasBackgroundClearParam_seg_id_set(long cPtr, CanvasBackgroundClearParam param, String value);

   public static final native String CanvasBackgroundClearParam_seg_id_get(long cPtr, CanvasBackgroundClearParam param);

   public static final native long new_CanvasBackgroundClearParam();

   public static final native void delete_CanvasBackgroundClearParam(long cPtr);

   public static final native long CanvasBackgroundClearParam_SWIGUpcast(long cPtr);
}
