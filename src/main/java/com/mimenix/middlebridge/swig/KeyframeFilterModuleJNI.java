/*
 * Native calls for a filter keyframe: one frees it, one reads its single value as a double, and
 * one upcasts its address to Keyframe.
 */
package com.mimenix.middlebridge.swig;

public class KeyframeFilterModuleJNI {
  public final static native void delete_KeyframeFilter(long jarg1);
  public final static native double KeyframeFilter_getValue(long jarg1, KeyframeFilter jarg1_);
  public final static native long KeyframeFilter_SWIGSmartPtrUpcast(long jarg1);
}
