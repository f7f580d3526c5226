/*
 * Declares the static native entry points behind VideoSpeedParam: an allocator, an upcast, a
 * get/set pair for each field, and a destructor. Each one reaches the native object through a raw
 * address held in a long.
 */
package com.mimenix.middlebridge.swig;

public class VideoSpeedParamModuleJNI {
   /**
    * Returns the address of a newly allocated native object, which must later be passed exactly
    * once to delete_VideoSpeedParam.
    */
   public final static native long new_VideoSpeedParam();
   public final static native long VideoSpeedParam_SWIGUpcast(long jarg1);
   /**
    * Each accessor takes the raw address plus the Java wrapper, and passing the wrapper keeps it
    * reachable, so its finalizer cannot free the object during the call.
    */
   public final static native void VideoSpeedParam_seg_id_set(long jarg1, VideoSpeedParam jarg1_, String jarg2);
   public final static native String VideoSpeedParam_seg_id_get(long jarg1, VideoSpeedParam jarg1_);
   public final static native void VideoSpeedParam_mode_set(long jarg1, VideoSpeedParam jarg1_, int jarg2);
   public final static native int VideoSpeedParam_mode_get(long jarg1, VideoSpeedParam jarg1_);
   public final static native void VideoSpeedParam_curve_speed_name_set(long jarg1, VideoSpeedParam jarg1_, String jarg2);
   public final static native String VideoSpeedParam_curve_speed_name_get(long jarg1, VideoSpeedParam jarg1_);
   public final static native void VideoSpeedParam_curve_speed_resource_id_set(long jarg1, VideoSpeedParam jarg1_, String jarg2);
   public final static native String VideoSpeedParam_curve_speed_resource_id_get(long jarg1, VideoSpeedParam jarg1_);
   /**
    * The point list crosses as a vector's raw address plus its wrapper; the getter returns only an
    * address, which the caller must wrap.
    */
   public final static native void VideoSpeedParam_curve_speed_points_set(long jarg1, VideoSpeedParam jarg1_, long jarg2, VectorOfPointParam jarg2_);
   public final static native long VideoSpeedParam_curve_speed_points_get(long jarg1, VideoSpeedParam jarg1_);
   public final static native void VideoSpeedParam_normal_speed_set(long jarg1, VideoSpeedParam jarg1_, double jarg2);
   public final static native double VideoSpeedParam_normal_speed_get(long jarg1, VideoSpeedParam jarg1_);
   public final static native void delete_VideoSpeedParam(long jarg1);
}
