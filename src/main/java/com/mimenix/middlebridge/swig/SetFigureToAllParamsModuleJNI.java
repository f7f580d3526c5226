/*
 * Native entry points for the figure-to-all parameter: allocation, release, upcast, and get/set
 * pairs for two string ids and a long play head. Each accessor takes the native address and the
 * Java wrapper.
 */
package com.mimenix.middlebridge.swig;

public class SetFigureToAllParamsModuleJNI {
   public static final native long SetFigureToAllParams_SWIGUpcast(long cPtr);

   public static final native void SetFigureToAllParams_seg_id_set(long cPtr, SetFigureToAllParams self, String value);

   public static final native String SetFigureToAllParams_seg_id_get(long cPtr, SetFigureToAllParams self);

   public static final native void SetFigureToAllParams_res_id_set(long cPtr, SetFigureToAllParams self, String value);

   public static final native String SetFigureToAllParams_res_id_get(long cPtr, SetFigureToAllParams self);

   /**
    * The play head crosses as a Java long both ways.
    */
   public static final native void SetFigureToAllParams_play_head_set(long cPtr, SetFigureToAllParams self, long value);

   public static final native long SetFigureToAllParams_play_head_get(long cPtr, SetFigureToAllParams self);

   /**
    * The public constructor wraps this address as owned.
    */
   public static final native long new_SetFigureToAllParams();

   public static final native void delete_SetFigureToAllParams(long cPtr);
}
