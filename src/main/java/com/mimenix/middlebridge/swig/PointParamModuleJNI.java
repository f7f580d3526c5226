/*
 * Declares the JNI entry points for PointParam: allocation, get and set of the double fields x and
 * y, deletion, and the upcast that gives the PointParam constructor the ActionParam address.
 */
package com.mimenix.middlebridge.swig;

public class PointParamModuleJNI {
  public final static native long new_PointParam();
  public final static native double PointParam_x_get(long jarg1, PointParam jarg1_);
  public final static native void PointParam_x_set(long jarg1, PointParam jarg1_, double jarg2);
  public final static native double PointParam_y_get(long jarg1, PointParam jarg1_);
  public final static native void PointParam_y_set(long jarg1, PointParam jarg1_, double jarg2);
  public final static native void delete_PointParam(long jarg1);
  public final static native long PointParam_SWIGUpcast(long jarg1);
}
