/*
 * Static native calls for Scale: reading its two coordinates, upcasting its smart-pointer address,
 * and deleting it.
 */
package com.mimenix.middlebridge.swig;

public class ScaleModuleJNI {
  public static final native double Scale_getX(long cPtr, Scale scale);

  public static final native double Scale_getY(long cPtr, Scale scale);

  public static final native long Scale_SWIGSmartPtrUpcast(long cPtr);

  public static final native void delete_Scale(long cPtr);
}
