/*
 * Native calls for an audio keyframe: one frees it, one reads its volume as a double, and one
 * upcasts its address to the Keyframe address.
 */
package com.mimenix.middlebridge.swig;

public class KeyframeAudioModuleJNI {
  public final static native void delete_KeyframeAudio(long jarg1);
  public final static native double KeyframeAudio_getVolume(long jarg1, KeyframeAudio jarg1_);
  public final static native long KeyframeAudio_SWIGSmartPtrUpcast(long jarg1);
}
