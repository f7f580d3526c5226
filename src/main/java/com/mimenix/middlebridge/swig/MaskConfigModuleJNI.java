/*
 * Declares the native entry points for MaskConfig: its destructor, getters for the mask's geometry
 * and settings, and the upcast to the base address. Each getter takes the raw address plus its
 * Java wrapper. The bodies are native, so a library supplying them must be loaded before the first
 * call, or the JVM throws UnsatisfiedLinkError.
 */
package com.mimenix.middlebridge.swig;

public class MaskConfigModuleJNI {
  public final static native void delete_MaskConfig(long jarg1);
  public final static native double MaskConfig_getRotation(long jarg1, MaskConfig jarg1_);
  public final static native double MaskConfig_getWidth(long jarg1, MaskConfig jarg1_);
  public final static native double MaskConfig_getHeight(long jarg1, MaskConfig jarg1_);
  public final static native boolean MaskConfig_getInvert(long jarg1, MaskConfig jarg1_);
  public final static native double MaskConfig_getAspectRatio(long jarg1, MaskConfig jarg1_);
  public final static native double MaskConfig_getCenterX(long jarg1, MaskConfig jarg1_);
  public final static native double MaskConfig_getCenterY(long jarg1, MaskConfig jarg1_);
  public final static native double MaskConfig_getFeather(long jarg1, MaskConfig jarg1_);
  public final static native double MaskConfig_getRoundCorner(long jarg1, MaskConfig jarg1_);
  /**
   * Turns a MaskConfig address into the base address that a subclass wrapper passes to its
   * superclass, as Material does with its own upcast.
   */
  public final static native long MaskConfig_SWIGSmartPtrUpcast(long jarg1);
}
