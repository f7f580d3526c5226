/*
 * Declares natives that upcast a draft object held by a smart pointer and delete it.
 */
package com.mimenix.middlebridge.swig;

public class BaseDraftModuleJNI {
  public final static native long BaseDraft_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_BaseDraft(long jarg1);
}
