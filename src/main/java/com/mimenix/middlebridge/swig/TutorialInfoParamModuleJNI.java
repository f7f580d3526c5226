/*
 * Native entry points for TutorialInfoParam: allocate and free it by raw address, read or write
 * its int edit_method, and upcast the address to its base view.
 */
package com.mimenix.middlebridge.swig;

public class TutorialInfoParamModuleJNI {
  public final static native long new_TutorialInfoParam();
  public final static native void delete_TutorialInfoParam(long jarg1);
  public final static native int TutorialInfoParam_edit_method_get(long jarg1, TutorialInfoParam jarg1_);
  public final static native void TutorialInfoParam_edit_method_set(long jarg1, TutorialInfoParam jarg1_, int jarg2);
  public final static native long TutorialInfoParam_SWIGUpcast(long jarg1);
}
