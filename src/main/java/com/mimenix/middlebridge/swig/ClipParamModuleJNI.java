/*
 * Native entry points behind ClipParam. They hold two boolean flip flags (horizontal and vertical)
 * and five doubles (rotation, scale_x, scale_y, transform_x and transform_y). Each field has its
 * own getter and setter taking the raw address and wrapper, alongside create, delete and the
 * ActionParam upcast.
 */
package com.mimenix.middlebridge.swig;

public class ClipParamModuleJNI {
  /**
   * Horizontal and vertical flips are independent booleans, so both may be set at once.
   */
  public static final native boolean ClipParam_flip_horizontal_get(long cPtr, ClipParam clipParam);

  public static final native void ClipParam_flip_horizontal_set(long cPtr, ClipParam clipParam, boolean value);

  public static final native boolean ClipParam_flip_vertical_get(long cPtr, ClipParam clipParam);

  public static final native void ClipParam_flip_vertical_set(long cPtr, ClipParam clipParam, boolean value);

  public static final native double ClipParam_rotation_get(long cPtr, ClipParam clipParam);

  public static final native void ClipParam_rotation_set(long cPtr, ClipParam clipParam, double value);

  /**
   * Scale is split into separate x and y doubles rather than one value, so each axis is set on its
   * own.
   */
  public static final native double ClipParam_scale_x_get(long cPtr, ClipParam clipParam);

  public static final native void ClipParam_scale_x_set(long cPtr, ClipParam clipParam, double value);

  public static final native double ClipParam_scale_y_get(long cPtr, ClipParam clipParam);

  public static final native void ClipParam_scale_y_set(long cPtr, ClipParam clipParam, double value);

  public static final native double ClipParam_transform_x_get(long cPtr, ClipParam clipParam);

  public static final native void ClipParam_transform_x_set(long cPtr, ClipParam clipParam, double value);

  public static final native double ClipParam_transform_y_get(long cPtr, ClipParam clipParam);

  public static final native void ClipParam_transform_y_set(long cPtr, ClipParam clipParam, double value);

  public static final native long ClipParam_SWIGUpcast(long cPtr);

  public static final native void delete_ClipParam(long cPtr);

  public static final native long new_ClipParam();
}
