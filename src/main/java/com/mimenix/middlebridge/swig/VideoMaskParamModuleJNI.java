/*
 * Declares the native accessors for VideoMaskParam's fields, plus its constructor, destructor and
 * upcast. Every field here is a primitive or a string, so each getter returns its value directly
 * and each setter copies a Java value in; none returns a nested struct pointer. The VideoMaskParam
 * argument travels with every raw pointer, so the wrapper stays reachable during the call.
 */
package com.mimenix.middlebridge.swig;

public class VideoMaskParamModuleJNI {
	public final static native long new_VideoMaskParam();
	/**
	 * center_x, center_y, width, height, round_corner, rotation and feather are doubles; nothing
	 * on the Java side checks their range.
	 */
	public final static native double VideoMaskParam_center_x_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_center_x_set(long jarg1, VideoMaskParam jarg1_, double jarg2);
	public final static native double VideoMaskParam_center_y_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_center_y_set(long jarg1, VideoMaskParam jarg1_, double jarg2);
	public final static native double VideoMaskParam_width_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_width_set(long jarg1, VideoMaskParam jarg1_, double jarg2);
	public final static native double VideoMaskParam_height_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_height_set(long jarg1, VideoMaskParam jarg1_, double jarg2);
	public final static native double VideoMaskParam_round_corner_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_round_corner_set(long jarg1, VideoMaskParam jarg1_, double jarg2);
	public final static native double VideoMaskParam_rotation_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_rotation_set(long jarg1, VideoMaskParam jarg1_, double jarg2);
	/**
	 * invert is a Java boolean passed straight through.
	 */
	public final static native boolean VideoMaskParam_invert_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_invert_set(long jarg1, VideoMaskParam jarg1_, boolean jarg2);
	public final static native double VideoMaskParam_feather_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_feather_set(long jarg1, VideoMaskParam jarg1_, double jarg2);
	/**
	 * name, resource_id, path and resource_type are strings; a null passed to a setter reaches
	 * native code as a null reference.
	 */
	public final static native String VideoMaskParam_name_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_name_set(long jarg1, VideoMaskParam jarg1_, String jarg2);
	public final static native String VideoMaskParam_resource_id_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_resource_id_set(long jarg1, VideoMaskParam jarg1_, String jarg2);
	public final static native String VideoMaskParam_path_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_path_set(long jarg1, VideoMaskParam jarg1_, String jarg2);
	public final static native String VideoMaskParam_resource_type_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_resource_type_set(long jarg1, VideoMaskParam jarg1_, String jarg2);
	/**
	 * aspect_ratio is its own double; nothing on the Java side derives it from width and height.
	 */
	public final static native double VideoMaskParam_aspect_ratio_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_aspect_ratio_set(long jarg1, VideoMaskParam jarg1_, double jarg2);
	/**
	 * is_auto_fill_keyframe and is_keyframe are separate booleans, each with its own get/set pair.
	 */
	public final static native boolean VideoMaskParam_is_auto_fill_keyframe_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_is_auto_fill_keyframe_set(long jarg1, VideoMaskParam jarg1_, boolean jarg2);
	/**
	 * keyframe_id is a string and keyframe_flags an int, both set independently of is_keyframe.
	 */
	public final static native String VideoMaskParam_keyframe_id_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_keyframe_id_set(long jarg1, VideoMaskParam jarg1_, String jarg2);
	public final static native boolean VideoMaskParam_is_keyframe_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_is_keyframe_set(long jarg1, VideoMaskParam jarg1_, boolean jarg2);
	public final static native int VideoMaskParam_keyframe_flags_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_keyframe_flags_set(long jarg1, VideoMaskParam jarg1_, int jarg2);
	/**
	 * seg_id is a string field, as it is in VideoFreezeParam.
	 */
	public final static native String VideoMaskParam_seg_id_get(long jarg1, VideoMaskParam jarg1_);
	public final static native void VideoMaskParam_seg_id_set(long jarg1, VideoMaskParam jarg1_, String jarg2);
	/**
	 * Frees the native mask; VideoMaskParam.delete calls it only while it still owns the memory.
	 */
	public final static native void delete_VideoMaskParam(long jarg1);
	/**
	 * Returns the ActionParam base pointer that VideoMaskParam's constructor hands to super.
	 */
	public final static native long VideoMaskParam_SWIGUpcast(long jarg1);
}
