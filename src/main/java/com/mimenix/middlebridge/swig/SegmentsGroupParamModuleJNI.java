/*
 * Native entry points for the segments-group parameter: allocation, release, upcast, and access to
 * its vector of segment ids.
 */
package com.mimenix.middlebridge.swig;

public class SegmentsGroupParamModuleJNI {
   public static final native long SegmentsGroupParam_SWIGUpcast(long cPtr);

   /**
    * Returns the vector's native address, not a copy wrapped in Java.
    */
   public static final native long SegmentsGroupParam_seg_ids_get(long cPtr, SegmentsGroupParam self);

   /**
    * Takes both the vector's address and its wrapper.
    */
   public static final native void SegmentsGroupParam_seg_ids_set(long cPtr, SegmentsGroupParam self, long valueCPtr, VectorOfString value);

   public static final native long new_SegmentsGroupParam();

   public static final native void delete_SegmentsGroupParam(long cPtr);
}
