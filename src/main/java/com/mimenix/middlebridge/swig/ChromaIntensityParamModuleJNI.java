/*
 * Native entry points behind ChromaIntensityParam. Its fields are two boolean flags
 * (is_auto_fill_keyframe and is_keyframe), a double intensity, and two strings (keyframe_id and
 * seg_id), each with a getter and a setter. The remaining functions create and delete the native
 * object and upcast its address for the ActionParam base.
 */
package com.mimenix.middlebridge.swig;

public class ChromaIntensityParamModuleJNI {
  public static final native boolean ChromaIntensityParam_is_auto_fill_keyframe_get(long cPtr, ChromaIntensityParam chromaIntensityParam);

  public static final native void ChromaIntensityParam_is_auto_fill_keyframe_set(long cPtr, ChromaIntensityParam chromaIntensityParam, boolean value);

  public static final native boolean ChromaIntensityParam_is_keyframe_get(long cPtr, ChromaIntensityParam chromaIntensityParam);

  public static final native void ChromaIntensityParam_is_keyframe_set(long cPtr, ChromaIntensityParam chromaIntensityParam, boolean value);

  /**
   * Intensity crosses the boundary as a double, with no range check on the Java side.
   */
  public static final native double ChromaIntensityParam_intensity_get(long cPtr, ChromaIntensityParam chromaIntensityParam);

  public static final native void ChromaIntensityParam_intensity_set(long cPtr, ChromaIntensityParam chromaIntensityParam, double value);

  public static final native String ChromaIntensityParam_keyframe_id_get(long cPtr, ChromaIntensityParam chromaIntensityParam);

  public static final native void ChromaIntensityParam_keyframe_id_set(long cPtr, ChromaIntensityParam chromaIntensityParam, String value);

  public static final native String ChromaIntensityParam_seg_id_get(long cPtr, ChromaIntensityParam chromaIntensityParam);

  public static final native void ChromaIntensityParam_seg_id_set(long cPtr, ChromaIntensityParam chromaIntensityParam, String value);

  /**
   * Returns the base-class address that ActionParam keeps; it is called in the wrapper constructor
   * before swigCPtr is stored.
   */
  public static final native long ChromaIntensityParam_SWIGUpcast(long cPtr);

  public static final native void delete_ChromaIntensityParam(long cPtr);

  public static final native long new_ChromaIntensityParam();
}
