/*
 * Declares the JNI entry points for PrepareExportParams: allocation, deletion, the base-class
 * upcast, and get and set of the cover field, which pass VideoParam addresses.
 */
package com.mimenix.middlebridge.swig;

public class PrepareExportParamsModuleJNI {
  public final static native long new_PrepareExportParams();
  public final static native long PrepareExportParams_cover_get(long jarg1, PrepareExportParams jarg1_);
  /**
   * Takes both the raw VideoParam address and its Java object.
   */
  public final static native void PrepareExportParams_cover_set(long jarg1, PrepareExportParams jarg1_, long jarg2, VideoParam jarg2_);
  public final static native void delete_PrepareExportParams(long jarg1);
  public final static native long PrepareExportParams_SWIGUpcast(long jarg1);
}
