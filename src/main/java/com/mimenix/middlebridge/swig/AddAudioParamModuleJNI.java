/*
 * Declares the native entry points behind an audio-adding action parameter: one call to create the
 * native object, one to destroy it, one to upcast it to its base type, and a get/set pair for each
 * field. Every accessor takes the object's native handle as a long, followed by its Java wrapper.
 * The caller must supply a live, nonzero handle, because nothing in this class checks it. Scalar
 * and string fields cross by value, while wave_points crosses as a further native handle. The
 * class keeps no fields of its own, so all state sits behind the handle.
 */
package com.mimenix.middlebridge.swig;

public class AddAudioParamModuleJNI {
  /**
   * Allocates a native object and returns its address as a long. Whoever keeps that value must
   * release it through delete_AddAudioParam exactly once, and must not pass it to any accessor
   * after that.
   */
  public static final native long new_AddAudioParam();

  public static final native void delete_AddAudioParam(long j);

  /**
   * Maps a handle to the address of the same object viewed as its base type. Sibling wrappers in
   * this package pass such a result to ActionParam's constructor and keep the original for their
   * own calls, so the two values must not be swapped.
   */
  public static final native long AddAudioParam_SWIGUpcast(long j);

  /**
   * Int fields such as type, mode, gear and source_platform_type cross as raw ints. This class
   * does not check their meaning or range.
   */
  public static final native int AddAudioParam_type_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_type_set(long j, AddAudioParam addAudioParam, int i);

  public static final native int AddAudioParam_target_track_index_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_target_track_index_set(long j, AddAudioParam addAudioParam, int i);

  /**
   * String getters return a Java String built from the native field, and string setters pass a
   * Java String in. Whether null is accepted is decided on the native side.
   */
  public static final native String AddAudioParam_audio_category_id_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_audio_category_id_set(long j, AddAudioParam addAudioParam, String str);

  public static final native String AddAudioParam_audio_category_title_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_audio_category_title_set(long j, AddAudioParam addAudioParam, String str);

  /**
   * Duration and time fields cross as 64-bit longs, so values beyond int range are not truncated.
   * This class does not fix their units.
   */
  public static final native long AddAudioParam_duration_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_duration_set(long j, AddAudioParam addAudioParam, long j2);

  public static final native long AddAudioParam_duration_limit_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_duration_limit_set(long j, AddAudioParam addAudioParam, long j2);

  public static final native boolean AddAudioParam_extrack_music_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_extrack_music_set(long j, AddAudioParam addAudioParam, boolean z);

  public static final native String AddAudioParam_audio_id_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_audio_id_set(long j, AddAudioParam addAudioParam, String str);

  public static final native String AddAudioParam_audio_path_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_audio_path_set(long j, AddAudioParam addAudioParam, String str);

  public static final native int AddAudioParam_mode_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_mode_set(long j, AddAudioParam addAudioParam, int i);

  public static final native String AddAudioParam_beat_url_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_beat_url_set(long j, AddAudioParam addAudioParam, String str);

  public static final native String AddAudioParam_beat_path_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_beat_path_set(long j, AddAudioParam addAudioParam, String str);

  public static final native String AddAudioParam_melody_url_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_melody_url_set(long j, AddAudioParam addAudioParam, String str);

  public static final native String AddAudioParam_melody_path_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_melody_path_set(long j, AddAudioParam addAudioParam, String str);

  public static final native double AddAudioParam_music_beat_percent_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_music_beat_percent_set(long j, AddAudioParam addAudioParam, double d);

  public static final native String AddAudioParam_audio_title_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_audio_title_set(long j, AddAudioParam addAudioParam, String str);

  /**
   * Returns a long handle to the native vector of doubles instead of a Java array. A caller has to
   * wrap that handle before it can read any points.
   */
  public static final native long AddAudioParam_wave_points_get(long j, AddAudioParam addAudioParam);

  /**
   * Receives the new vector twice, as handle j2 and as its VectorOfDouble wrapper, in the same
   * handle-plus-wrapper form used for the owning object.
   */
  public static final native void AddAudioParam_wave_points_set(long j, AddAudioParam addAudioParam, long j2, VectorOfDouble vectorOfDouble);

  public static final native boolean AddAudioParam_need_insert_target_track_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_need_insert_target_track_set(long j, AddAudioParam addAudioParam, boolean z);

  public static final native String AddAudioParam_formula_id_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_formula_id_set(long j, AddAudioParam addAudioParam, String str);

  public static final native int AddAudioParam_gear_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_gear_set(long j, AddAudioParam addAudioParam, int i);

  public static final native long AddAudioParam_start_time_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_start_time_set(long j, AddAudioParam addAudioParam, long j2);

  public static final native long AddAudioParam_source_duration_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_source_duration_set(long j, AddAudioParam addAudioParam, long j2);

  public static final native long AddAudioParam_source_start_time_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_source_start_time_set(long j, AddAudioParam addAudioParam, long j2);

  public static final native int AddAudioParam_source_platform_type_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_source_platform_type_set(long j, AddAudioParam addAudioParam, int i);

  public static final native String AddAudioParam_preview_placeholder_photo_path_get(long j, AddAudioParam addAudioParam);

  public static final native void AddAudioParam_preview_placeholder_photo_path_set(long j, AddAudioParam addAudioParam, String str);
}
