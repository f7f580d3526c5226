/*
 * Lists the native getters and setters for the realtime-denoise struct, each addressed by cPtr
 * with its VideoRealtimeDenoiseParam wrapper alongside. The wrapper class calls only the upcast,
 * create and delete entries. The field accessors read and write native memory directly.
 */
package com.mimenix.middlebridge.swig;

public class VideoRealtimeDenoiseParamModuleJNI {
    /**
     * Maps the struct's address to the ActionParam address that the wrapper constructor passes to
     * super.
     */
    public static final native long VideoRealtimeDenoiseParam_SWIGUpcast(long cPtr);

    /**
     * Mode and rate both travel as doubles, so a caller sets the mode with a floating value rather
     * than an int.
     */
    public static final native double VideoRealtimeDenoiseParam_denoise_mode_get(long cPtr, VideoRealtimeDenoiseParam self);

    public static final native void VideoRealtimeDenoiseParam_denoise_mode_set(long cPtr, VideoRealtimeDenoiseParam self, double value);

    public static final native double VideoRealtimeDenoiseParam_denoise_rate_get(long cPtr, VideoRealtimeDenoiseParam self);

    public static final native void VideoRealtimeDenoiseParam_denoise_rate_set(long cPtr, VideoRealtimeDenoiseParam self, double value);

    public static final native boolean VideoRealtimeDenoiseParam_is_denoise_get(long cPtr, VideoRealtimeDenoiseParam self);

    public static final native void VideoRealtimeDenoiseParam_is_denoise_set(long cPtr, VideoRealtimeDenoiseParam self, boolean value);

    public static final native String VideoRealtimeDenoiseParam_path_get(long cPtr, VideoRealtimeDenoiseParam self);

    public static final native void VideoRealtimeDenoiseParam_path_set(long cPtr, VideoRealtimeDenoiseParam self, String value);

    public static final native String VideoRealtimeDenoiseParam_sami_name_get(long cPtr, VideoRealtimeDenoiseParam self);

    public static final native void VideoRealtimeDenoiseParam_sami_name_set(long cPtr, VideoRealtimeDenoiseParam self, String value);

    public static final native int VideoRealtimeDenoiseParam_sami_type_get(long cPtr, VideoRealtimeDenoiseParam self);

    public static final native void VideoRealtimeDenoiseParam_sami_type_set(long cPtr, VideoRealtimeDenoiseParam self, int value);

    public static final native String VideoRealtimeDenoiseParam_sami_version_get(long cPtr, VideoRealtimeDenoiseParam self);

    public static final native void VideoRealtimeDenoiseParam_sami_version_set(long cPtr, VideoRealtimeDenoiseParam self, String value);

    /**
     * Returns the address of the native string vector rather than a Java list, so reading the ids
     * needs a VectorOfString wrapper around it.
     */
    public static final native long VideoRealtimeDenoiseParam_seg_ids_get(long cPtr, VideoRealtimeDenoiseParam self);

    /**
     * Receives the vector twice, as its address and as its wrapper object.
     */
    public static final native void VideoRealtimeDenoiseParam_seg_ids_set(long cPtr, VideoRealtimeDenoiseParam self, long valuePtr, VectorOfString value);

    /**
     * Frees the struct. The wrapper's delete calls it only while it still owns the address.
     */
    public static final native void delete_VideoRealtimeDenoiseParam(long cPtr);

    public static final native long new_VideoRealtimeDenoiseParam();
}
