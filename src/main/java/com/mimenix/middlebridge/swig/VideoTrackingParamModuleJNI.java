/*
 * Declares the static native functions behind VideoTrackingParam: allocation, upcast, destruction,
 * and a get/set pair for each field. The fields are the segment id, width, height, rotation,
 * center x and y, and the map and result paths.
 */
package com.mimenix.middlebridge.swig;

public class VideoTrackingParamModuleJNI {
   /**
    * Returns the new object's address; VideoTrackingParam() wraps it with ownership, so each such
    * address is later passed to delete_VideoTrackingParam.
    */
   public final static native long new_VideoTrackingParam();
   public final static native long VideoTrackingParam_SWIGUpcast(long jarg1);
   /**
    * Every accessor takes the raw address and the wrapper it came from; the wrapper stays
    * reachable for the length of the call, so finalization cannot free the object mid-call.
    */
   public final static native void VideoTrackingParam_seg_id_set(long jarg1, VideoTrackingParam jarg1_, String jarg2);
   public final static native String VideoTrackingParam_seg_id_get(long jarg1, VideoTrackingParam jarg1_);
   /**
    * The geometry fields cross as doubles, with no conversion on the Java side.
    */
   public final static native void VideoTrackingParam_width_set(long jarg1, VideoTrackingParam jarg1_, double jarg2);
   public final static native double VideoTrackingParam_width_get(long jarg1, VideoTrackingParam jarg1_);
   public final static native void VideoTrackingParam_height_set(long jarg1, VideoTrackingParam jarg1_, double jarg2);
   public final static native double VideoTrackingParam_height_get(long jarg1, VideoTrackingParam jarg1_);
   public final static native void VideoTrackingParam_rotation_set(long jarg1, VideoTrackingParam jarg1_, double jarg2);
   public final static native double VideoTrackingParam_rotation_get(long jarg1, VideoTrackingParam jarg1_);
   public final static native void VideoTrackingParam_center_x_set(long jarg1, VideoTrackingParam jarg1_, double jarg2);
   public final static native double VideoTrackingParam_center_x_get(long jarg1, VideoTrackingParam jarg1_);
   public final static native void VideoTrackingParam_center_y_set(long jarg1, VideoTrackingParam jarg1_, double jarg2);
   public final static native double VideoTrackingParam_center_y_get(long jarg1, VideoTrackingParam jarg1_);
   /**
    * The path fields are strings and follow the same address-plus-wrapper calling pattern as the
    * numeric ones.
    */
   public final static native void VideoTrackingParam_map_path_set(long jarg1, VideoTrackingParam jarg1_, String jarg2);
   public final static native String VideoTrackingParam_map_path_get(long jarg1, VideoTrackingParam jarg1_);
   public final static native void VideoTrackingParam_result_path_set(long jarg1, VideoTrackingParam jarg1_, String jarg2);
   public final static native String VideoTrackingParam_result_path_get(long jarg1, VideoTrackingParam jarg1_);
   public final static native void delete_VideoTrackingParam(long jarg1);
}
