package com.mimenix.middlebridge.swig;

/**
 * Static bridge to the native library: each method forwards to a native function of the same name,
 * and a class name before the first underscore marks the native type it acts on. The native
 * library must be loaded before any of these methods is first called, or the call fails with
 * UnsatisfiedLinkError.
 */
public class LVVEModuleJNI {
  /**
   * Links a Java callback object to its native counterpart so that native code can call back into
   * the Java subclass. The last two flags choose whether calls are routed to Java at all and
   * whether the native side holds the Java object weakly.
   */
  public final static native void ExportCompletionCallbackWrapper_director_connect(ExportCompletionCallbackWrapper obj, long cPtr, boolean bEnableDirector, boolean bWeakGlobal);
  /**
   * Throughout this class a long jarg1 is the native address of the object, and the Java object
   * passed next to it is there so it stays reachable until the native call returns.
   */
  public final static native void ExportCompletionCallbackWrapper_onComplete(long jarg1, ExportCompletionCallbackWrapper jarg1_, boolean jarg2, long jarg3, Error jarg4);
  /**
   * Called when a Java subclass defers to the base behaviour; using the plain onComplete entry
   * instead would route back into the Java override and recurse.
   */
  public final static native void ExportCompletionCallbackWrapper_onCompleteSwigExplicitExportCompletionCallbackWrapper(long jarg1, ExportCompletionCallbackWrapper jarg1_, boolean jarg2, long jarg3, Error jarg4);
  /**
   * Unsigned native fields come back as a Java long so that values above Integer.MAX_VALUE keep
   * their magnitude. The same applies to the other long getters on plain numeric fields.
   */
  public final static native long ExportConfig_audio_bps_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_audio_bps_set(long jarg1, ExportConfig jarg1_, long jarg2);
  public final static native long ExportConfig_bitrate_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_bitrate_set(long jarg1, ExportConfig jarg1_, long jarg2);
  public final static native long ExportConfig_channels_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_channels_set(long jarg1, ExportConfig jarg1_, long jarg2);
  /**
   * Enumerated native fields cross the bridge as their int value; the Java wrapper maps them back
   * to its enum type.
   */
  public final static native int ExportConfig_codec_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_codec_set(long jarg1, ExportConfig jarg1_, int jarg2);
  public final static native int ExportConfig_color_space_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_color_space_set(long jarg1, ExportConfig jarg1_, int jarg2);
  /**
   * Returns a copy of the native string; changing the Java string has no effect until it is passed
   * back through the setter.
   */
  public final static native String ExportConfig_compile_json_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_compile_json_set(long jarg1, ExportConfig jarg1_, String jarg2);
  public final static native long ExportConfig_crf_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_crf_set(long jarg1, ExportConfig jarg1_, long jarg2);
  /**
   * Returns the native address of the embedded map, not a copy of its contents; the Java wrapper
   * built on it must not outlive the ExportConfig it came from.
   */
  public final static native long ExportConfig_custom_metadata_get(long jarg1, ExportConfig jarg1_);
  /**
   * Both the address and the MapOfStringString wrapper are passed, so the wrapper stays reachable
   * until the native side has read it.
   */
  public final static native void ExportConfig_custom_metadata_set(long jarg1, ExportConfig jarg1_, long jarg2, MapOfStringString jarg2_);
  public final static native boolean ExportConfig_fast_start_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_fast_start_set(long jarg1, ExportConfig jarg1_, boolean jarg2);
  public final static native double ExportConfig_fps_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_fps_set(long jarg1, ExportConfig jarg1_, double jarg2);
  public final static native double ExportConfig_full_hd_bitrate_ratio_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_full_hd_bitrate_ratio_set(long jarg1, ExportConfig jarg1_, double jarg2);
  public final static native int ExportConfig_gop_size_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_gop_size_set(long jarg1, ExportConfig jarg1_, int jarg2);
  public final static native double ExportConfig_h_fps_bitrate_ratio_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_h_fps_bitrate_ratio_set(long jarg1, ExportConfig jarg1_, double jarg2);
  public final static native boolean ExportConfig_hardEncode_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_hardEncode_set(long jarg1, ExportConfig jarg1_, boolean jarg2);
  public final static native boolean ExportConfig_has_cover_opt_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_has_cover_opt_set(long jarg1, ExportConfig jarg1_, boolean jarg2);
  public final static native double ExportConfig_hp_bitrate_ratio_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_hp_bitrate_ratio_set(long jarg1, ExportConfig jarg1_, double jarg2);
  public final static native boolean ExportConfig_is_support_remux_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_is_support_remux_set(long jarg1, ExportConfig jarg1_, boolean jarg2);
  public final static native long ExportConfig_maxrate_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_maxrate_set(long jarg1, ExportConfig jarg1_, long jarg2);
  public final static native long ExportConfig_preset_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_preset_set(long jarg1, ExportConfig jarg1_, long jarg2);
  public final static native long ExportConfig_profile_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_profile_set(long jarg1, ExportConfig jarg1_, long jarg2);
  public final static native double ExportConfig_qpoffset_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_qpoffset_set(long jarg1, ExportConfig jarg1_, double jarg2);
  public final static native int ExportConfig_quality_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_quality_set(long jarg1, ExportConfig jarg1_, int jarg2);
  public final static native long ExportConfig_sample_rate_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_sample_rate_set(long jarg1, ExportConfig jarg1_, long jarg2);
  public final static native long ExportConfig_sample_size_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_sample_size_set(long jarg1, ExportConfig jarg1_, long jarg2);
  public final static native double ExportConfig_sd_bitrate_ratio_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_sd_bitrate_ratio_set(long jarg1, ExportConfig jarg1_, double jarg2);
  public final static native long ExportConfig_securityCheck_get(long jarg1, ExportConfig jarg1_);
  /**
   * Struct-valued fields such as this one take the address plus the Java wrapper, which must stay
   * reachable for the length of the call.
   */
  public final static native void ExportConfig_securityCheck_set(long jarg1, ExportConfig jarg1_, long jarg2, SecurityCheckConfig jarg2_);
  public final static native long ExportConfig_size_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_size_set(long jarg1, ExportConfig jarg1_, long jarg2, Size jarg2_);
  public final static native double ExportConfig_the_2_k_bitrate_ratio_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_the_2_k_bitrate_ratio_set(long jarg1, ExportConfig jarg1_, double jarg2);
  public final static native double ExportConfig_the_4_k_bitrate_ratio_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_the_4_k_bitrate_ratio_set(long jarg1, ExportConfig jarg1_, double jarg2);
  public final static native double ExportConfig_transition_bitrate_ratio_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_transition_bitrate_ratio_set(long jarg1, ExportConfig jarg1_, double jarg2);
  public final static native long ExportConfig_video_bps_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_video_bps_set(long jarg1, ExportConfig jarg1_, long jarg2);
  /**
   * Moves responsibility for freeing the native object. With bNew true Java owns it and frees it
   * when the wrapper is deleted; with false native code owns it, and Java must not free it again.
   */
  public final static native void ExportProgressCallbackWrapper_change_ownership(ExportProgressCallbackWrapper obj, long cPtr, boolean bNew);
  /**
   * Wraps the Java callback in a native functor and returns its address. Each address returned
   * here is meant to be released once through destroyFunctor.
   */
  public final static native long ExportProgressCallbackWrapper_createFunctor(long jarg1, ExportProgressCallbackWrapper jarg1_);
  /**
   * Takes only the raw address because no Java wrapper is involved; passing an address twice, or
   * one not obtained from createFunctor, is undefined on the native side.
   */
  public final static native void ExportProgressCallbackWrapper_destroyFunctor(long jarg1);
  public final static native void ExportProgressCallbackWrapper_director_connect(ExportProgressCallbackWrapper obj, long cPtr, boolean bEnableDirector, boolean bWeakGlobal);
  public final static native void ExportProgressCallbackWrapper_onProgress(long jarg1, ExportProgressCallbackWrapper jarg1_, double jarg2);
  /**
   * Base-class implementation used when a Java override calls super; this prevents recursion
   * through the director.
   */
  public final static native void ExportProgressCallbackWrapper_onProgressSwigExplicitExportProgressCallbackWrapper(long jarg1, ExportProgressCallbackWrapper jarg1_, double jarg2);
  /**
   * Returns the address of a new native Extractor, which the Java side then owns.
   */
  public final static native long Extractor_create();
  /**
   * Vector outputs are passed as address plus wrapper so native code can fill them in place; the
   * caller reads the results from those vectors after the call, not from the return value. The int
   * return is a native status code.
   */
  public final static native int Extractor_detachAudioStreamFile(long jarg1, Extractor jarg1_, String jarg2, long jarg3, VectorOfString jarg3_, long jarg4, VectorOfLongLong jarg4_, long jarg5, VectorOfLongLong jarg5_, long jarg6, long jarg7, long jarg8, VectorOfFloat jarg8_, int jarg9, int jarg10, int jarg11);
  public final static native boolean Extractor_hasAudioStream(long jarg1, Extractor jarg1_, String jarg2);
  public final static native int Extractor_transCodeAudioFile(long jarg1, Extractor jarg1_, String jarg2, int jarg3, int jarg4, String jarg5, int jarg6, int jarg7, int jarg8);
  public final static native void FirstFrameRenderedCallbackWrapper_change_ownership(FirstFrameRenderedCallbackWrapper obj, long cPtr, boolean bNew);
  public final static native long FirstFrameRenderedCallbackWrapper_createFunctor(long jarg1, FirstFrameRenderedCallbackWrapper jarg1_);
  public final static native void FirstFrameRenderedCallbackWrapper_destroyFunctor(long jarg1);
  public final static native void FirstFrameRenderedCallbackWrapper_director_connect(FirstFrameRenderedCallbackWrapper obj, long cPtr, boolean bEnableDirector, boolean bWeakGlobal);
  public final static native void FirstFrameRenderedCallbackWrapper_onFirstFrameRendered(long jarg1, FirstFrameRenderedCallbackWrapper jarg1_);
  /**
   * Explicit base-class entry, used to avoid recursion through the director, like the other
   * "SwigExplicit" methods.
   */
  public final static native void FirstFrameRenderedCallbackWrapper_onFirstFrameRenderedSwigExplicitFirstFrameRenderedCallbackWrapper(long jarg1, FirstFrameRenderedCallbackWrapper jarg1_);
  public final static native void FixSegmentResource(long jarg1, Draft jarg1_, String jarg2, long jarg3, ResourceInfo jarg3_);
  public final static native long FrameFpsHolder_gen(long jarg1, FrameFpsHolder jarg1_, long jarg2);
  public final static native long FrameReader_create();
  /**
   * Method names ending in __SWIG_n are native overloads told apart by their index; the number
   * says nothing about order or priority.
   */
  public final static native long FrameReader_getAudioFrames__SWIG_0(long jarg1, FrameReader jarg1_, String jarg2, int jarg3, long jarg4, long jarg5, long jarg6, long jarg7);
  public final static native long FrameReader_getAudioFrames__SWIG_1(long jarg1, FrameReader jarg1_, String jarg2, String jarg3, int jarg4);
  /**
   * The two overloads have the same Java signature and differ only in which native overload they
   * reach; the caller must pick the entry that matches the native parameter types.
   */
  public final static native int FrameReader_getImageThumb__SWIG_0(long jarg1, FrameReader jarg1_, String jarg2, int jarg3, int jarg4, long jarg5);
  public final static native int FrameReader_getImageThumb__SWIG_1(long jarg1, FrameReader jarg1_, String jarg2, int jarg3, int jarg4, long jarg5);
  public final static native int FrameReader_getVideoFramesOpt(long jarg1, FrameReader jarg1_, String jarg2, long jarg3, VectorOfInt jarg3_, int jarg4, int jarg5, boolean jarg6, long jarg7);
  public final static native int FrameReader_getVideoFrames__SWIG_0(long jarg1, FrameReader jarg1_, String jarg2, long jarg3, VectorOfLongLong jarg3_, int jarg4, int jarg5, boolean jarg6, long jarg7);
  public final static native int FrameReader_getVideoFrames__SWIG_1(long jarg1, FrameReader jarg1_, String jarg2, long jarg3, VectorOfLongLong jarg3_, int jarg4, int jarg5, boolean jarg6, long jarg7);
  public final static native int FrameReader_getVideoThumb__SWIG_0(long jarg1, FrameReader jarg1_, String jarg2, long jarg3, int jarg4, boolean jarg5, int jarg6, int jarg7, int jarg8, int jarg9);
  public final static native int FrameReader_getVideoThumb__SWIG_1(long jarg1, FrameReader jarg1_, String jarg2, int jarg3, int jarg4, long jarg5, int jarg6, boolean jarg7, int jarg8, int jarg9, int jarg10, int jarg11);
  /**
   * Releases reader state held on the native side after frame fetching. Per its name it is meant
   * to end a run of getVideoFrames calls.
   */
  public final static native int FrameReader_releaseGetFramesReader(long jarg1, FrameReader jarg1_);
  /**
   * Static native field: there is no object address, so the value is shared by every caller in the
   * process.
   */
  public final static native int FrameTimeFactory_auto_alignment_get();
  public final static native void FrameTimeFactory_auto_alignment_set(int jarg1);
  /**
   * Both leading longs are raw native addresses of FrameTime objects and have no Java wrappers to
   * keep them reachable, so the caller must keep those objects alive across the call.
   */
  public final static native int FrameTimeFactory_compareAlignTime(long jarg1, long jarg2, double jarg3);
  /**
   * Returns the address of a new native FrameTime; ownership goes to the Java wrapper that
   * receives it.
   */
  public final static native long FrameTimeFactory_create(long jarg1, double jarg2);
  public final static native long FrameTimeFactory_createAlignTime(long jarg1, double jarg2);
  /**
   * Methods that return a FrameTime by value give the address of a new native copy, which belongs
   * to its new Java wrapper.
   */
  public final static native long FrameTime_head(long jarg1, FrameTime jarg1_);
  public final static native long FrameTime_head_align(long jarg1, FrameTime jarg1_);
  public final static native int FrameTime_inner_num(long jarg1, FrameTime jarg1_);
  public final static native long FrameTime_next(long jarg1, FrameTime jarg1_);
  public final static native long FrameTime_previous(long jarg1, FrameTime jarg1_);
  public final static native long FrameTime_round(long jarg1, FrameTime jarg1_);
  public final static native long FrameTime_tail(long jarg1, FrameTime jarg1_);
  public final static native int GameplayInfo_ability_flag_get(long jarg1, GameplayInfo jarg1_);
  public final static native void GameplayInfo_ability_flag_set(long jarg1, GameplayInfo jarg1_, int jarg2);
  public final static native String GameplayInfo_effect_name_get(long jarg1, GameplayInfo jarg1_);
  public final static native void GameplayInfo_effect_name_set(long jarg1, GameplayInfo jarg1_, String jarg2);
  public final static native String GameplayInfo_intermediate_path_get(long jarg1, GameplayInfo jarg1_);
  public final static native void GameplayInfo_intermediate_path_set(long jarg1, GameplayInfo jarg1_, String jarg2);
  public final static native String GameplayInfo_kernel_path_get(long jarg1, GameplayInfo jarg1_);
  public final static native void GameplayInfo_kernel_path_set(long jarg1, GameplayInfo jarg1_, String jarg2);
  public final static native String GameplayInfo_material_path_get(long jarg1, GameplayInfo jarg1_);
  public final static native void GameplayInfo_material_path_set(long jarg1, GameplayInfo jarg1_, String jarg2);
  public final static native String GameplayInfo_output_path_get(long jarg1, GameplayInfo jarg1_);
  public final static native void GameplayInfo_output_path_set(long jarg1, GameplayInfo jarg1_, String jarg2);
  public final static native String GameplayInfo_resource_id_get(long jarg1, GameplayInfo jarg1_);
  public final static native void GameplayInfo_resource_id_set(long jarg1, GameplayInfo jarg1_, String jarg2);
  public final static native String GameplayInfo_resource_path_get(long jarg1, GameplayInfo jarg1_);
  public final static native void GameplayInfo_resource_path_set(long jarg1, GameplayInfo jarg1_, String jarg2);
  public final static native long GameplayInfo_speed_config_get(long jarg1, GameplayInfo jarg1_);
  public final static native void GameplayInfo_speed_config_set(long jarg1, GameplayInfo jarg1_, long jarg2, SpeedConfig jarg2_);
  public final static native long GetDraftCoverResources(long jarg1, Draft jarg1_);
  public final static native long GetDraftResources(long jarg1, Draft jarg1_);
  public final static native String GetDraftVersion();
  /**
   * Takes no object address, so it returns process-wide native state rather than something tied to
   * a particular draft.
   */
  public final static native long GetEffectRenderIndexFetcher();
  public final static native long GetMaterialPhotoMaxDuration();
  public final static native int IQueryUtils_FindTargetTrackWithNewTimeRange__SWIG_0(long jarg1, IQueryUtils jarg1_, String jarg2, long jarg3, VectorOfLVVETrackType jarg3_, long jarg4, int jarg5);
  public final static native int IQueryUtils_FindTargetTrackWithNewTimeRange__SWIG_1(long jarg1, IQueryUtils jarg1_, String jarg2, long jarg3, VectorOfLVVETrackType jarg3_, long jarg4);
  /**
   * The final long is a raw native address, with no Java wrapper held alive during the call.
   */
  public final static native void IQueryUtils_enum_segments(long jarg1, IQueryUtils jarg1_, int jarg2, int jarg3, long jarg4);
  public final static native int IQueryUtils_find_target_track_index__SWIG_0(long jarg1, IQueryUtils jarg1_, long jarg2, VectorOfLVVETrackType jarg2_, long jarg3, long jarg4, int jarg5, long jarg6, VectorOfString jarg6_);
  public final static native int IQueryUtils_find_target_track_index__SWIG_1(long jarg1, IQueryUtils jarg1_, long jarg2, VectorOfLVVETrackType jarg2_, long jarg3, long jarg4, int jarg5);
  public final static native long IQueryUtils_getDraftResources(long jarg1, IQueryUtils jarg1_);
  public final static native long IQueryUtils_getKeyframeTimeOffsetByTimeline(long jarg1, IQueryUtils jarg1_, String jarg2, long jarg3);
  public final static native void IQueryUtils_getSubVideoRenderIndex(long jarg1, IQueryUtils jarg1_, String jarg2, long jarg3, long jarg4, long jarg5);
  public final static native long IQueryUtils_getTimelineByKeyframeTimeOffset(long jarg1, IQueryUtils jarg1_, String jarg2, long jarg3);
  public final static native long IQueryUtils_get_all_tracks(long jarg1, IQueryUtils jarg1_);
  public final static native long IQueryUtils_get_cover_main_segment(long jarg1, IQueryUtils jarg1_);
  public final static native long IQueryUtils_get_cover_segment(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_draft(long jarg1, IQueryUtils jarg1_);
  public final static native long IQueryUtils_get_draft_duration(long jarg1, IQueryUtils jarg1_);
  public final static native long IQueryUtils_get_first_segment(long jarg1, IQueryUtils jarg1_, int jarg2, int jarg3);
  public final static native long IQueryUtils_get_group_from_segment(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native String IQueryUtils_get_group_id_from_segment(long jarg1, IQueryUtils jarg1_, long jarg2, Segment jarg2_);
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_0(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentVideo jarg2_, long jarg3, int jarg4);
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_1(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentAudio jarg2_, long jarg3, int jarg4);
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_2(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentFilter jarg2_, long jarg3, int jarg4);
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_3(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentPictureAdjust jarg2_, long jarg3, int jarg4);
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_4(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentText jarg2_, long jarg3, int jarg4);
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_5(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentSticker jarg2_, long jarg3, int jarg4);
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_6(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentImageSticker jarg2_, long jarg3, int jarg4);
  /**
   * The Segment argument has no separate address parameter because the native side reads it
   * through the wrapper object itself.
   */
  public final static native long IQueryUtils_get_keyframe_time_offset_by_timeline(long jarg1, IQueryUtils jarg1_, long jarg2, Draft jarg2_, long jarg3, Segment jarg4, long jarg5);
  public final static native long IQueryUtils_get_main_video_track(long jarg1, IQueryUtils jarg1_);
  /**
   * A return value of 0 stands for a native null; the Java wrapper code turns it into a null
   * reference.
   */
  public final static native long IQueryUtils_get_owned_segment(long jarg1, IQueryUtils jarg1_, long jarg2, String jarg3);
  public final static native long IQueryUtils_get_segment__SWIG_0(long jarg1, IQueryUtils jarg1_, String jarg2, int jarg3);
  public final static native long IQueryUtils_get_segment__SWIG_1(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_segment_from_cutting_cache(long jarg1, IQueryUtils jarg1_, String jarg2, String jarg3);
  public final static native long IQueryUtils_get_segment_from_transition(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_segment_from_video_effect(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_segment_valid_clip_range(long jarg1, IQueryUtils jarg1_, String jarg2, int jarg3);
  public final static native long IQueryUtils_get_segments__SWIG_0(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_segments__SWIG_1(long jarg1, IQueryUtils jarg1_, int jarg2);
  public final static native long IQueryUtils_get_segments__SWIG_2(long jarg1, IQueryUtils jarg1_, int jarg2, int jarg3);
  /**
   * Fills the given vector in place; the boolean reports whether the lookup succeeded, and the
   * vector should be ignored when it is false.
   */
  public final static native boolean IQueryUtils_get_segments_from_group(long jarg1, IQueryUtils jarg1_, String jarg2, long jarg3, VectorOfString jarg3_);
  public final static native boolean IQueryUtils_get_segments_from_owned(long jarg1, IQueryUtils jarg1_, String jarg2, long jarg3, VectorOfString jarg3_);
  public final static native long IQueryUtils_get_segments_from_transition(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_timeline_by_keyframe_time_offset(long jarg1, IQueryUtils jarg1_, long jarg2, Draft jarg2_, long jarg3, Segment jarg4, long jarg5);
  public final static native long IQueryUtils_get_track(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_track_from_segment(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_tracks__SWIG_0(long jarg1, IQueryUtils jarg1_, int jarg2);
  public final static native long IQueryUtils_get_tracks__SWIG_1(long jarg1, IQueryUtils jarg1_, int jarg2, int jarg3);
  public final static native long IQueryUtils_get_tracks__SWIG_2(long jarg1, IQueryUtils jarg1_, long jarg2, VectorOfLVVETrackType jarg2_);
  public final static native long IQueryUtils_get_tracks__SWIG_3(long jarg1, IQueryUtils jarg1_, long jarg2, VectorOfLVVETrackType jarg2_, int jarg3);
  public final static native long IQueryUtils_get_transition(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_video_effect(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native String IQueryUtils_get_video_path(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentVideo jarg2_);
  public final static native long IQueryUtils_get_video_size(long jarg1, IQueryUtils jarg1_, long jarg2, Segment jarg2_);
  public final static native boolean IResourceVerifier_verify(long jarg1, IResourceVerifier jarg1_, long jarg2, ResourceInfo jarg2_);
  public final static native int ImageBufferConfig_maxCount_get(long jarg1, ImageBufferConfig jarg1_);
  public final static native void ImageBufferConfig_maxCount_set(long jarg1, ImageBufferConfig jarg1_, int jarg2);
  public final static native int ImageBufferConfig_maxHeight_get(long jarg1, ImageBufferConfig jarg1_);
  public final static native void ImageBufferConfig_maxHeight_set(long jarg1, ImageBufferConfig jarg1_, int jarg2);
  public final static native int ImageBufferConfig_maxWidth_get(long jarg1, ImageBufferConfig jarg1_);
  public final static native void ImageBufferConfig_maxWidth_set(long jarg1, ImageBufferConfig jarg1_, int jarg2);
  /**
   * IntArray helpers give direct index access to a native int buffer. getitem and setitem do no
   * bounds checks, so an index outside the buffer reads or writes memory that does not belong to
   * it.
   */
  public final static native long IntArray_cast(long jarg1, IntArray jarg1_);
  /**
   * Wraps an existing native int pointer without copying the data or taking ownership; the buffer
   * must outlive the wrapper.
   */
  public final static native long IntArray_frompointer(long jarg1);
  public final static native int IntArray_getitem(long jarg1, IntArray jarg1_, int jarg2);
  public final static native void IntArray_setitem(long jarg1, IntArray jarg1_, int jarg2, int jarg3);
  public final static native void KeyFrameProcessCallBack_change_ownership(KeyFrameProcessCallBack obj, long cPtr, boolean bNew);

}
