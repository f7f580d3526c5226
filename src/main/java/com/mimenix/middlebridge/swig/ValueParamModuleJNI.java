package com.mimenix.middlebridge.swig;

/**
 * Static native entry points; each takes the raw object address, and some take the wrapper as
 * well.
 */
public class ValueParamModuleJNI {
  public final static native long ValueParam_SWIGUpcast(long jarg1);
  public final static native void ValueParam_value_set(long jarg1, ValueParam jarg1_, double jarg2);
  public final static native double ValueParam_value_get(long jarg1, ValueParam jarg1_);
  public final static native long new_ValueParam();
  public final static native void delete_ValueParam(long jarg1);
}
