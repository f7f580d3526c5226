/*
 * Native entry points for StringValueParam: create, delete, upcast, and a get/set pair for its
 * single String field, value, each taking the address and the wrapper.
 */
package com.mimenix.middlebridge.swig;

public class StringValueParamModuleJNI {
  public static final native long StringValueParam_SWIGUpcast(long cPtr);

  public static final native String StringValueParam_value_get(long cPtr, StringValueParam stringValueParam);

  public static final native void StringValueParam_value_set(long cPtr, StringValueParam stringValueParam, String value);

  public static final native void delete_StringValueParam(long cPtr);

  public static final native long new_StringValueParam();
}
