/*
 * Native entry points for UpdateTextAnimValueParam: allocate, free and upcast it, and read or
 * write anim_type as an int, duration as a double and seg_id as a String, each through the raw
 * address plus its wrapper.
 */
package com.mimenix.middlebridge.swig;

public class UpdateTextAnimValueParamModuleJNI {
  public final static native long new_UpdateTextAnimValueParam();
  public final static native void delete_UpdateTextAnimValueParam(long jarg1);
  public final static native int UpdateTextAnimValueParam_anim_type_get(long jarg1, UpdateTextAnimValueParam jarg1_);
  public final static native void UpdateTextAnimValueParam_anim_type_set(long jarg1, UpdateTextAnimValueParam jarg1_, int jarg2);
  /**
   * duration is a double here, unlike the long duration of UpdateDurationParam.
   */
  public final static native double UpdateTextAnimValueParam_duration_get(long jarg1, UpdateTextAnimValueParam jarg1_);
  public final static native void UpdateTextAnimValueParam_duration_set(long jarg1, UpdateTextAnimValueParam jarg1_, double jarg2);
  public final static native String UpdateTextAnimValueParam_seg_id_get(long jarg1, UpdateTextAnimValueParam jarg1_);
  public final static native void UpdateTextAnimValueParam_seg_id_set(long jarg1, UpdateTextAnimValueParam jarg1_, String jarg2);
  public final static native long UpdateTextAnimValueParam_SWIGUpcast(long jarg1);
}
