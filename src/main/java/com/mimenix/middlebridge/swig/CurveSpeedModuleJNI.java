/*
 * Declares native calls for CurveSpeed: read its name and its speed-point list pointer, clear its
 * dirty flag, upcast to the base pointer, and free it.
 */
package com.mimenix.middlebridge.swig;

public class CurveSpeedModuleJNI {
  public static final native long CurveSpeed_SWIGSmartPtrUpcast(long cPtr);

  public static final native String CurveSpeed_getName(long cPtr, CurveSpeed curveSpeed);

  public static final native long CurveSpeed_getSpeedPoints(long cPtr, CurveSpeed curveSpeed);

  public static final native void CurveSpeed_resetIsDirty(long cPtr, CurveSpeed curveSpeed);

  public static final native void delete_CurveSpeed(long cPtr);
}
