/*
 * Native entry points behind ColorCurvesPointParam, with a getter and setter for anchor,
 * left_control and right_control. Getters return a point as a raw native address, while setters
 * take both a point address and its PointParam wrapper. Create, delete and the ActionParam upcast
 * complete the set.
 */
package com.mimenix.middlebridge.swig;

public class ColorCurvesPointParamModuleJNI {
  public static final native long ColorCurvesPointParam_anchor_get(long cPtr, ColorCurvesPointParam colorCurvesPointParam);

  /**
   * The setter receives the PointParam's address and the PointParam object, so the caller must
   * supply a wrapper whose address is still valid.
   */
  public static final native void ColorCurvesPointParam_anchor_set(long cPtr, ColorCurvesPointParam colorCurvesPointParam, long pointCPtr, PointParam pointParam);

  public static final native long ColorCurvesPointParam_left_control_get(long cPtr, ColorCurvesPointParam colorCurvesPointParam);

  public static final native void ColorCurvesPointParam_left_control_set(long cPtr, ColorCurvesPointParam colorCurvesPointParam, long pointCPtr, PointParam pointParam);

  public static final native long ColorCurvesPointParam_right_control_get(long cPtr, ColorCurvesPointParam colorCurvesPointParam);

  public static final native void ColorCurvesPointParam_right_control_set(long cPtr, ColorCurvesPointParam colorCurvesPointParam, long pointCPtr, PointParam pointParam);

  public static final native long ColorCurvesPointParam_SWIGUpcast(long cPtr);

  public static final native void delete_ColorCurvesPointParam(long cPtr);

  public static final native long new_ColorCurvesPointParam();
}
