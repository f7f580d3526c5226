/*
 * Native entry points for the matting-toggle parameter object. The seg_ids getter returns the
 * address of a native string vector, and the setter takes a vector address together with its
 * VectorOfString wrapper; is_ai_matting_enable is a plain boolean.
 */
package com.mimenix.middlebridge.swig;

public class VideoAiMattingToggleParamModuleJNI {
  public final static native long new_VideoAiMattingToggleParam();
  public final static native void delete_VideoAiMattingToggleParam(long jarg1);
  public final static native long VideoAiMattingToggleParam_seg_ids_get(long jarg1, VideoAiMattingToggleParam jarg1_);
  public final static native void VideoAiMattingToggleParam_seg_ids_set(long jarg1, VideoAiMattingToggleParam jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native boolean VideoAiMattingToggleParam_is_ai_matting_enable_get(long jarg1, VideoAiMattingToggleParam jarg1_);
  public final static native void VideoAiMattingToggleParam_is_ai_matting_enable_set(long jarg1, VideoAiMattingToggleParam jarg1_, boolean value);
  public final static native long VideoAiMattingToggleParam_SWIGUpcast(long jarg1);
}
