/*
 * Declares the native entry points for MediaToneModifyParam: construction, upcast to the base
 * type, deletion, and get and set for segment_id and modify_tone. Each accessor takes the raw
 * address alongside its wrapper object.
 */
package com.mimenix.middlebridge.swig;

public class MediaToneModifyParamModuleJNI {
  public final static native long new_MediaToneModifyParam();
  public final static native long MediaToneModifyParam_SWIGUpcast(long jarg1);
  public final static native void delete_MediaToneModifyParam(long jarg1);
  public final static native String MediaToneModifyParam_segment_id_get(long jarg1, MediaToneModifyParam jarg1_);
  public final static native void MediaToneModifyParam_segment_id_set(long jarg1, MediaToneModifyParam jarg1_, String jarg2);
  public final static native boolean MediaToneModifyParam_modify_tone_get(long jarg1, MediaToneModifyParam jarg1_);
  public final static native void MediaToneModifyParam_modify_tone_set(long jarg1, MediaToneModifyParam jarg1_, boolean jarg2);
}
