/*
 * Native calls for the keyframe delete parameter: allocate it, free it, get or set its seg_id and
 * keyframe_id as Java strings, and upcast its address to the ActionParam address.
 */
package com.mimenix.middlebridge.swig;

public class KeyframeDeleteParamModuleJNI {
  public final static native long new_KeyframeDeleteParam();
  public final static native void delete_KeyframeDeleteParam(long jarg1);
  public final static native void KeyframeDeleteParam_seg_id_set(long jarg1, KeyframeDeleteParam jarg1_, String jarg2);
  public final static native String KeyframeDeleteParam_seg_id_get(long jarg1, KeyframeDeleteParam jarg1_);
  public final static native void KeyframeDeleteParam_keyframe_id_set(long jarg1, KeyframeDeleteParam jarg1_, String jarg2);
  public final static native String KeyframeDeleteParam_keyframe_id_get(long jarg1, KeyframeDeleteParam jarg1_);
  /**
   * KeyframeDeleteParam's constructor uses this to produce the address it passes to ActionParam.
   */
  public final static native long KeyframeDeleteParam_SWIGUpcast(long jarg1);
}
