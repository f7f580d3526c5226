/*
 * Native functions for TailLeaderAddParam: allocation, release, upcast and get/set pairs for
 * duration, start_time and text.
 */
package com.mimenix.middlebridge.swig;

public class TailLeaderAddParamModuleJNI {
  public static final native long TailLeaderAddParam_SWIGUpcast(long cPtr);

  /**
   * duration and start_time travel as plain long values. Their setters take no wrapper, so these
   * are numbers rather than native addresses.
   */
  public static final native long TailLeaderAddParam_duration_get(long cPtr, TailLeaderAddParam tailLeaderAddParam);

  public static final native void TailLeaderAddParam_duration_set(long cPtr, TailLeaderAddParam tailLeaderAddParam, long value);

  public static final native long TailLeaderAddParam_start_time_get(long cPtr, TailLeaderAddParam tailLeaderAddParam);

  public static final native void TailLeaderAddParam_start_time_set(long cPtr, TailLeaderAddParam tailLeaderAddParam, long value);

  /**
   * text is the only String field in this object.
   */
  public static final native String TailLeaderAddParam_text_get(long cPtr, TailLeaderAddParam tailLeaderAddParam);

  public static final native void TailLeaderAddParam_text_set(long cPtr, TailLeaderAddParam tailLeaderAddParam, String value);

  public static final native void delete_TailLeaderAddParam(long cPtr);

  public static final native long new_TailLeaderAddParam();
}
