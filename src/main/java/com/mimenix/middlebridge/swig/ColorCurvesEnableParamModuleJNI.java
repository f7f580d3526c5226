/*
 * Native entry points behind ColorCurvesEnableParam: a boolean is_enable and a string segment_id,
 * each with a getter and setter taking the raw address and wrapper, plus create, delete and the
 * ActionParam upcast. The field here is segment_id, not the seg_id used by the chroma parameters.
 */
package com.mimenix.middlebridge.swig;

public class ColorCurvesEnableParamModuleJNI {
  public static final native boolean ColorCurvesEnableParam_is_enable_get(long cPtr, ColorCurvesEnableParam colorCurvesEnableParam);

  public static final native void ColorCurvesEnableParam_is_enable_set(long cPtr, ColorCurvesEnableParam colorCurvesEnableParam, boolean value);

  public static final native String ColorCurvesEnableParam_segment_id_get(long cPtr, ColorCurvesEnableParam colorCurvesEnableParam);

  public static final native void ColorCurvesEnableParam_segment_id_set(long cPtr, ColorCurvesEnableParam colorCurvesEnableParam, String value);

  public static final native long ColorCurvesEnableParam_SWIGUpcast(long cPtr);

  public static final native void delete_ColorCurvesEnableParam(long cPtr);

  public static final native long new_ColorCurvesEnableParam();
}
