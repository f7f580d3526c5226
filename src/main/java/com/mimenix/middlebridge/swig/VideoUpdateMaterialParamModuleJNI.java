/*
 * Declares the native functions behind VideoUpdateMaterialParam: allocation, upcast, destruction,
 * and get/set pairs for a list of segment ids, an inherit flag and a video parameter.
 */
package com.mimenix.middlebridge.swig;

public class VideoUpdateMaterialParamModuleJNI {
   public final static native long new_VideoUpdateMaterialParam();
   public final static native long VideoUpdateMaterialParam_SWIGUpcast(long jarg1);
   /**
    * Object-valued fields cross as a raw address plus its wrapper, and their getters return a bare
    * address the caller must wrap.
    */
   public final static native void VideoUpdateMaterialParam_seg_ids_set(long jarg1, VideoUpdateMaterialParam jarg1_, long jarg2, VectorOfString jarg2_);
   public final static native long VideoUpdateMaterialParam_seg_ids_get(long jarg1, VideoUpdateMaterialParam jarg1_);
   public final static native void VideoUpdateMaterialParam_is_inherit_set(long jarg1, VideoUpdateMaterialParam jarg1_, boolean jarg2);
   public final static native boolean VideoUpdateMaterialParam_is_inherit_get(long jarg1, VideoUpdateMaterialParam jarg1_);
   public final static native void VideoUpdateMaterialParam_video_set(long jarg1, VideoUpdateMaterialParam jarg1_, long jarg2, VideoParam jarg2_);
   public final static native long VideoUpdateMaterialParam_video_get(long jarg1, VideoUpdateMaterialParam jarg1_);
   public final static native void delete_VideoUpdateMaterialParam(long jarg1);
}
