/*
 * Declares the native constructor, destructor, upcast and field accessors for SegmentCutCopyParam.
 * The setters take the pointer, the wrapper and the new value.
 */
package com.mimenix.middlebridge.swig;

public class SegmentCutCopyParamModuleJNI {
  public final static native long new_SegmentCutCopyParam();
  public final static native void delete_SegmentCutCopyParam(long jarg1);
  /**
   * The String goes straight into native code; the Java side does no null check or copying.
   */
  public final static native void SegmentCutCopyParam_seg_id_set(long jarg1, SegmentCutCopyParam jarg1_, String jarg2);
  public final static native String SegmentCutCopyParam_seg_id_get(long jarg1, SegmentCutCopyParam jarg1_);
  public final static native void SegmentCutCopyParam_is_copy_action_set(long jarg1, SegmentCutCopyParam jarg1_, boolean jarg2);
  public final static native boolean SegmentCutCopyParam_is_copy_action_get(long jarg1, SegmentCutCopyParam jarg1_);
  public final static native long SegmentCutCopyParam_SWIGUpcast(long jarg1);
}
