/*
 * Declares the static native entry points through which Java reads, writes, creates and frees a
 * native VideoParam struct. Every accessor takes the raw address cPtr together with the VideoParam
 * wrapper for it. Reads and writes go straight to native memory, so cPtr must come from
 * new_VideoParam and must not yet have been passed to delete_VideoParam.
 */
package com.mimenix.middlebridge.swig;

public class VideoParamModuleJNI {
    /**
     * Returns the address that the parent wrapper's constructor receives when a VideoParam wrapper
     * is built around cPtr.
     */
    public static final native long VideoParam_SWIGUpcast(long cPtr);

    public static final native String VideoParam_category_id_get(long cPtr, VideoParam self);

    public static final native void VideoParam_category_id_set(long cPtr, VideoParam self, String value);

    public static final native String VideoParam_category_name_get(long cPtr, VideoParam self);

    public static final native void VideoParam_category_name_set(long cPtr, VideoParam self, String value);

    /**
     * Returns the address of the nested ClipParam rather than a Java object, so a caller has to
     * wrap it before use.
     */
    public static final native long VideoParam_clip_get(long cPtr, VideoParam self);

    /**
     * Takes the value twice, as its raw address and as its wrapper, so the native side gets the
     * struct to store along with the Java object that holds it.
     */
    public static final native void VideoParam_clip_set(long cPtr, VideoParam self, long valuePtr, ClipParam value);

    public static final native boolean VideoParam_copy_background_get(long cPtr, VideoParam self);

    public static final native void VideoParam_copy_background_set(long cPtr, VideoParam self, boolean value);

    public static final native long VideoParam_duration_get(long cPtr, VideoParam self);

    public static final native void VideoParam_duration_set(long cPtr, VideoParam self, long value);

    public static final native String VideoParam_formula_id_get(long cPtr, VideoParam self);

    public static final native void VideoParam_formula_id_set(long cPtr, VideoParam self, String value);

    public static final native boolean VideoParam_has_audio_get(long cPtr, VideoParam self);

    public static final native void VideoParam_has_audio_set(long cPtr, VideoParam self, boolean value);

    public static final native String VideoParam_material_id_get(long cPtr, VideoParam self);

    public static final native void VideoParam_material_id_set(long cPtr, VideoParam self, String value);

    public static final native String VideoParam_material_name_get(long cPtr, VideoParam self);

    public static final native void VideoParam_material_name_set(long cPtr, VideoParam self, String value);

    public static final native String VideoParam_path_get(long cPtr, VideoParam self);

    public static final native void VideoParam_path_set(long cPtr, VideoParam self, String value);

    /**
     * Like clip_get, this yields the raw address of the nested SizeParam.
     */
    public static final native long VideoParam_size_get(long cPtr, VideoParam self);

    public static final native void VideoParam_size_set(long cPtr, VideoParam self, long valuePtr, SizeParam value);

    public static final native long VideoParam_source_duration_get(long cPtr, VideoParam self);

    public static final native void VideoParam_source_duration_set(long cPtr, VideoParam self, long value);

    /**
     * The platform and type codes cross as plain ints, and nothing on the Java side limits their
     * range.
     */
    public static final native int VideoParam_source_platform_get(long cPtr, VideoParam self);

    public static final native void VideoParam_source_platform_set(long cPtr, VideoParam self, int value);

    public static final native long VideoParam_source_start_time_get(long cPtr, VideoParam self);

    public static final native void VideoParam_source_start_time_set(long cPtr, VideoParam self, long value);

    public static final native long VideoParam_start_time_get(long cPtr, VideoParam self);

    public static final native void VideoParam_start_time_set(long cPtr, VideoParam self, long value);

    public static final native int VideoParam_type_get(long cPtr, VideoParam self);

    public static final native void VideoParam_type_set(long cPtr, VideoParam self, int value);

    /**
     * Frees the struct at cPtr. Freeing the same address twice, or calling any accessor
     * afterwards, touches freed memory.
     */
    public static final native void delete_VideoParam(long cPtr);

    /**
     * Allocates a fresh struct and returns its address, which must later be passed to
     * delete_VideoParam once.
     */
    public static final native long new_VideoParam();
}
