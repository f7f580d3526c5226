/*
 * Declares the native entry points behind VideoFreezeParam: a constructor and destructor, a
 * get/set pair for each field, and the upcast to the base class. Every accessor takes the raw
 * pointer together with the Java wrapper, so the wrapper stays reachable and is not finalized
 * while the native call runs.
 */
package com.mimenix.middlebridge.swig;

public class VideoFreezeParamModuleJNI {
	public final static native long new_VideoFreezeParam();
	/**
	 * Freeze time and duration cross in both directions as Java long values.
	 */
	public final static native long VideoFreezeParam_freeze_time_get(long jarg1, VideoFreezeParam jarg1_);
	public final static native void VideoFreezeParam_freeze_time_set(long jarg1, VideoFreezeParam jarg1_, long jarg2);
	public final static native long VideoFreezeParam_freeze_duration_get(long jarg1, VideoFreezeParam jarg1_);
	public final static native void VideoFreezeParam_freeze_duration_set(long jarg1, VideoFreezeParam jarg1_, long jarg2);
	/**
	 * The seg_id, photo name and photo path fields are passed as Java String.
	 */
	public final static native String VideoFreezeParam_seg_id_get(long jarg1, VideoFreezeParam jarg1_);
	public final static native void VideoFreezeParam_seg_id_set(long jarg1, VideoFreezeParam jarg1_, String jarg2);
	public final static native String VideoFreezeParam_freeze_photo_name_get(long jarg1, VideoFreezeParam jarg1_);
	public final static native void VideoFreezeParam_freeze_photo_name_set(long jarg1, VideoFreezeParam jarg1_, String jarg2);
	public final static native String VideoFreezeParam_freeze_photo_path_get(long jarg1, VideoFreezeParam jarg1_);
	public final static native void VideoFreezeParam_freeze_photo_path_set(long jarg1, VideoFreezeParam jarg1_, String jarg2);
	public final static native void delete_VideoFreezeParam(long jarg1);
	/**
	 * Maps the derived pointer to its ActionParam base pointer; the VideoFreezeParam constructor
	 * passes this result to super.
	 */
	public final static native long VideoFreezeParam_SWIGUpcast(long jarg1);
}
