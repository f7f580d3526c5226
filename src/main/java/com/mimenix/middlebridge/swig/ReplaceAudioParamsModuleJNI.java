/*
 * Declares native access to the audio replacement parameter. Each accessor takes the object's
 * address plus the Java object: duration is a long, the music category title, music id, music
 * name, path and segment id are Strings, and the source and target time ranges cross as native
 * addresses of TimeRangeParam objects. Constructor, destructor and base upcast complete the set.
 */
package com.mimenix.middlebridge.swig;

public class ReplaceAudioParamsModuleJNI {
    public static final native long ReplaceAudioParams_SWIGUpcast(long j);

    /**
     * Duration is read as a plain long; no unit is fixed on the Java side.
     */
    public static final native long ReplaceAudioParams_duration_get(long j, ReplaceAudioParams replaceAudioParams);

    public static final native void ReplaceAudioParams_duration_set(long j, ReplaceAudioParams replaceAudioParams, long j2);

    public static final native String ReplaceAudioParams_music_category_title_get(long j, ReplaceAudioParams replaceAudioParams);

    public static final native void ReplaceAudioParams_music_category_title_set(long j, ReplaceAudioParams replaceAudioParams, String str);

    public static final native String ReplaceAudioParams_music_id_get(long j, ReplaceAudioParams replaceAudioParams);

    public static final native void ReplaceAudioParams_music_id_set(long j, ReplaceAudioParams replaceAudioParams, String str);

    public static final native String ReplaceAudioParams_music_name_get(long j, ReplaceAudioParams replaceAudioParams);

    public static final native void ReplaceAudioParams_music_name_set(long j, ReplaceAudioParams replaceAudioParams, String str);

    public static final native String ReplaceAudioParams_path_get(long j, ReplaceAudioParams replaceAudioParams);

    public static final native void ReplaceAudioParams_path_set(long j, ReplaceAudioParams replaceAudioParams, String str);

    public static final native String ReplaceAudioParams_seg_id_get(long j, ReplaceAudioParams replaceAudioParams);

    public static final native void ReplaceAudioParams_seg_id_set(long j, ReplaceAudioParams replaceAudioParams, String str);

    /**
     * Returns the native address of the source time range, which must be wrapped as a
     * TimeRangeParam before its fields can be read.
     */
    public static final native long ReplaceAudioParams_source_time_get(long j, ReplaceAudioParams replaceAudioParams);

    /**
     * The setter takes the range's raw address in j2 together with its TimeRangeParam wrapper.
     */
    public static final native void ReplaceAudioParams_source_time_set(long j, ReplaceAudioParams replaceAudioParams, long j2, TimeRangeParam timeRangeParam);

    /**
     * Like the source time, the target time range comes back as a native address.
     */
    public static final native long ReplaceAudioParams_target_time_get(long j, ReplaceAudioParams replaceAudioParams);

    public static final native void ReplaceAudioParams_target_time_set(long j, ReplaceAudioParams replaceAudioParams, long j2, TimeRangeParam timeRangeParam);

    public static final native void delete_ReplaceAudioParams(long j);

    public static final native long new_ReplaceAudioParams();
}
