/*
 * Native entry points for the video segment: conversion to the Segment base, release, resetIsDirty
 * which returns nothing, and one read-only getter per segment property. Every getter takes the
 * segment's native address and its Java wrapper. Results come back as plain Java types: strings,
 * booleans, doubles, ints and longs, with longs for object-valued properties. SegmentVideo calls
 * the upcast, getReverse, getMaterial, getMetaType and delete; it wraps the material long as an
 * address and maps the metadata int to an enum.
 */
package com.mimenix.middlebridge.swig;

public class SegmentVideoModuleJNI {
   /**
    * Converts the segment's address into the one the Segment base wrapper is built on;
    * SegmentVideo's constructor calls it before storing its own address.
    */
   public static final native long SegmentVideo_SWIGSmartPtrUpcast(long cPtr);

   public static final native void SegmentVideo_resetIsDirty(long cPtr, SegmentVideo self);

   /**
    * Read directly, with no conversion, by SegmentVideo.getReverse.
    */
   public static final native boolean SegmentVideo_getReverse(long cPtr, SegmentVideo self);

   public static final native int SegmentVideo_getRenderIndex(long cPtr, SegmentVideo self);

   /**
    * Like the other object-valued getters here, this returns a long rather than a wrapper; for
    * getMaterial, SegmentVideo treats such a long as a native address where zero means none.
    */
   public static final native long SegmentVideo_getTransition(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getFigures(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getKeyframes(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getFilter(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getMask(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getAnim(long cPtr, SegmentVideo self);

   /**
    * Returns the raw int from native code; unlike getMetaType, no enum conversion is applied in
    * SegmentVideo.
    */
   public static final native int SegmentVideo_getAiMatting(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getChroma(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getCrop(long cPtr, SegmentVideo self);

   public static final native int SegmentVideo_getCropRatio(long cPtr, SegmentVideo self);

   /**
    * The double getters, crop scale, alpha and the two volumes below, hand back native values
    * unchanged.
    */
   public static final native double SegmentVideo_getCropScale(long cPtr, SegmentVideo self);

   public static final native double SegmentVideo_getAlpha(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getAdjust(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getBeauty(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getMixMode(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getBackground(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getStretchLeg(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getClip(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getReshape(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getStable(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getSourceTimeRange(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getSpeed(long cPtr, SegmentVideo self);

   /**
    * Read separately from getVolume, so the two values can differ.
    */
   public static final native double SegmentVideo_getLastNonzeroVolume(long cPtr, SegmentVideo self);

   public static final native double SegmentVideo_getVolume(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getAudioFade(long cPtr, SegmentVideo self);

   /**
    * Returns a Java string built from the native value on each call.
    */
   public static final native String SegmentVideo_getGameplayAlgorithm(long cPtr, SegmentVideo self);

   public static final native int SegmentVideo_getGameplayAbilityFlag(long cPtr, SegmentVideo self);

   public static final native boolean SegmentVideo_getCartoon(long cPtr, SegmentVideo self);

   public static final native boolean SegmentVideo_getGameplayReshape(long cPtr, SegmentVideo self);

   public static final native boolean SegmentVideo_getIsToneModify(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getVideoEffects(long cPtr, SegmentVideo self);

   /**
    * SegmentVideo.getMaterial wraps this address in an owning MaterialVideo, or returns null when
    * it is zero.
    */
   public static final native long SegmentVideo_getMaterial(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getRealtimeDenoise(long cPtr, SegmentVideo self);

   public static final native long SegmentVideo_getVoiceChange(long cPtr, SegmentVideo self);

   public static final native boolean SegmentVideo_getIntensifiesAudio(long cPtr, SegmentVideo self);

   /**
    * Raw int code that SegmentVideo.getMetaType maps through MetaType.swigToEnum.
    */
   public static final native int SegmentVideo_getMetaType(long cPtr, SegmentVideo self);

   public static final native String SegmentVideo_getGroupId(long cPtr, SegmentVideo self);

   /**
    * Frees the native segment; SegmentVideo calls it only while it owns the address, and at most
    * once per handle.
    */
   public static final native void delete_SegmentVideo(long cPtr);
}
