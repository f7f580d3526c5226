/*
 * Native entry points for a clip node. The flip, scale and transform getters return native
 * addresses as long, rotation comes back as a double, and resetIsDirty plus the smart-pointer
 * upcast and delete round out the set.
 */
package com.mimenix.middlebridge.swig;

public class ClipModuleJNI {
  public static final native long Clip_SWIGSmartPtrUpcast(long cPtr);

  public static final native long Clip_getFlip(long cPtr, Clip clip);

  public static final native double Clip_getRotation(long cPtr, Clip clip);

  public static final native long Clip_getScale(long cPtr, Clip clip);

  public static final native long Clip_getTransform(long cPtr, Clip clip);

  public static final native void Clip_resetIsDirty(long cPtr, Clip clip);

  public static final native void delete_Clip(long cPtr);
}
