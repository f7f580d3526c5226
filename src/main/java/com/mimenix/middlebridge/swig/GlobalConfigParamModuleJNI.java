/*
 * Declares native accessors for the global configuration's color space, an int, and its frame
 * rate, a double, plus allocation, deletion and the upcast to the ActionParam base.
 */
package com.mimenix.middlebridge.swig;

public class GlobalConfigParamModuleJNI {
  public static final native long GlobalConfigParam_SWIGUpcast(long cPtr);

  public static final native int GlobalConfigParam_color_space_get(long cPtr, GlobalConfigParam globalConfigParam);

  public static final native void GlobalConfigParam_color_space_set(long cPtr, GlobalConfigParam globalConfigParam, int value);

  /**
   * fps crosses as a double, so fractional frame rates can be stored.
   */
  public static final native double GlobalConfigParam_fps_get(long cPtr, GlobalConfigParam globalConfigParam);

  public static final native void GlobalConfigParam_fps_set(long cPtr, GlobalConfigParam globalConfigParam, double value);

  public static final native void delete_GlobalConfigParam(long cPtr);

  public static final native long new_GlobalConfigParam();
}
