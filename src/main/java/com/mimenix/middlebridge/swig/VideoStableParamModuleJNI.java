/*
 * Declares the static native functions behind VideoStableParam: allocation, upcast to the base
 * type, get/set pairs for the segment id, stable level and matrix path, and destruction, each
 * addressing the object by its raw pointer.
 */
package com.mimenix.middlebridge.swig;

public class VideoStableParamModuleJNI {
   public final static native long new_VideoStableParam();
   public final static native long VideoStableParam_SWIGUpcast(long jarg1);
   public final static native void VideoStableParam_seg_id_set(long jarg1, VideoStableParam jarg1_, String jarg2);
   public final static native String VideoStableParam_seg_id_get(long jarg1, VideoStableParam jarg1_);
   public final static native void VideoStableParam_stable_level_set(long jarg1, VideoStableParam jarg1_, int jarg2);
   public final static native int VideoStableParam_stable_level_get(long jarg1, VideoStableParam jarg1_);
   public final static native void VideoStableParam_matrix_path_set(long jarg1, VideoStableParam jarg1_, String jarg2);
   public final static native String VideoStableParam_matrix_path_get(long jarg1, VideoStableParam jarg1_);
   /**
    * Frees the object at the given address; the wrapper calls it only while it still owns that
    * address.
    */
   public final static native void delete_VideoStableParam(long jarg1);
}
