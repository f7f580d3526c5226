package com.mimenix.middlebridge.swig;

/**
 * Native JNI bindings for the vector, video, video tracking and draft-related wrapper classes,
 * including their getters, setters and delete functions.
 */
public class LVVEModuleJNI {

  /**
   * Every binding in this class takes the native object's address as a long first argument. Where
   * the Java wrapper is also passed, it keeps that wrapper reachable for the length of the call,
   * so its finalizer or cleanup cannot free the native object while native code is still using it.
   * The index is an int, and the element is passed both as its native address and as its wrapper.
   */
  public final static native void VectorOfVideoInfo_doAdd__SWIG_1(long jarg1, VectorOfVideoInfo jarg1_, int jarg2, long jarg3, VideoInfo jarg3_);
  /**
   * The returned long is the native address of the element at the index, not a copy of its fields.
   * The caller wraps it, and the wrapper must not outlive the vector that holds it.
   */
  public final static native long VectorOfVideoInfo_doGet(long jarg1, VectorOfVideoInfo jarg1_, int jarg2);
  /**
   * Returns the native address of the removed element. Whether the caller must then free it
   * depends on how the Java wrapper constructs the result.
   */
  public final static native long VectorOfVideoInfo_doRemove(long jarg1, VectorOfVideoInfo jarg1_, int jarg2);
  /**
   * Removes the elements in an index range. The bounds follow the start-inclusive, end-exclusive
   * convention of java.util.AbstractList.removeRange, which the wrapper class is expected to
   * mirror.
   */
  public final static native void VectorOfVideoInfo_doRemoveRange(long jarg1, VectorOfVideoInfo jarg1_, int jarg2, int jarg3);
  /**
   * Replaces the element at the index and returns the native address of the value that was there
   * before, as java.util.List.set does.
   */
  public final static native long VectorOfVideoInfo_doSet(long jarg1, VectorOfVideoInfo jarg1_, int jarg2, long jarg3, VideoInfo jarg3_);
  /**
   * The size is reported as an int, so the wrapper can expose it directly through
   * java.util.List.size.
   */
  public final static native int VectorOfVideoInfo_doSize(long jarg1, VectorOfVideoInfo jarg1_);
  public final static native boolean VectorOfVideoInfo_isEmpty(long jarg1, VectorOfVideoInfo jarg1_);
  /**
   * The capacity is passed as a long because the native side uses an unsigned size type. Passing a
   * negative value would wrap around to a very large request.
   */
  public final static native void VectorOfVideoInfo_reserve(long jarg1, VectorOfVideoInfo jarg1_, long jarg2);

  /**
   * The capacity comes back as a long for the same unsigned-size reason as reserve.
   */
  public final static native long VectorParams_capacity(long jarg1, VectorParams jarg1_);
  public final static native void VectorParams_clear(long jarg1, VectorParams jarg1_);
  /**
   * This overload appends the element at the end. The overload below takes an index and inserts
   * the element at that position instead.
   */
  public final static native void VectorParams_doAdd__SWIG_0(long jarg1, VectorParams jarg1_, long jarg2, PairParam jarg2_);
  /**
   * Inserts the element before the given index, shifting later elements up. This is the indexed
   * counterpart of the append overload above.
   */
  public final static native void VectorParams_doAdd__SWIG_1(long jarg1, VectorParams jarg1_, int jarg2, long jarg3, PairParam jarg3_);
  public final static native long VectorParams_doGet(long jarg1, VectorParams jarg1_, int jarg2);
  public final static native long VectorParams_doRemove(long jarg1, VectorParams jarg1_, int jarg2);
  public final static native void VectorParams_doRemoveRange(long jarg1, VectorParams jarg1_, int jarg2, int jarg3);
  public final static native long VectorParams_doSet(long jarg1, VectorParams jarg1_, int jarg2, long jarg3, PairParam jarg3_);
  public final static native int VectorParams_doSize(long jarg1, VectorParams jarg1_);
  public final static native boolean VectorParams_isEmpty(long jarg1, VectorParams jarg1_);
  public final static native void VectorParams_reserve(long jarg1, VectorParams jarg1_, long jarg2);

  /**
   * The VideoInfo accessors read and write plain numeric fields directly on the native struct,
   * with no copy kept on the Java side. The codec, hdr and rotation fields are ints whose meaning
   * is defined natively.
   */
  public final static native int VideoInfo_bitrate_get(long jarg1, VideoInfo jarg1_);
  public final static native void VideoInfo_bitrate_set(long jarg1, VideoInfo jarg1_, int jarg2);
  public final static native int VideoInfo_codec_get(long jarg1, VideoInfo jarg1_);
  public final static native void VideoInfo_codec_set(long jarg1, VideoInfo jarg1_, int jarg2);
  /**
   * The duration is the only long field in VideoInfo. Read it into a long rather than an int, or
   * values above Integer.MAX_VALUE are lost.
   */
  public final static native long VideoInfo_duration_get(long jarg1, VideoInfo jarg1_);
  public final static native void VideoInfo_duration_set(long jarg1, VideoInfo jarg1_, long jarg2);
  public final static native int VideoInfo_fps_get(long jarg1, VideoInfo jarg1_);
  public final static native void VideoInfo_fps_set(long jarg1, VideoInfo jarg1_, int jarg2);
  public final static native int VideoInfo_hdr_get(long jarg1, VideoInfo jarg1_);
  public final static native void VideoInfo_hdr_set(long jarg1, VideoInfo jarg1_, int jarg2);
  public final static native int VideoInfo_height_get(long jarg1, VideoInfo jarg1_);
  public final static native void VideoInfo_height_set(long jarg1, VideoInfo jarg1_, int jarg2);
  public final static native int VideoInfo_rotation_get(long jarg1, VideoInfo jarg1_);
  public final static native void VideoInfo_rotation_set(long jarg1, VideoInfo jarg1_, int jarg2);
  public final static native int VideoInfo_width_get(long jarg1, VideoInfo jarg1_);
  public final static native void VideoInfo_width_set(long jarg1, VideoInfo jarg1_, int jarg2);

  /**
   * The tracking box is stored as doubles: a center plus a width, height and rotation. A setter
   * changes only the one field it names and leaves the others untouched.
   */
  public final static native double VideoTracking_center_x_get(long jarg1, VideoTracking jarg1_);
  public final static native void VideoTracking_center_x_set(long jarg1, VideoTracking jarg1_, double jarg2);
  public final static native double VideoTracking_center_y_get(long jarg1, VideoTracking jarg1_);
  public final static native void VideoTracking_center_y_set(long jarg1, VideoTracking jarg1_, double jarg2);
  public final static native double VideoTracking_height_get(long jarg1, VideoTracking jarg1_);
  public final static native void VideoTracking_height_set(long jarg1, VideoTracking jarg1_, double jarg2);
  public final static native double VideoTracking_rotation_get(long jarg1, VideoTracking jarg1_);
  public final static native void VideoTracking_rotation_set(long jarg1, VideoTracking jarg1_, double jarg2);
  public final static native double VideoTracking_width_get(long jarg1, VideoTracking jarg1_);
  public final static native void VideoTracking_width_set(long jarg1, VideoTracking jarg1_, double jarg2);

  public final static native boolean Video_Adjust_enable_skin_tone_correction_get(long jarg1, Video.Adjust jarg1_);
  public final static native void Video_Adjust_enable_skin_tone_correction_set(long jarg1, Video.Adjust jarg1_, boolean jarg2);
  /**
   * String getters return a new Java String converted from the native value, so changing the
   * returned String does not change the native field. Setters convert the given String into native
   * storage.
   */
  public final static native String Video_Adjust_path_get(long jarg1, Video.Adjust jarg1_);
  public final static native void Video_Adjust_path_set(long jarg1, Video.Adjust jarg1_, String jarg2);
  public final static native int Video_Adjust_render_index_get(long jarg1, Video.Adjust jarg1_);
  public final static native void Video_Adjust_render_index_set(long jarg1, Video.Adjust jarg1_, int jarg2);
  public final static native double Video_Adjust_strength_get(long jarg1, Video.Adjust jarg1_);
  public final static native void Video_Adjust_strength_set(long jarg1, Video.Adjust jarg1_, double jarg2);
  public final static native String Video_Adjust_version_get(long jarg1, Video.Adjust jarg1_);
  public final static native void Video_Adjust_version_set(long jarg1, Video.Adjust jarg1_, String jarg2);

  public final static native String Video_Animation_path_get(long jarg1, Video.Animation jarg1_);
  public final static native void Video_Animation_path_set(long jarg1, Video.Animation jarg1_, String jarg2);
  /**
   * Returns the native address of the time_range member, which belongs to the Animation. The
   * wrapper built on this address must not be deleted on its own, and must not be used after the
   * Animation is freed.
   */
  public final static native long Video_Animation_time_range_get(long jarg1, Video.Animation jarg1_);
  /**
   * Copies the given AdapterTimeRange into the member. The argument stays owned by the caller.
   */
  public final static native void Video_Animation_time_range_set(long jarg1, Video.Animation jarg1_, long jarg2, AdapterTimeRange jarg2_);
  public final static native int Video_Animation_type_get(long jarg1, Video.Animation jarg1_);
  public final static native void Video_Animation_type_set(long jarg1, Video.Animation jarg1_, int jarg2);

  public final static native double Video_Background_blur_strength_get(long jarg1, Video.Background jarg1_);
  public final static native void Video_Background_blur_strength_set(long jarg1, Video.Background jarg1_, double jarg2);
  public final static native String Video_Background_color_get(long jarg1, Video.Background jarg1_);
  public final static native void Video_Background_color_set(long jarg1, Video.Background jarg1_, String jarg2);
  public final static native String Video_Background_image_path_get(long jarg1, Video.Background jarg1_);
  public final static native void Video_Background_image_path_set(long jarg1, Video.Background jarg1_, String jarg2);
  public final static native int Video_Background_type_get(long jarg1, Video.Background jarg1_);
  public final static native void Video_Background_type_set(long jarg1, Video.Background jarg1_, int jarg2);

  public final static native String Video_Chroma_color_get(long jarg1, Video.Chroma jarg1_);
  public final static native void Video_Chroma_color_set(long jarg1, Video.Chroma jarg1_, String jarg2);
  public final static native double Video_Chroma_intensity_get(long jarg1, Video.Chroma jarg1_);
  public final static native void Video_Chroma_intensity_set(long jarg1, Video.Chroma jarg1_, double jarg2);
  public final static native String Video_Chroma_path_get(long jarg1, Video.Chroma jarg1_);
  public final static native void Video_Chroma_path_set(long jarg1, Video.Chroma jarg1_, String jarg2);
  public final static native double Video_Chroma_shadow_get(long jarg1, Video.Chroma jarg1_);
  public final static native void Video_Chroma_shadow_set(long jarg1, Video.Chroma jarg1_, double jarg2);

  /**
   * Each curve getter returns the native address of a VectorOfDouble member owned by the
   * ColorCurves object. Edits made through that wrapper change the curve in place.
   */
  public final static native long Video_ColorCurves_blue_get(long jarg1, Video.ColorCurves jarg1_);
  /**
   * Assigns a whole curve at once by copying the passed vector into the member.
   */
  public final static native void Video_ColorCurves_blue_set(long jarg1, Video.ColorCurves jarg1_, long jarg2, VectorOfDouble jarg2_);
  public final static native long Video_ColorCurves_green_get(long jarg1, Video.ColorCurves jarg1_);
  public final static native void Video_ColorCurves_green_set(long jarg1, Video.ColorCurves jarg1_, long jarg2, VectorOfDouble jarg2_);
  public final static native long Video_ColorCurves_luma_get(long jarg1, Video.ColorCurves jarg1_);
  public final static native void Video_ColorCurves_luma_set(long jarg1, Video.ColorCurves jarg1_, long jarg2, VectorOfDouble jarg2_);
  public final static native String Video_ColorCurves_path_get(long jarg1, Video.ColorCurves jarg1_);
  public final static native void Video_ColorCurves_path_set(long jarg1, Video.ColorCurves jarg1_, String jarg2);
  public final static native long Video_ColorCurves_red_get(long jarg1, Video.ColorCurves jarg1_);
  public final static native void Video_ColorCurves_red_set(long jarg1, Video.ColorCurves jarg1_, long jarg2, VectorOfDouble jarg2_);

  /**
   * The crop is described by four corner Points, each returned by the address of the member inside
   * the Crop.
   */
  public final static native long Video_Crop_left_bottom_point_get(long jarg1, Video.Crop jarg1_);
  public final static native void Video_Crop_left_bottom_point_set(long jarg1, Video.Crop jarg1_, long jarg2, Point jarg2_);
  public final static native long Video_Crop_left_top_point_get(long jarg1, Video.Crop jarg1_);
  public final static native void Video_Crop_left_top_point_set(long jarg1, Video.Crop jarg1_, long jarg2, Point jarg2_);
  public final static native long Video_Crop_right_bottom_point_get(long jarg1, Video.Crop jarg1_);
  public final static native void Video_Crop_right_bottom_point_set(long jarg1, Video.Crop jarg1_, long jarg2, Point jarg2_);
  public final static native long Video_Crop_right_top_point_get(long jarg1, Video.Crop jarg1_);
  public final static native void Video_Crop_right_top_point_set(long jarg1, Video.Crop jarg1_, long jarg2, Point jarg2_);

  public final static native long Video_Effect_apply_time_range_get(long jarg1, Video.Effect jarg1_);
  public final static native void Video_Effect_apply_time_range_set(long jarg1, Video.Effect jarg1_, long jarg2, AdapterTimeRange jarg2_);
  /**
   * extra_params is passed as a bare long with no wrapper argument. Its type is handled only by
   * the Java class that wraps it.
   */
  public final static native long Video_Effect_extra_params_get(long jarg1, Video.Effect jarg1_);
  /**
   * Takes a native address without a wrapper reference. The caller must keep the source object
   * alive until this call returns.
   */
  public final static native void Video_Effect_extra_params_set(long jarg1, Video.Effect jarg1_, long jarg2);
  public final static native String Video_Effect_path_get(long jarg1, Video.Effect jarg1_);
  public final static native void Video_Effect_path_set(long jarg1, Video.Effect jarg1_, String jarg2);
  public final static native double Video_Effect_strength_get(long jarg1, Video.Effect jarg1_);
  public final static native void Video_Effect_strength_set(long jarg1, Video.Effect jarg1_, double jarg2);
  public final static native long Video_Effect_time_range_get(long jarg1, Video.Effect jarg1_);
  public final static native void Video_Effect_time_range_set(long jarg1, Video.Effect jarg1_, long jarg2, AdapterTimeRange jarg2_);

  public final static native long Video_Figure_extra_params_get(long jarg1, Video.Figure jarg1_);
  /**
   * Uses the same bare-address convention as Video_Effect_extra_params_set.
   */
  public final static native void Video_Figure_extra_params_set(long jarg1, Video.Figure jarg1_, long jarg2);
  public final static native String Video_Figure_path_get(long jarg1, Video.Figure jarg1_);
  public final static native void Video_Figure_path_set(long jarg1, Video.Figure jarg1_, String jarg2);
  public final static native String Video_Figure_resource_id_get(long jarg1, Video.Figure jarg1_);
  public final static native void Video_Figure_resource_id_set(long jarg1, Video.Figure jarg1_, String jarg2);
  public final static native double Video_Figure_strength_get(long jarg1, Video.Figure jarg1_);
  public final static native void Video_Figure_strength_set(long jarg1, Video.Figure jarg1_, double jarg2);
  public final static native int Video_Figure_sub_type_get(long jarg1, Video.Figure jarg1_);
  public final static native void Video_Figure_sub_type_set(long jarg1, Video.Figure jarg1_, int jarg2);

  public final static native int Video_Hsl_HslItem_hsl_color_type_get(long jarg1, Video.Hsl.HslItem jarg1_);
  public final static native void Video_Hsl_HslItem_hsl_color_type_set(long jarg1, Video.Hsl.HslItem jarg1_, int jarg2);
  public final static native int Video_Hsl_HslItem_hue_get(long jarg1, Video.Hsl.HslItem jarg1_);
  public final static native void Video_Hsl_HslItem_hue_set(long jarg1, Video.Hsl.HslItem jarg1_, int jarg2);
  public final static native int Video_Hsl_HslItem_lightness_get(long jarg1, Video.Hsl.HslItem jarg1_);
  public final static native void Video_Hsl_HslItem_lightness_set(long jarg1, Video.Hsl.HslItem jarg1_, int jarg2);
  public final static native int Video_Hsl_HslItem_saturation_get(long jarg1, Video.Hsl.HslItem jarg1_);
  public final static native void Video_Hsl_HslItem_saturation_set(long jarg1, Video.Hsl.HslItem jarg1_, int jarg2);

  /**
   * Returns the address of the Hsl params container that holds the HslItem entries, which are
   * owned by the Hsl object.
   */
  public final static native long Video_Hsl_params_get(long jarg1, Video.Hsl jarg1_);
  /**
   * Takes a native address with no wrapper argument, so the caller must keep the source object
   * reachable until this call returns.
   */
  public final static native void Video_Hsl_params_set(long jarg1, Video.Hsl jarg1_, long jarg2);
  public final static native String Video_Hsl_version_get(long jarg1, Video.Hsl jarg1_);
  public final static native void Video_Hsl_version_set(long jarg1, Video.Hsl jarg1_, String jarg2);

  public final static native double Video_Mask_aspect_ratio_get(long jarg1, Video.Mask jarg1_);
  public final static native void Video_Mask_aspect_ratio_set(long jarg1, Video.Mask jarg1_, double jarg2);
  public final static native double Video_Mask_center_x_get(long jarg1, Video.Mask jarg1_);
  public final static native void Video_Mask_center_x_set(long jarg1, Video.Mask jarg1_, double jarg2);
  public final static native double Video_Mask_center_y_get(long jarg1, Video.Mask jarg1_);
  public final static native void Video_Mask_center_y_set(long jarg1, Video.Mask jarg1_, double jarg2);
  public final static native double Video_Mask_feather_get(long jarg1, Video.Mask jarg1_);
  public final static native void Video_Mask_feather_set(long jarg1, Video.Mask jarg1_, double jarg2);
  public final static native boolean Video_Mask_geometric_shape_get(long jarg1, Video.Mask jarg1_);
  public final static native void Video_Mask_geometric_shape_set(long jarg1, Video.Mask jarg1_, boolean jarg2);
  public final static native double Video_Mask_height_get(long jarg1, Video.Mask jarg1_);
  public final static native void Video_Mask_height_set(long jarg1, Video.Mask jarg1_, double jarg2);
  public final static native boolean Video_Mask_invert_get(long jarg1, Video.Mask jarg1_);
  public final static native void Video_Mask_invert_set(long jarg1, Video.Mask jarg1_, boolean jarg2);
  public final static native String Video_Mask_path_get(long jarg1, Video.Mask jarg1_);
  public final static native void Video_Mask_path_set(long jarg1, Video.Mask jarg1_, String jarg2);
  public final static native double Video_Mask_rotation_get(long jarg1, Video.Mask jarg1_);
  public final static native void Video_Mask_rotation_set(long jarg1, Video.Mask jarg1_, double jarg2);
  public final static native double Video_Mask_round_corner_get(long jarg1, Video.Mask jarg1_);
  public final static native void Video_Mask_round_corner_set(long jarg1, Video.Mask jarg1_, double jarg2);
  public final static native double Video_Mask_width_get(long jarg1, Video.Mask jarg1_);
  public final static native void Video_Mask_width_set(long jarg1, Video.Mask jarg1_, double jarg2);

  public final static native double Video_Reshape_cheekbone_strength_get(long jarg1, Video.Reshape jarg1_);
  public final static native void Video_Reshape_cheekbone_strength_set(long jarg1, Video.Reshape jarg1_, double jarg2);
  public final static native double Video_Reshape_eye_strength_get(long jarg1, Video.Reshape jarg1_);
  public final static native void Video_Reshape_eye_strength_set(long jarg1, Video.Reshape jarg1_, double jarg2);
  public final static native String Video_Reshape_path_get(long jarg1, Video.Reshape jarg1_);
  public final static native void Video_Reshape_path_set(long jarg1, Video.Reshape jarg1_, String jarg2);

  /**
   * The stable width and height are longs on this side, unlike the int fields of VideoInfo.
   */
  public final static native long Video_Stable_height_get(long jarg1, Video.Stable jarg1_);
  public final static native void Video_Stable_height_set(long jarg1, Video.Stable jarg1_, long jarg2);
  /**
   * Both stabilization matrices are carried as Strings. Their format is defined only by the native
   * code that produces and reads them.
   */
  public final static native String Video_Stable_pts_matrix_get(long jarg1, Video.Stable jarg1_);
  public final static native void Video_Stable_pts_matrix_set(long jarg1, Video.Stable jarg1_, String jarg2);
  public final static native int Video_Stable_stable_level_get(long jarg1, Video.Stable jarg1_);
  public final static native void Video_Stable_stable_level_set(long jarg1, Video.Stable jarg1_, int jarg2);
  public final static native String Video_Stable_video_stab_matrix_get(long jarg1, Video.Stable jarg1_);
  public final static native void Video_Stable_video_stab_matrix_set(long jarg1, Video.Stable jarg1_, String jarg2);
  public final static native long Video_Stable_width_get(long jarg1, Video.Stable jarg1_);
  public final static native void Video_Stable_width_set(long jarg1, Video.Stable jarg1_, long jarg2);

  /**
   * The transition duration is a long. Use long arithmetic when combining it with time-range
   * values.
   */
  public final static native long Video_Transition_duration_get(long jarg1, Video.Transition jarg1_);
  public final static native void Video_Transition_duration_set(long jarg1, Video.Transition jarg1_, long jarg2);
  public final static native boolean Video_Transition_is_overlap_get(long jarg1, Video.Transition jarg1_);
  public final static native void Video_Transition_is_overlap_set(long jarg1, Video.Transition jarg1_, boolean jarg2);
  public final static native String Video_Transition_path_get(long jarg1, Video.Transition jarg1_);
  public final static native void Video_Transition_path_set(long jarg1, Video.Transition jarg1_, String jarg2);

  public final static native String Video_avFileInfo_get(long jarg1, Video jarg1_);
  public final static native void Video_avFileInfo_set(long jarg1, Video jarg1_, String jarg2);
  public final static native boolean Video_has_audio_get(long jarg1, Video jarg1_);
  public final static native void Video_has_audio_set(long jarg1, Video jarg1_, boolean jarg2);
  public final static native boolean Video_has_reversed_get(long jarg1, Video jarg1_);
  public final static native void Video_has_reversed_set(long jarg1, Video jarg1_, boolean jarg2);
  public final static native String Video_material_id_get(long jarg1, Video jarg1_);
  public final static native void Video_material_id_set(long jarg1, Video jarg1_, String jarg2);
  public final static native String Video_path_get(long jarg1, Video jarg1_);
  public final static native void Video_path_set(long jarg1, Video jarg1_, String jarg2);
  public final static native int Video_render_index_get(long jarg1, Video jarg1_);
  public final static native void Video_render_index_set(long jarg1, Video jarg1_, int jarg2);
  public final static native String Video_segment_id_get(long jarg1, Video jarg1_);
  public final static native void Video_segment_id_set(long jarg1, Video jarg1_, String jarg2);
  /**
   * Returns the address of the Size member inside the Video.
   */
  public final static native long Video_size_get(long jarg1, Video jarg1_);
  public final static native void Video_size_set(long jarg1, Video jarg1_, long jarg2, Size jarg2_);
  /**
   * The source and target time ranges are separate members. Setting one never changes the other.
   */
  public final static native long Video_source_time_range_get(long jarg1, Video jarg1_);
  public final static native void Video_source_time_range_set(long jarg1, Video jarg1_, long jarg2, AdapterTimeRange jarg2_);
  public final static native long Video_target_time_range_get(long jarg1, Video jarg1_);
  public final static native void Video_target_time_range_set(long jarg1, Video jarg1_, long jarg2, AdapterTimeRange jarg2_);
  public final static native int Video_type_get(long jarg1, Video jarg1_);
  public final static native void Video_type_set(long jarg1, Video jarg1_, int jarg2);

  /**
   * Passing true makes the native side own the Java listener, and passing false hands ownership
   * back to Java. Ownership must be set correctly, or the listener may be freed twice or never
   * freed at all.
   */
  public final static native void VoiceActivityDetectionListener_change_ownership(VoiceActivityDetectionListener obj, long cptr, boolean take_or_release);
  /**
   * Links the Java listener to its native director object so that native callbacks reach the Java
   * override. mem_own says whether Java frees the native object, and weak_global says whether the
   * link holds the Java object by a weak global reference, so the listener can still be
   * garbage-collected.
   */
  public final static native void VoiceActivityDetectionListener_director_connect(VoiceActivityDetectionListener obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * A virtual dispatch to onVoiceActivityDetection. For a Java subclass connected as a director,
   * this can call back into the Java override.
   */
  public final static native void VoiceActivityDetectionListener_onVoiceActivityDetection(long jarg1, VoiceActivityDetectionListener jarg1_, float jarg2);
  /**
   * Calls the base native implementation directly, skipping any Java override. The wrapper uses it
   * when the Java class does not override the method, which prevents infinite recursion between
   * the Java and native sides.
   */
  public final static native void VoiceActivityDetectionListener_onVoiceActivityDetectionSwigExplicitVoiceActivityDetectionListener(long jarg1, VoiceActivityDetectionListener jarg1_, float jarg2);

  /**
   * Takes only the draft's native address, so the caller must make sure that address is still
   * valid when it calls this.
   */
  public final static native void closeDraft(long jarg1);
  /**
   * Returns the native address of a newly produced result. The wrapper that receives it decides
   * who owns and frees it.
   */
  public final static native long convertFromArticleVideoDraft(long jarg1, Draft jarg1_);
  public final static native long convertFromArticleVideoDraftToJson(long jarg1, Draft jarg1_);
  /**
   * Returns a native address with no wrapper argument. A null address, 0, must be checked before
   * the result is wrapped.
   */
  public final static native long createEmptyDraft();
  public final static native long createSession();
  /**
   * All three arguments are bare native addresses, so each object they point to must stay alive
   * for the duration of the call.
   */
  public final static native long createSingleReousrcePlayer(long jarg1, long jarg2, long jarg3);
  /**
   * The String is converted into native storage for the duration of the call. The long is a native
   * address.
   */
  public final static native long create_action(String jarg1, long jarg2);
  /**
   * The boolean is passed straight through to the native deep copy. The returned address refers to
   * a new object, separate from the source draft.
   */
  public final static native long deepCopy(long jarg1, Draft jarg1_, boolean jarg2);
  /**
   * Each delete_ function frees the native object at the given address. Call it at most once per
   * address, and only for objects the Java side owns. After the call, the wrapper must clear its
   * pointer so it is not freed again or used after being freed.
   */
  public final static native void delete_AdapterTimeRange(long jarg1);
  public final static native void delete_AlgorithmProgressCallbackWrapper(long jarg1);
  public final static native void delete_AllMattingsFinishCallback(long jarg1);
  public final static native void delete_Audio(long jarg1);
  public final static native void delete_AudioInfo(long jarg1);
  public final static native void delete_BoundingBoxCallbackWrapper(long jarg1);
  public final static native void delete_BoundingBoxSizeCallbackWrapper(long jarg1);
  public final static native void delete_CancellationCallbackWrapper(long jarg1);
  public final static native void delete_ChangedNode(long jarg1);
  public final static native void delete_CompletionCallbackWrapper(long jarg1);
  public final static native void delete_CurveSpeedUtils(long jarg1);
  public final static native void delete_DecoderConfig(long jarg1);
  public final static native void delete_DraftAction(long jarg1);
  public final static native void delete_DraftManager(long jarg1);
  public final static native void delete_DraftTransform(long jarg1);
  public final static native void delete_DraftTransformResult(long jarg1);
  public final static native void delete_DraftUpdateCallbackWrapper(long jarg1);
  public final static native void delete_EditResult(long jarg1);
  public final static native void delete_EffectInfo(long jarg1);
  public final static native void delete_EffectRenderIndexCallback(long jarg1);
  public final static native void delete_Error(long jarg1);
  public final static native void delete_ExportCompletionCallbackWrapper(long jarg1);
  public final static native void delete_ExportConfig(long jarg1);
  public final static native void delete_ExportProgressCallbackWrapper(long jarg1);
  public final static native void delete_Extractor(long jarg1);
  public final static native void delete_FirstFrameRenderedCallbackWrapper(long jarg1);
  public final static native void delete_FrameFpsHolder(long jarg1);
  public final static native void delete_FrameReader(long jarg1);
  public final static native void delete_FrameTime(long jarg1);
  public final static native void delete_FrameTimeFactory(long jarg1);
  public final static native void delete_GameplayInfo(long jarg1);
  public final static native void delete_IQueryUtils(long jarg1);
  public final static native void delete_IResourceVerifier(long jarg1);
  public final static native void delete_ImageBufferConfig(long jarg1);
  public final static native void delete_IntArray(long jarg1);
  public final static native void delete_KeyFrameProcessCallBack(long jarg1);
  public final static native void delete_KeyframeContext(long jarg1);
  public final static native void delete_KeyframeContextInfo(long jarg1);
  public final static native void delete_KeyframeContextInfoProc(long jarg1);
  public final static native void delete_LVVEEditDraftConfigConditionWrapper(long jarg1);
  public final static native void delete_LVVEPointF(long jarg1);
  public final static native void delete_LVVERectF(long jarg1);
  public final static native void delete_LVVESizeF(long jarg1);
  public final static native void delete_LVVESizeI(long jarg1);
  public final static native void delete_ListPairResourceInfo(long jarg1);
  /**
   * The iterator is freed separately from its list. Free it before the list, because it points
   * into the list's storage.
   */
  public final static native void delete_ListPairResourceInfo_Iterator(long jarg1);
  public final static native void delete_LoadPinDataCallback(long jarg1);
  public final static native void delete_LoadPinPtsDataCallback(long jarg1);
}
