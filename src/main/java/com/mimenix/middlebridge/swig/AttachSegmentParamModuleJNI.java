/*
 * Declares native getters and setters for the segment id and the id of the segment it attaches to,
 * both as Java strings, plus allocation, destruction and the upcast that converts the address to
 * the ActionParam base.
 */
package com.mimenix.middlebridge.swig;

public class AttachSegmentParamModuleJNI {
  public final static native String AttachSegmentParam_seg_id_get(long jarg1, AttachSegmentParam jarg1_);
  public final static native void AttachSegmentParam_seg_id_set(long jarg1, AttachSegmentParam jarg1_, String jarg2);
  public final static native String AttachSegmentParam_attach_to_seg_id_get(long jarg1, AttachSegmentParam jarg1_);
  public final static native void AttachSegmentParam_attach_to_seg_id_set(long jarg1, AttachSegmentParam jarg1_, String jarg2);
  public final static native long new_AttachSegmentParam();
  public final static native void delete_AttachSegmentParam(long jarg1);
  public final static native long AttachSegmentParam_SWIGUpcast(long jarg1);
}
