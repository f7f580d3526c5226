/*
 * Native entry points for the crop parameter object, with one getter and one setter per field;
 * every accessor takes the object's raw address followed by its wrapper.
 */
package com.mimenix.middlebridge.swig;

public class VideoCropParamModuleJNI {
  public final static native long new_VideoCropParam();
  public final static native void delete_VideoCropParam(long jarg1);
  /**
   * seg_id crosses the boundary as a Java String in both directions.
   */
  public final static native String VideoCropParam_seg_id_get(long jarg1, VideoCropParam jarg1_);
  public final static native void VideoCropParam_seg_id_set(long jarg1, VideoCropParam jarg1_, String value);
  /**
   * Eight doubles describe the crop as four corners (upper-left, upper-right, lower-left and
   * lower-right), each with its own x and y.
   */
  public final static native double VideoCropParam_upper_left_x_get(long jarg1, VideoCropParam jarg1_);
  public final static native void VideoCropParam_upper_left_x_set(long jarg1, VideoCropParam jarg1_, double value);
  public final static native double VideoCropParam_upper_left_y_get(long jarg1, VideoCropParam jarg1_);
  public final static native void VideoCropParam_upper_left_y_set(long jarg1, VideoCropParam jarg1_, double value);
  public final static native double VideoCropParam_upper_right_x_get(long jarg1, VideoCropParam jarg1_);
  public final static native void VideoCropParam_upper_right_x_set(long jarg1, VideoCropParam jarg1_, double value);
  public final static native double VideoCropParam_upper_right_y_get(long jarg1, VideoCropParam jarg1_);
  public final static native void VideoCropParam_upper_right_y_set(long jarg1, VideoCropParam jarg1_, double value);
  public final static native double VideoCropParam_lower_left_x_get(long jarg1, VideoCropParam jarg1_);
  public final static native void VideoCropParam_lower_left_x_set(long jarg1, VideoCropParam jarg1_, double value);
  public final static native double VideoCropParam_lower_left_y_get(long jarg1, VideoCropParam jarg1_);
  public final static native void VideoCropParam_lower_left_y_set(long jarg1, VideoCropParam jarg1_, double value);
  public final static native double VideoCropParam_lower_right_x_get(long jarg1, VideoCropParam jarg1_);
  public final static native void VideoCropParam_lower_right_x_set(long jarg1, VideoCropParam jarg1_, double value);
  public final static native double VideoCropParam_lower_right_y_get(long jarg1, VideoCropParam jarg1_);
  public final static native void VideoCropParam_lower_right_y_set(long jarg1, VideoCropParam jarg1_, double value);
  /**
   * crop_ratio is a plain int; nothing on the Java side limits which values the setter accepts.
   */
  public final static native int VideoCropParam_crop_ratio_get(long jarg1, VideoCropParam jarg1_);
  public final static native void VideoCropParam_crop_ratio_set(long jarg1, VideoCropParam jarg1_, int value);
  /**
   * enable_crop_scale is read and written as a single boolean.
   */
  public final static native boolean VideoCropParam_enable_crop_scale_get(long jarg1, VideoCropParam jarg1_);
  public final static native void VideoCropParam_enable_crop_scale_set(long jarg1, VideoCropParam jarg1_, boolean value);
  /**
   * The VideoCropParam constructor passes this call's result to ActionParam while keeping the
   * address it was given for its own calls.
   */
  public final static native long VideoCropParam_SWIGUpcast(long jarg1);
}
