/*
 * Declares the static native entry points used for audio segments. Every getter and resetIsDirty
 * takes the raw pointer plus the SegmentAudio wrapper. Any call throws UnsatisfiedLinkError unless
 * a loaded native library provides these symbols.
 */
package com.mimenix.middlebridge.swig;

public class SegmentAudioModuleJNI {
  /**
   * Turns a SegmentAudio pointer into the one the Segment superclass wraps. SegmentAudio's
   * constructor calls it inside super(...), so it runs before any field of the subclass is set.
   */
  public final static native long SegmentAudio_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Returns the type as an int code, which SegmentAudio.getMetaType converts with
   * MetaType.swigToEnum.
   */
  public final static native int SegmentAudio_getMetaType(long jarg1, SegmentAudio jarg1_);
  public final static native long SegmentAudio_getSpeed(long jarg1, SegmentAudio jarg1_);
  public final static native String SegmentAudio_getGroupId(long jarg1, SegmentAudio jarg1_);
  public final static native long SegmentAudio_getBeat(long jarg1, SegmentAudio jarg1_);
  public final static native long SegmentAudio_getMaterial(long jarg1, SegmentAudio jarg1_);
  public final static native double SegmentAudio_getVolume(long jarg1, SegmentAudio jarg1_);
  public final static native long SegmentAudio_getBalance(long jarg1, SegmentAudio jarg1_);
  public final static native long SegmentAudio_getKeyframes(long jarg1, SegmentAudio jarg1_);
  public final static native long SegmentAudio_getRealtimeDenoise(long jarg1, SegmentAudio jarg1_);
  public final static native long SegmentAudio_getVoiceChange(long jarg1, SegmentAudio jarg1_);
  public final static native boolean SegmentAudio_getIsToneModify(long jarg1, SegmentAudio jarg1_);
  public final static native void SegmentAudio_resetIsDirty(long jarg1, SegmentAudio jarg1_);
  public final static native long SegmentAudio_getSourceTimeRange(long jarg1, SegmentAudio jarg1_);
  public final static native long SegmentAudio_getFade(long jarg1, SegmentAudio jarg1_);
  public final static native boolean SegmentAudio_getIntensifiesAudio(long jarg1, SegmentAudio jarg1_);
  /**
   * Only SegmentAudio.delete calls this in the code shown, and only after it clears its ownership
   * flag and while the pointer is nonzero.
   */
  public final static native void delete_SegmentAudio(long jarg1);
}
