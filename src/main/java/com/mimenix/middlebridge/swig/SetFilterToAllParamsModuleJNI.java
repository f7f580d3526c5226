/*
 * Native entry points for the filter-to-all parameter: allocation, release, upcast, and get/set
 * pairs for a string segment id and a long time.
 */
package com.mimenix.middlebridge.swig;

public class SetFilterToAllParamsModuleJNI {
   public static final native long SetFilterToAllParams_SWIGUpcast(long cPtr);

   public static final native void SetFilterToAllParams_seg_id_set(long cPtr, SetFilterToAllParams self, String value);

   public static final native String SetFilterToAllParams_seg_id_get(long cPtr, SetFilterToAllParams self);

   /**
    * The time value is passed as a Java long both ways.
    */
   public static final native void SetFilterToAllParams_time_set(long cPtr, SetFilterToAllParams self, long value);

   public static final native long SetFilterToAllParams_time_get(long cPtr, SetFilterToAllParams self);

   /**
    * The address returned here is wrapped as owned by the public constructor.
    */
   public static final native long new_SetFilterToAllParams();

   public static final native void delete_SetFilterToAllParams(long cPtr);
}
