/*
 * Native functions for TailLeaderSetTextParam: create, delete, upcast to its ActionParam base and
 * a get/set pair for the String field text, each keyed by address and wrapper.
 */
package com.mimenix.middlebridge.swig;

public class TailLeaderSetTextParamModuleJNI {
  public static final native long TailLeaderSetTextParam_SWIGUpcast(long cPtr);

  public static final native String TailLeaderSetTextParam_text_get(long cPtr, TailLeaderSetTextParam tailLeaderSetTextParam);

  public static final native void TailLeaderSetTextParam_text_set(long cPtr, TailLeaderSetTextParam tailLeaderSetTextParam, String value);

  public static final native void delete_TailLeaderSetTextParam(long cPtr);

  public static final native long new_TailLeaderSetTextParam();
}
