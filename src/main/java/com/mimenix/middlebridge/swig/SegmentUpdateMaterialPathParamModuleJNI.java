/*
 * Native entry points for the update-material-path parameter: allocation, release, conversion to
 * the base type, and a get/set pair for each of its two string fields. Each accessor takes the
 * native address together with the Java wrapper it belongs to.
 */
package com.mimenix.middlebridge.swig;

public class SegmentUpdateMaterialPathParamModuleJNI {
   /**
    * Returns the address of the same object viewed as its ActionParam base; the wrapper's
    * constructor passes it to the superclass.
    */
   public static final native long SegmentUpdateMaterialPathParam_SWIGUpcast(long cPtr);

   public static final native void SegmentUpdateMaterialPathParam_new_path_set(long cPtr, SegmentUpdateMaterialPathParam self, String value);

   public static final native String SegmentUpdateMaterialPathParam_new_path_get(long cPtr, SegmentUpdateMaterialPathParam self);

   public static final native void SegmentUpdateMaterialPathParam_seg_id_set(long cPtr, SegmentUpdateMaterialPathParam self, String value);

   public static final native String SegmentUpdateMaterialPathParam_seg_id_get(long cPtr, SegmentUpdateMaterialPathParam self);

   /**
    * Returns a newly allocated object's address, which the no-argument constructor wraps as owned.
    */
   public static final native long new_SegmentUpdateMaterialPathParam();

   public static final native void delete_SegmentUpdateMaterialPathParam(long cPtr);
}
