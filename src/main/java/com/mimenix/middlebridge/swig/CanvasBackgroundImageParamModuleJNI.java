/*
 * Declares the native calls behind the background-image parameter. Four strings (seg_id,
 * image_path, image_name, image_id) and one boolean, is_local_image_file, each have a setter and a
 * getter that take the raw pointer and its wrapper object. new_ returns an address that the
 * wrapper then owns, and delete_ frees one. SWIGUpcast converts a derived address into the
 * ActionParam address that the wrapper's constructor passes to its base class.
 */
package com.mimenix.middlebridge.swig;

public class CanvasBackgroundImageParamModuleJNI {
   public static final native void CanvasBackgroundImageParam_seg_id_set(long cPtr, CanvasBackgroundImageParam param, String value);

   public static final native String CanvasBackgroundImageParam_seg_id_get(long cPtr, CanvasBackgroundImageParam param);

   public static final native void CanvasBackgroundImageParam_image_path_set(long cPtr, CanvasBackgroundImageParam param, String value);

   public static final native String CanvasBackgroundImageParam_image_path_get(long cPtr, CanvasBackgroundImageParam param);

   public static final native void CanvasBackgroundImageParam_is_local_image_file_set(long cPtr, CanvasBackgroundImageParam param, boolean value);

   public static final native boolean CanvasBackgroundImageParam_is_local_image_file_get(long cPtr, CanvasBackgroundImageParam param);

   public static final native void CanvasBackgroundImageParam_image_name_set(long cPtr, CanvasBackgroundImageParam param, String value);

   public static final native String CanvasBackgroundImageParam_image_name_get(long cPtr, CanvasBackgroundImageParam param);

   public static final native void CanvasBackgroundImageParam_image_id_set(long cPtr, CanvasBackgroundImageParam param, String value);

   public static final native String CanvasBackgroundImageParam_image_id_get(long cPtr, CanvasBackgroundImageParam param);

   public static final native long new_CanvasBackgroundImageParam();

   public static final native void delete_CanvasBackgroundImageParam(long cPtr);

   public static final native long CanvasBackgroundImageParam_SWIGUpcast(long cPtr);
}
