/*
 * Native entry points for the video effect segment: conversion to the Segment base, release, and
 * read-only getters that each take the native address and its wrapper. SegmentVideoEffect uses the
 * upcast, getMetaType and delete.
 */
package com.mimenix.middlebridge.swig;

public class SegmentVideoEffectModuleJNI {
   /**
    * Gives the address the Segment base wrapper is built on.
    */
   public static final native long SegmentVideoEffect_SWIGSmartPtrUpcast(long cPtr);

   public static final native String SegmentVideoEffect_getApplySegmentId(long cPtr, SegmentVideoEffect self);

   public static final native int SegmentVideoEffect_getApplyType(long cPtr, SegmentVideoEffect self);

   public static final native void SegmentVideoEffect_resetIsDirty(long cPtr, SegmentVideoEffect self);

   public static final native int SegmentVideoEffect_getRenderIndex(long cPtr, SegmentVideoEffect self);

   /**
    * Returns a long rather than a wrapper object.
    */
   public static final native long SegmentVideoEffect_getMaterial(long cPtr, SegmentVideoEffect self);

   /**
    * Raw int code that SegmentVideoEffect.getMetaType maps through MetaType.swigToEnum.
    */
   public static final native int SegmentVideoEffect_getMetaType(long cPtr, SegmentVideoEffect self);

   public static final native String SegmentVideoEffect_getGroupId(long cPtr, SegmentVideoEffect self);

   /**
    * Called by SegmentVideoEffect only while it owns the address, and at most once per handle.
    */
   public static final native void delete_SegmentVideoEffect(long cPtr);
}
