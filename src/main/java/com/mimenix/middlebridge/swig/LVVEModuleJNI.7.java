package com.mimenix.middlebridge.swig;

/**
 * Each entry is a JNI binding. The first long is the native address of the struct, and the typed
 * argument after it is its Java proxy. Passing the proxy keeps it reachable during the call, so
 * its finalizer cannot free the native memory mid-call. A zero address reaches native code
 * unchecked.
 */
public class LVVEModuleJNI {

  public final static native double TextStickerInfo_underline_width_get(long jarg1, TextStickerInfo jarg1_);
  public final static native void TextStickerInfo_underline_width_set(long jarg1, TextStickerInfo jarg1_, double jarg2);
  public final static native boolean TextStickerInfo_use_effect_default_color_get(long jarg1, TextStickerInfo jarg1_);
  public final static native void TextStickerInfo_use_effect_default_color_set(long jarg1, TextStickerInfo jarg1_, boolean jarg2);
  public final static native int TextTemplateInfo_render_index_get(long jarg1, TextTemplateInfo jarg1_);
  public final static native void TextTemplateInfo_render_index_set(long jarg1, TextTemplateInfo jarg1_, int jarg2);
  /**
   * A long return value is the address of a member inside the struct, not a copy. It is valid only
   * while the owning struct is alive, and writes through it change the struct.
   */
  public final static native long TextTemplateInfo_texts_get(long jarg1, TextTemplateInfo jarg1_);
  /**
   * The new value is given as an address plus its proxy. The member is assigned from that object,
   * and the caller keeps ownership of the argument.
   */
  public final static native void TextTemplateInfo_texts_set(long jarg1, TextTemplateInfo jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native long TextTemplateInfo_timerange_get(long jarg1, TextTemplateInfo jarg1_);
  public final static native void TextTemplateInfo_timerange_set(long jarg1, TextTemplateInfo jarg1_, long jarg2, AdapterTimeRange jarg2_);
  public final static native long TextTemplateInfo_transform_get(long jarg1, TextTemplateInfo jarg1_);
  /**
   * This setter takes a bare address with no proxy. The caller must keep the source object
   * reachable until the call returns.
   */
  public final static native void TextTemplateInfo_transform_set(long jarg1, TextTemplateInfo jarg1_, long jarg2);
  /**
   * Members of the nested type are reached through the outer type's prefix, and the nested proxy
   * is passed as the Java argument.
   */
  public final static native String TextTemplateResource_TextTemplateDependResource_path_get(long jarg1, TextTemplateResource.TextTemplateDependResource jarg1_);
  public final static native void TextTemplateResource_TextTemplateDependResource_path_set(long jarg1, TextTemplateResource.TextTemplateDependResource jarg1_, String jarg2);
  public final static native String TextTemplateResource_TextTemplateDependResource_resource_id_get(long jarg1, TextTemplateResource.TextTemplateDependResource jarg1_);
  public final static native void TextTemplateResource_TextTemplateDependResource_resource_id_set(long jarg1, TextTemplateResource.TextTemplateDependResource jarg1_, String jarg2);
  public final static native long TextTemplateResource_depend_resources_get(long jarg1, TextTemplateResource jarg1_);
  /**
   * This is also a bare address. The source object must stay alive for the whole call.
   */
  public final static native void TextTemplateResource_depend_resources_set(long jarg1, TextTemplateResource jarg1_, long jarg2);
  public final static native String TextTemplateResource_path_get(long jarg1, TextTemplateResource jarg1_);
  public final static native void TextTemplateResource_path_set(long jarg1, TextTemplateResource jarg1_, String jarg2);
  /**
   * Both limits are native ints. Values above Integer.MAX_VALUE cannot be passed from Java.
   */
  public final static native int TexturePoolLimit_cleanCount_get(long jarg1, TexturePoolLimit jarg1_);
  public final static native void TexturePoolLimit_cleanCount_set(long jarg1, TexturePoolLimit jarg1_, int jarg2);
  public final static native int TexturePoolLimit_maxCount_get(long jarg1, TexturePoolLimit jarg1_);
  public final static native void TexturePoolLimit_maxCount_set(long jarg1, TexturePoolLimit jarg1_, int jarg2);
  /**
   * Wraps an existing native address without copying it or taking ownership. The caller must keep
   * the memory alive for as long as the returned pointer is used.
   */
  public final static native long UCharPtr_frompointer(long jarg1);
  /**
   * The Java short holds an unsigned char, so only 0 to 255 can be stored. For example, 300 does
   * not fit that range.
   */
  public final static native void UCharPtr_assign(long jarg1, UCharPtr jarg1_, short jarg2);
  /**
   * Returns the unsigned char widened to a short, so the result is never negative.
   */
  public final static native short UCharPtr_value(long jarg1, UCharPtr jarg1_);
  /**
   * Returns the same address as a plain long, so it can be passed to natives that take an untyped
   * pointer.
   */
  public final static native long UCharPtr_cast(long jarg1, UCharPtr jarg1_);
  /**
   * Attaches a Java subclass of the callback so native code can call back into Java. mem_own says
   * whether the Java side owns the native object, and weak_global says whether native code holds
   * the Java object through a weak global reference, so the object can still be garbage collected.
   */
  public final static native void UndoRedoCallbackWrapper_director_connect(UndoRedoCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Moves ownership of the native object between the Java and native sides. If ownership is
   * released and then taken again, the object is deleted twice. If both sides release it, it is
   * never freed.
   */
  public final static native void UndoRedoCallbackWrapper_change_ownership(UndoRedoCallbackWrapper obj, long cptr, boolean take_or_release);
  /**
   * Returns a raw native address built from the wrapper. Each address must go to destroyFunctor
   * exactly once, or it leaks.
   */
  public final static native long UndoRedoCallbackWrapper_createFunctor(long jarg1, UndoRedoCallbackWrapper jarg1_);
  /**
   * Takes only the raw address, with no proxy object. The address must not be used after this
   * call.
   */
  public final static native void UndoRedoCallbackWrapper_destroyFunctor(long jarg1);
  /**
   * The virtual form. If a Java subclass overrides onUpdate, native code that calls it may
   * dispatch back into that override.
   */
  public final static native void UndoRedoCallbackWrapper_onUpdate(long jarg1, UndoRedoCallbackWrapper jarg1_, boolean jarg2, boolean jarg3);
  /**
   * The non-virtual form of onUpdate. A Java subclass that calls its super implementation ends up
   * here, so the call does not loop back into Java through the virtual dispatch of onUpdate.
   */
  public final static native void UndoRedoCallbackWrapper_onUpdateSwigExplicitUndoRedoCallbackWrapper(long jarg1, UndoRedoCallbackWrapper jarg1_, boolean jarg2, boolean jarg3);
  /**
   * Returns the address of a config container held inside the struct. Its lifetime is tied to this
   * config object.
   */
  public final static native long VEAdapterConfig_ab_bool_config_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_ab_bool_config_set(long jarg1, VEAdapterConfig jarg1_, long jarg2);
  public final static native long VEAdapterConfig_ab_int_config_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_ab_int_config_set(long jarg1, VEAdapterConfig jarg1_, long jarg2);
  public final static native String VEAdapterConfig_draft_path_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_draft_path_set(long jarg1, VEAdapterConfig jarg1_, String jarg2);
  public final static native String VEAdapterConfig_effect_models_dir_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_effect_models_dir_set(long jarg1, VEAdapterConfig jarg1_, String jarg2);
  public final static native long VEAdapterConfig_effect_sys_font_paths_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_effect_sys_font_paths_set(long jarg1, VEAdapterConfig jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native boolean VEAdapterConfig_enableHWDecodeAll_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_enableHWDecodeAll_set(long jarg1, VEAdapterConfig jarg1_, boolean jarg2);
  public final static native boolean VEAdapterConfig_enableHWEncodeAll_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_enableHWEncodeAll_set(long jarg1, VEAdapterConfig jarg1_, boolean jarg2);
  /**
   * fps crosses the boundary as a long. Only the shown signature fixes that width; the range the
   * native side accepts is not visible here.
   */
  public final static native long VEAdapterConfig_fps_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_fps_set(long jarg1, VEAdapterConfig jarg1_, long jarg2);
  public final static native int VEAdapterConfig_frame_time_alignment_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_frame_time_alignment_set(long jarg1, VEAdapterConfig jarg1_, int jarg2);
  public final static native boolean VEAdapterConfig_isAudioOnly_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_isAudioOnly_set(long jarg1, VEAdapterConfig jarg1_, boolean jarg2);
  public final static native long VEAdapterConfig_lost_video_placeholder_get(long jarg1, VEAdapterConfig jarg1_);
  /**
   * The placeholder is assigned from the passed object. Later changes to the Java argument do not
   * appear to reach this config through this call alone.
   */
  public final static native void VEAdapterConfig_lost_video_placeholder_set(long jarg1, VEAdapterConfig jarg1_, long jarg2, Video jarg2_);
  public final static native String VEAdapterConfig_matting_path_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_matting_path_set(long jarg1, VEAdapterConfig jarg1_, String jarg2);
  public final static native int VEAdapterConfig_refresh_flag_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_refresh_flag_set(long jarg1, VEAdapterConfig jarg1_, int jarg2);
  public final static native String VEAdapterConfig_surface_backgroud_rgba_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_surface_backgroud_rgba_set(long jarg1, VEAdapterConfig jarg1_, String jarg2);
  public final static native String VEAdapterConfig_tail_leader_anim_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_tail_leader_anim_set(long jarg1, VEAdapterConfig jarg1_, String jarg2);
  public final static native String VEAdapterConfig_tail_leader_path_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_tail_leader_path_set(long jarg1, VEAdapterConfig jarg1_, String jarg2);
  public final static native float VEAdapterConfig_tail_leader_spacing_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_tail_leader_spacing_set(long jarg1, VEAdapterConfig jarg1_, float jarg2);
  public final static native String VEAdapterConfig_tail_leader_text_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_tail_leader_text_set(long jarg1, VEAdapterConfig jarg1_, String jarg2);
  public final static native float VEAdapterConfig_tail_leader_video_height_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_tail_leader_video_height_set(long jarg1, VEAdapterConfig jarg1_, float jarg2);
  public final static native String VEAdapterConfig_text_default_hint_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_text_default_hint_set(long jarg1, VEAdapterConfig jarg1_, String jarg2);
  public final static native long VEAdapterConfig_unsupported_video_placeholder_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_unsupported_video_placeholder_set(long jarg1, VEAdapterConfig jarg1_, long jarg2, Video jarg2_);
  public final static native boolean VEAdapterConfig_veeditor_instance_flag_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_veeditor_instance_flag_set(long jarg1, VEAdapterConfig jarg1_, boolean jarg2);
  public final static native int VEColorInfo_color_primaries_get(long jarg1, VEColorInfo jarg1_);
  public final static native void VEColorInfo_color_primaries_set(long jarg1, VEColorInfo jarg1_, int jarg2);
  public final static native int VEColorInfo_color_range_get(long jarg1, VEColorInfo jarg1_);
  public final static native void VEColorInfo_color_range_set(long jarg1, VEColorInfo jarg1_, int jarg2);
  public final static native int VEColorInfo_color_trc_get(long jarg1, VEColorInfo jarg1_);
  public final static native void VEColorInfo_color_trc_set(long jarg1, VEColorInfo jarg1_, int jarg2);
  public final static native int VEColorInfo_colorspace_get(long jarg1, VEColorInfo jarg1_);
  public final static native void VEColorInfo_colorspace_set(long jarg1, VEColorInfo jarg1_, int jarg2);
  public final static native int VEDenoiseUtilsConfigWrapper_blockSize_get(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_);
  public final static native void VEDenoiseUtilsConfigWrapper_blockSize_set(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_, int jarg2);
  public final static native int VEDenoiseUtilsConfigWrapper_channelCount_get(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_);
  public final static native void VEDenoiseUtilsConfigWrapper_channelCount_set(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_, int jarg2);
  public final static native String VEDenoiseUtilsConfigWrapper_denoisConfig_get(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_);
  public final static native void VEDenoiseUtilsConfigWrapper_denoisConfig_set(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_, String jarg2);
  public final static native boolean VEDenoiseUtilsConfigWrapper_isInterleave_get(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_);
  public final static native void VEDenoiseUtilsConfigWrapper_isInterleave_set(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_, boolean jarg2);
  public final static native String VEDenoiseUtilsConfigWrapper_modelPath_get(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_);
  public final static native void VEDenoiseUtilsConfigWrapper_modelPath_set(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_, String jarg2);
  public final static native int VEDenoiseUtilsConfigWrapper_samiType_get(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_);
  public final static native void VEDenoiseUtilsConfigWrapper_samiType_set(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_, int jarg2);
  public final static native int VEDenoiseUtilsConfigWrapper_sampleRate_get(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_);
  public final static native void VEDenoiseUtilsConfigWrapper_sampleRate_set(long jarg1, VEDenoiseUtilsConfigWrapper jarg1_, int jarg2);
  /**
   * The threshold is passed as a long, wider than the int used for maxDropFrameCount. A value that
   * fits a long but not an int is accepted here but would not fit the count field.
   */
  public final static native long VEDropFrameParam_delayTimeThreshold_get(long jarg1, VEDropFrameParam jarg1_);
  public final static native void VEDropFrameParam_delayTimeThreshold_set(long jarg1, VEDropFrameParam jarg1_, long jarg2);
  public final static native boolean VEDropFrameParam_enable_get(long jarg1, VEDropFrameParam jarg1_);
  public final static native void VEDropFrameParam_enable_set(long jarg1, VEDropFrameParam jarg1_, boolean jarg2);
  public final static native int VEDropFrameParam_maxDropFrameCount_get(long jarg1, VEDropFrameParam jarg1_);
  public final static native void VEDropFrameParam_maxDropFrameCount_set(long jarg1, VEDropFrameParam jarg1_, int jarg2);
  public final static native String VEGlobalConfig_effectAmazingShareDir_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_effectAmazingShareDir_set(long jarg1, VEGlobalConfig jarg1_, String jarg2);
  public final static native String VEGlobalConfig_effectJsonConfig_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_effectJsonConfig_set(long jarg1, VEGlobalConfig jarg1_, String jarg2);
  public final static native boolean VEGlobalConfig_enableDropFrameWithoutAudio_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_enableDropFrameWithoutAudio_set(long jarg1, VEGlobalConfig jarg1_, boolean jarg2);
  public final static native boolean VEGlobalConfig_enableHighSpeed_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_enableHighSpeed_set(long jarg1, VEGlobalConfig jarg1_, boolean jarg2);
  public final static native boolean VEGlobalConfig_enableMultiThreadDecode_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_enableMultiThreadDecode_set(long jarg1, VEGlobalConfig jarg1_, boolean jarg2);
  public final static native boolean VEGlobalConfig_enableTransitionKeyframe_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_enableTransitionKeyframe_set(long jarg1, VEGlobalConfig jarg1_, boolean jarg2);
  public final static native boolean VEGlobalConfig_enable_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_enable_set(long jarg1, VEGlobalConfig jarg1_, boolean jarg2);
  /**
   * The nested configs returned below are addresses into this global config. They must not be kept
   * after it is freed.
   */
  public final static native long VEGlobalConfig_hwConfig_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_hwConfig_set(long jarg1, VEGlobalConfig jarg1_, long jarg2, DecoderConfig jarg2_);
  public final static native long VEGlobalConfig_imageBufferConfig_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_imageBufferConfig_set(long jarg1, VEGlobalConfig jarg1_, long jarg2, ImageBufferConfig jarg2_);
  public final static native String VEGlobalConfig_logFilePath_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_logFilePath_set(long jarg1, VEGlobalConfig jarg1_, String jarg2);
  public final static native int VEGlobalConfig_logLevel_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_logLevel_set(long jarg1, VEGlobalConfig jarg1_, int jarg2);
  public final static native boolean VEGlobalConfig_logToLogcat_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_logToLogcat_set(long jarg1, VEGlobalConfig jarg1_, boolean jarg2);
  public final static native int VEGlobalConfig_optConfig_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_optConfig_set(long jarg1, VEGlobalConfig jarg1_, int jarg2);
  public final static native long VEGlobalConfig_texturePoolLimit_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_texturePoolLimit_set(long jarg1, VEGlobalConfig jarg1_, long jarg2, TexturePoolLimit jarg2_);
  public final static native long VEGlobalConfig_veDropFrameParam_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_veDropFrameParam_set(long jarg1, VEGlobalConfig jarg1_, long jarg2, VEDropFrameParam jarg2_);
  public final static native long VEGlobalConfig_veReaderConfig_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_veReaderConfig_set(long jarg1, VEGlobalConfig jarg1_, long jarg2, ReaderConfig jarg2_);
  /**
   * Loudness values are doubles, while result is an int. Read result before trusting the two
   * values.
   */
  public final static native double VELoudnessDetectResultWrapper_avgLoudness_get(long jarg1, VELoudnessDetectResultWrapper jarg1_);
  public final static native void VELoudnessDetectResultWrapper_avgLoudness_set(long jarg1, VELoudnessDetectResultWrapper jarg1_, double jarg2);
  public final static native double VELoudnessDetectResultWrapper_peakLoudness_get(long jarg1, VELoudnessDetectResultWrapper jarg1_);
  public final static native void VELoudnessDetectResultWrapper_peakLoudness_set(long jarg1, VELoudnessDetectResultWrapper jarg1_, double jarg2);
  public final static native int VELoudnessDetectResultWrapper_result_get(long jarg1, VELoudnessDetectResultWrapper jarg1_);
  public final static native void VELoudnessDetectResultWrapper_result_set(long jarg1, VELoudnessDetectResultWrapper jarg1_, int jarg2);
  public final static native int VESpeechTrackingConfigWrapper_canSkipLineNum_get(long jarg1, VESpeechTrackingConfigWrapper jarg1_);
  public final static native void VESpeechTrackingConfigWrapper_canSkipLineNum_set(long jarg1, VESpeechTrackingConfigWrapper jarg1_, int jarg2);
  public final static native int VESpeechTrackingConfigWrapper_channelCount_get(long jarg1, VESpeechTrackingConfigWrapper jarg1_);
  public final static native void VESpeechTrackingConfigWrapper_channelCount_set(long jarg1, VESpeechTrackingConfigWrapper jarg1_, int jarg2);
  public final static native boolean VESpeechTrackingConfigWrapper_enableAlgorithmLog_get(long jarg1, VESpeechTrackingConfigWrapper jarg1_);
  public final static native void VESpeechTrackingConfigWrapper_enableAlgorithmLog_set(long jarg1, VESpeechTrackingConfigWrapper jarg1_, boolean jarg2);
  public final static native boolean VESpeechTrackingConfigWrapper_enableWordTracking_get(long jarg1, VESpeechTrackingConfigWrapper jarg1_);
  public final static native void VESpeechTrackingConfigWrapper_enableWordTracking_set(long jarg1, VESpeechTrackingConfigWrapper jarg1_, boolean jarg2);
  public final static native boolean VESpeechTrackingConfigWrapper_isInterleave_get(long jarg1, VESpeechTrackingConfigWrapper jarg1_);
  public final static native void VESpeechTrackingConfigWrapper_isInterleave_set(long jarg1, VESpeechTrackingConfigWrapper jarg1_, boolean jarg2);
  public final static native int VESpeechTrackingConfigWrapper_lastSentenceWaitingTimeout_get(long jarg1, VESpeechTrackingConfigWrapper jarg1_);
  public final static native void VESpeechTrackingConfigWrapper_lastSentenceWaitingTimeout_set(long jarg1, VESpeechTrackingConfigWrapper jarg1_, int jarg2);
  public final static native int VESpeechTrackingConfigWrapper_maxBlockSize_get(long jarg1, VESpeechTrackingConfigWrapper jarg1_);
  public final static native void VESpeechTrackingConfigWrapper_maxBlockSize_set(long jarg1, VESpeechTrackingConfigWrapper jarg1_, int jarg2);
  public final static native String VESpeechTrackingConfigWrapper_modePath_get(long jarg1, VESpeechTrackingConfigWrapper jarg1_);
  public final static native void VESpeechTrackingConfigWrapper_modePath_set(long jarg1, VESpeechTrackingConfigWrapper jarg1_, String jarg2);
  public final static native int VESpeechTrackingConfigWrapper_sampleRate_get(long jarg1, VESpeechTrackingConfigWrapper jarg1_);
  public final static native void VESpeechTrackingConfigWrapper_sampleRate_set(long jarg1, VESpeechTrackingConfigWrapper jarg1_, int jarg2);
  public final static native String VESpeechTrackingConfigWrapper_speechContent_get(long jarg1, VESpeechTrackingConfigWrapper jarg1_);
  public final static native void VESpeechTrackingConfigWrapper_speechContent_set(long jarg1, VESpeechTrackingConfigWrapper jarg1_, String jarg2);
  /**
   * Returns the address of the vector inside the result. It is invalidated when the result is
   * freed or the vector is reassigned through the setter.
   */
  public final static native long VESpeechTrackingResultWrapper_sentenceResult_get(long jarg1, VESpeechTrackingResultWrapper jarg1_);
  public final static native void VESpeechTrackingResultWrapper_sentenceResult_set(long jarg1, VESpeechTrackingResultWrapper jarg1_, long jarg2, VectorOfTrackingSentenceWrapper jarg2_);
  public final static native long VESpeechTrackingResultWrapper_wordResult_get(long jarg1, VESpeechTrackingResultWrapper jarg1_);
  public final static native void VESpeechTrackingResultWrapper_wordResult_set(long jarg1, VESpeechTrackingResultWrapper jarg1_, long jarg2, VectorOfTrackingWordWrapper jarg2_);
  /**
   * Sentence accuracy and times are floats. Time values above 2^24 lose whole-unit precision, for
   * example 16777217 is stored as 16777216.
   */
  public final static native float VETrackingSentenceWrapper_accuracy_get(long jarg1, VETrackingSentenceWrapper jarg1_);
  public final static native void VETrackingSentenceWrapper_accuracy_set(long jarg1, VETrackingSentenceWrapper jarg1_, float jarg2);
  public final static native float VETrackingSentenceWrapper_beginTime_get(long jarg1, VETrackingSentenceWrapper jarg1_);
  /**
   * endTime has a getter here but no setter in this class.
   */
  public final static native float VETrackingSentenceWrapper_endTime_get(long jarg1, VETrackingSentenceWrapper jarg1_);
}
