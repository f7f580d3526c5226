/*
 * Native entry points for the adjust-to-all parameter: allocation, release, upcast, and get/set
 * pairs for a string segment id and a long time.
 */
package com.mimenix.middlebridge.swig;

public class SetAdjustToAllParamsModuleJNI {
   public static final native long SetAdjustToAllParams_SWIGUpcast(long cPtr);

   public static final native void SetAdjustToAllParams_seg_id_set(long cPtr, SetAdjustToAllParams self, String value);

   public static final native String SetAdjustToAllParams_seg_id_get(long cPtr, SetAdjustToAllParams self);

   /**
    * The time value crosses as a Java long in both directions.
    */
   public static final native void SetAdjustToAllParams_time_set(long cPtr, SetAdjustToAllParams self, long value);

   public static final native long SetAdjustToAllParams_time_get(long cPtr, SetAdjustToAllParams self);

   /**
    * The returned address is wrapped as owned by the public constructor.
    */
   public static final native long new_SetAdjustToAllParams();

   public static final native void delete_SetAdjustToAllParams(long cPtr);
}
