/*
 * Native accessors for the separate-audio struct, covering the audio name and path, the target
 * track index, two flags and the segment id, plus create, delete and upcast.
 */
package com.mimenix.middlebridge.swig;

public class VideoSeparateAudioParamModuleJNI {
    public static final native long VideoSeparateAudioParam_SWIGUpcast(long cPtr);

    public static final native String VideoSeparateAudioParam_audio_name_get(long cPtr, VideoSeparateAudioParam self);

    public static final native void VideoSeparateAudioParam_audio_name_set(long cPtr, VideoSeparateAudioParam self, String value);

    public static final native String VideoSeparateAudioParam_audio_path_get(long cPtr, VideoSeparateAudioParam self);

    public static final native void VideoSeparateAudioParam_audio_path_set(long cPtr, VideoSeparateAudioParam self, String value);

    /**
     * The index crosses as an int with no Java-side bounds check, so a negative or too-large value
     * reaches native code unchanged.
     */
    public static final native int VideoSeparateAudioParam_audio_target_track_index_get(long cPtr, VideoSeparateAudioParam self);

    public static final native void VideoSeparateAudioParam_audio_target_track_index_set(long cPtr, VideoSeparateAudioParam self, int value);

    /**
     * Both flags are plain booleans written straight into the native struct.
     */
    public static final native boolean VideoSeparateAudioParam_is_separate_get(long cPtr, VideoSeparateAudioParam self);

    public static final native void VideoSeparateAudioParam_is_separate_set(long cPtr, VideoSeparateAudioParam self, boolean value);

    public static final native boolean VideoSeparateAudioParam_need_insert_target_track_get(long cPtr, VideoSeparateAudioParam self);

    public static final native void VideoSeparateAudioParam_need_insert_target_track_set(long cPtr, VideoSeparateAudioParam self, boolean value);

    public static final native String VideoSeparateAudioParam_seg_id_get(long cPtr, VideoSeparateAudioParam self);

    public static final native void VideoSeparateAudioParam_seg_id_set(long cPtr, VideoSeparateAudioParam self, String value);

    /**
     * Valid only on an address from new_VideoSeparateAudioParam that has not yet been freed.
     */
    public static final native void delete_VideoSeparateAudioParam(long cPtr);

    public static final native long new_VideoSeparateAudioParam();
}
