/*
 * Native entry points for UpdateDurationParam: allocate and free it, read or write duration as a
 * long and seg_id as a String, and upcast its address. Each getter and setter takes the raw
 * address together with the Java wrapper that holds it.
 */
package com.mimenix.middlebridge.swig;

public class UpdateDurationParamModuleJNI {
  public final static native long new_UpdateDurationParam();
  public final static native void delete_UpdateDurationParam(long jarg1);
  public final static native long UpdateDurationParam_duration_get(long jarg1, UpdateDurationParam jarg1_);
  public final static native void UpdateDurationParam_duration_set(long jarg1, UpdateDurationParam jarg1_, long jarg2);
  public final static native String UpdateDurationParam_seg_id_get(long jarg1, UpdateDurationParam jarg1_);
  public final static native void UpdateDurationParam_seg_id_set(long jarg1, UpdateDurationParam jarg1_, String jarg2);
  public final static native long UpdateDurationParam_SWIGUpcast(long jarg1);
}
