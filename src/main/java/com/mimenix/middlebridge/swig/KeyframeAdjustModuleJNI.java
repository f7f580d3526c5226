/*
 * Declares the native calls for an adjustment keyframe: one frees it, thirteen getters each return
 * one adjustment value as a double, and one upcasts its address. No setters are declared, so these
 * values are read-only from Java.
 */
package com.mimenix.middlebridge.swig;

public class KeyframeAdjustModuleJNI {
  public final static native void delete_KeyframeAdjust(long jarg1);
  /**
   * Each getter takes the native address first and the Java wrapper second. Passing the wrapper
   * keeps it reachable, and so not finalized, for the length of the native call.
   */
  public final static native double KeyframeAdjust_getToneValue(long jarg1, KeyframeAdjust jarg1_);
  public final static native double KeyframeAdjust_getBrightnessValue(long jarg1, KeyframeAdjust jarg1_);
  public final static native double KeyframeAdjust_getContrastValue(long jarg1, KeyframeAdjust jarg1_);
  public final static native double KeyframeAdjust_getLightSensationValue(long jarg1, KeyframeAdjust jarg1_);
  public final static native double KeyframeAdjust_getSaturationValue(long jarg1, KeyframeAdjust jarg1_);
  public final static native double KeyframeAdjust_getLutValue(long jarg1, KeyframeAdjust jarg1_);
  public final static native double KeyframeAdjust_getSharpenValue(long jarg1, KeyframeAdjust jarg1_);
  public final static native double KeyframeAdjust_getParticleValue(long jarg1, KeyframeAdjust jarg1_);
  public final static native double KeyframeAdjust_getFadeValue(long jarg1, KeyframeAdjust jarg1_);
  public final static native double KeyframeAdjust_getHighlightValue(long jarg1, KeyframeAdjust jarg1_);
  public final static native double KeyframeAdjust_getShadowValue(long jarg1, KeyframeAdjust jarg1_);
  public final static native double KeyframeAdjust_getVignettingValue(long jarg1, KeyframeAdjust jarg1_);
  public final static native double KeyframeAdjust_getTemperatureValue(long jarg1, KeyframeAdjust jarg1_);
  /**
   * KeyframeAdjust's constructor uses this to derive the address it hands to Keyframe.
   */
  public final static native long KeyframeAdjust_SWIGSmartPtrUpcast(long jarg1);
}
