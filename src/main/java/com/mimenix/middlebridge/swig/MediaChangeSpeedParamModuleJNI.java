/*
 * Declares the native entry points for MediaChangeSpeedParam: construction, upcast to the base
 * type, deletion, and get and set for speed and segment_id. Each accessor takes the raw address
 * together with its wrapper object.
 */
package com.mimenix.middlebridge.swig;

public class MediaChangeSpeedParamModuleJNI {
  public final static native long new_MediaChangeSpeedParam();
  public final static native long MediaChangeSpeedParam_SWIGUpcast(long jarg1);
  public final static native void delete_MediaChangeSpeedParam(long jarg1);
  public final static native double MediaChangeSpeedParam_speed_get(long jarg1, MediaChangeSpeedParam jarg1_);
  public final static native void MediaChangeSpeedParam_speed_set(long jarg1, MediaChangeSpeedParam jarg1_, double jarg2);
  public final static native String MediaChangeSpeedParam_segment_id_get(long jarg1, MediaChangeSpeedParam jarg1_);
  public final static native void MediaChangeSpeedParam_segment_id_set(long jarg1, MediaChangeSpeedParam jarg1_, String jarg2);
}
