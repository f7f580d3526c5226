/*
 * Declares the static native functions behind VideoTransitionParam: allocation, upcast,
 * destruction, and get/set pairs for the segment id, effect id, path, duration, overlap flag,
 * category name and id, name and resource id.
 */
package com.mimenix.middlebridge.swig;

public class VideoTransitionParamModuleJNI {
   /**
    * Returns the new object's address, which VideoTransitionParam() wraps with ownership and
    * delete_VideoTransitionParam later frees.
    */
   public final static native long new_VideoTransitionParam();
   public final static native long VideoTransitionParam_SWIGUpcast(long jarg1);
   /**
    * Accessors receive the raw address together with its wrapper, which keeps the wrapper
    * reachable so its finalizer cannot free the object while the call runs.
    */
   public final static native void VideoTransitionParam_seg_id_set(long jarg1, VideoTransitionParam jarg1_, String jarg2);
   public final static native String VideoTransitionParam_seg_id_get(long jarg1, VideoTransitionParam jarg1_);
   public final static native void VideoTransitionParam_effect_id_set(long jarg1, VideoTransitionParam jarg1_, String jarg2);
   public final static native String VideoTransitionParam_effect_id_get(long jarg1, VideoTransitionParam jarg1_);
   public final static native void VideoTransitionParam_path_set(long jarg1, VideoTransitionParam jarg1_, String jarg2);
   public final static native String VideoTransitionParam_path_get(long jarg1, VideoTransitionParam jarg1_);
   /**
    * Duration crosses as a Java long, a signed 64-bit value, and is_overlap crosses as a boolean.
    */
   public final static native void VideoTransitionParam_duration_set(long jarg1, VideoTransitionParam jarg1_, long jarg2);
   public final static native long VideoTransitionParam_duration_get(long jarg1, VideoTransitionParam jarg1_);
   public final static native void VideoTransitionParam_is_overlap_set(long jarg1, VideoTransitionParam jarg1_, boolean jarg2);
   public final static native boolean VideoTransitionParam_is_overlap_get(long jarg1, VideoTransitionParam jarg1_);
   /**
    * The remaining descriptive fields are plain string get/set pairs with the same calling
    * pattern.
    */
   public final static native void VideoTransitionParam_category_name_set(long jarg1, VideoTransitionParam jarg1_, String jarg2);
   public final static native String VideoTransitionParam_category_name_get(long jarg1, VideoTransitionParam jarg1_);
   public final static native void VideoTransitionParam_category_id_set(long jarg1, VideoTransitionParam jarg1_, String jarg2);
   public final static native String VideoTransitionParam_category_id_get(long jarg1, VideoTransitionParam jarg1_);
   public final static native void VideoTransitionParam_name_set(long jarg1, VideoTransitionParam jarg1_, String jarg2);
   public final static native String VideoTransitionParam_name_get(long jarg1, VideoTransitionParam jarg1_);
   public final static native void VideoTransitionParam_resource_id_set(long jarg1, VideoTransitionParam jarg1_, String jarg2);
   public final static native String VideoTransitionParam_resource_id_get(long jarg1, VideoTransitionParam jarg1_);
   /**
    * The wrapper clears its ownership flag before calling this, so it runs at most once per owned
    * address.
    */
   public final static native void delete_VideoTransitionParam(long jarg1);
}
