/*
 * Native functions for SyncTextParam: create, delete, upcast and a get/set pair for its one String
 * field, seg_id, each keyed by address and wrapper.
 */
package com.mimenix.middlebridge.swig;

public class SyncTextParamModuleJNI {
  public static final native long SyncTextParam_SWIGUpcast(long cPtr);

  public static final native String SyncTextParam_seg_id_get(long cPtr, SyncTextParam syncTextParam);

  public static final native void SyncTextParam_seg_id_set(long cPtr, SyncTextParam syncTextParam, String value);

  public static final native void delete_SyncTextParam(long cPtr);

  public static final native long new_SyncTextParam();
}
