/*
 * Native calls on a base keyframe: free it, read its type as a string, its time offset as a long
 * and its flags as an int, and upcast its address to the Node address.
 */
package com.mimenix.middlebridge.swig;

public class KeyframeModuleJNI {
  public final static native void delete_Keyframe(long jarg1);
  public final static native String Keyframe_getType(long jarg1, Keyframe jarg1_);
  public final static native long Keyframe_getTimeOffset(long jarg1, Keyframe jarg1_);
  public final static native int Keyframe_getFlags(long jarg1, Keyframe jarg1_);
  public final static native long Keyframe_SWIGSmartPtrUpcast(long jarg1);
}
