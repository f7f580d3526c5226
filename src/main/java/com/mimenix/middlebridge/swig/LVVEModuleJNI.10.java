package com.mimenix.middlebridge.swig;

/**
 * Static table of native entry points into the editing engine's native library; every method here
 * is a JNI binding, so each name and signature must match a symbol the native side exports, or the
 * first call throws UnsatisfiedLinkError. Java callers pass native objects as raw long addresses,
 * and a zero address means no object.
 */
public class LVVEModuleJNI {
  /**
   * Each delete_ method frees the native object at the given address. Call it at most once per
   * address and never use that address afterwards; passing an address owned by something else, or
   * one already freed, corrupts native memory rather than raising a Java exception.
   */
  public final static native void delete_LogCallbackWrapper(long jarg1);
  public final static native void delete_LogWithLevelCallbackWrapper(long jarg1);
  public final static native void delete_LvVideoStabConfig(long jarg1);
  public final static native void delete_LvSmartStabResult(long jarg1);
  public final static native void delete_LvSmartStabResultEx(long jarg1);
  public final static native void delete_LvStabResult(long jarg1);
  public final static native void delete_LvStabResultEx(long jarg1);
  public final static native void delete_VEColorInfo(long jarg1);
  public final static native void delete_ReaderConfig(long jarg1);
  public final static native void delete_VideoInfo(long jarg1);
  public final static native void delete_Metadata(long jarg1);
  public final static native void delete_SavePinDataCallback(long jarg1);
  public final static native void delete_Player(long jarg1);
  public final static native void delete_PlayerManager(long jarg1);
  public final static native void delete_Session(long jarg1);
  public final static native void delete_PlayerProgressCallbackWrapper(long jarg1);
  public final static native void delete_PlayerErrorCallBackWrapper(long jarg1);
  public final static native void delete_PlayerStatusCallbackWrapper(long jarg1);
  public final static native void delete_PlayerFrameRenderedCallbackWrapper(long jarg1);
  public final static native void delete_PlayerVoidCallBackWrapper(long jarg1);
  public final static native void delete_PairString(long jarg1);
  public final static native void delete_PairParam(long jarg1);
  public final static native void delete_PairFloat(long jarg1);
  public final static native void delete_LongLongPtr(long jarg1);
  public final static native void delete_SpeechTrackingResultListener(long jarg1);
  public final static native void delete_SpeechTrackingListener(long jarg1);
  public final static native void delete_MetadataRetriever(long jarg1);
  public final static native void delete_Muxer(long jarg1);
  public final static native void delete_MuxerAudioInfo(long jarg1);
  public final static native void delete_MuxerVideoInfo(long jarg1);
  public final static native void delete_MuxerProgressCallbackWrapper(long jarg1);
  public final static native void delete_Video(long jarg1);
  public final static native void delete_Video_Crop(long jarg1);
  public final static native void delete_Point(long jarg1);
  /**
   * Each new_ method allocates a native object and returns its address as a long. The caller owns
   * that address and must release it with the matching delete_ method, because the Java garbage
   * collector does not track native memory.
   */
  public final static native long new_DecoderConfig();
  /**
   * The __SWIG_n suffixes tell apart the native overloads of one constructor; the number chooses
   * the overload and says nothing about argument count or order, so check the parameter list
   * before picking one.
   */
  public final static native long new_Point__SWIG_0(double jarg1, double jarg2);
  public final static native long new_Metadata__SWIG_0();
  /**
   * The Metadata overloads differ only in how many trailing long arguments they take, 25, 23 or 24
   * in all, so a call with the wrong count binds to a different overload. Where a long sits just
   * before an object of the wrapper type, the pair carries one native argument: its address plus
   * the Java wrapper that holds it.
   */
  public final static native long new_Metadata__SWIG_1(String jarg1, int jarg2, int jarg3, int jarg4, int jarg5, long jarg6, long jarg7, int jarg8, int jarg9, long jarg10, int jarg11, boolean jarg12, boolean jarg13, boolean jarg14, boolean jarg15, int jarg16, long jarg17, VEColorInfo jarg18, long jarg19, MapOfAudioMetaString jarg20, long jarg21, long jarg22, long jarg23, long jarg24, long jarg25);
  public final static native long new_Metadata__SWIG_3(String jarg1, int jarg2, int jarg3, int jarg4, int jarg5, long jarg6, long jarg7, int jarg8, int jarg9, long jarg10, int jarg11, boolean jarg12, boolean jarg13, boolean jarg14, boolean jarg15, int jarg16, long jarg17, VEColorInfo jarg18, long jarg19, MapOfAudioMetaString jarg20, long jarg21, long jarg22, long jarg23);
  public final static native long new_Metadata__SWIG_2(String jarg1, int jarg2, int jarg3, int jarg4, int jarg5, long jarg6, long jarg7, int jarg8, int jarg9, long jarg10, int jarg11, boolean jarg12, boolean jarg13, boolean jarg14, boolean jarg15, int jarg16, long jarg17, VEColorInfo jarg18, long jarg19, MapOfAudioMetaString jarg20, long jarg21, long jarg22, long jarg23, long jarg24);
  public final static native long new_LongLongPtr();
  public final static native long new_AlgorithmProgressCallbackWrapper();
  public final static native long new_Error();
  public final static native long new_PlayerProgressCallbackWrapper();
  public final static native long new_PlayerErrorCallBackWrapper();
  public final static native long new_PlayerStatusCallbackWrapper();
  public final static native long new_PlayerFrameRenderedCallbackWrapper();
  public final static native long new_PlayerVoidCallBackWrapper();
  public final static native long new_Point__SWIG_2();
  public final static native long new_ExportConfig();
  public final static native long new_PairString__SWIG_0();
  public final static native long new_PairString__SWIG_1(String jarg1, String jarg2);
  /**
   * The pattern of a long address followed by an object of the same type is a copy constructor:
   * the new native pair is built from the one at that address. The Java object is passed along
   * with the address, so it stays reachable for the length of the call.
   */
  public final static native long new_PairString__SWIG_2(long jarg1, PairString jarg2);
  public final static native long new_PairParam__SWIG_0();
  public final static native long new_PairParam__SWIG_1(String jarg1, long jarg2);
  public final static native long new_PairParam__SWIG_2(long jarg1, PairParam jarg2);
  public final static native long new_PairFloat__SWIG_0();
  public final static native long new_PairFloat__SWIG_1(float jarg1, float jarg2);
  public final static native long new_PairFloat__SWIG_2(long jarg1, PairFloat jarg2);
  public final static native long new_FrameFpsHolder(double jarg1);
  /**
   * new_Vector*__SWIG_1 builds a vector as a copy of the one at the given address. The copy is a
   * separate native allocation and needs its own delete_ call.
   */
  public final static native long new_VectorMuxerAudioInfo__SWIG_1(long jarg1, VectorMuxerAudioInfo jarg2);
  public final static native long new_VectorNodes__SWIG_0();
  public final static native long new_Video_Animation();
  public final static native long new_VectorOfAudioInfo__SWIG_0();
  public final static native long new_VectorMuxerVideoInfo__SWIG_1(long jarg1, VectorMuxerVideoInfo jarg2);
  public final static native long new_VectorOfVideoInfo__SWIG_1(long jarg1, VectorOfVideoInfo jarg2);
  public final static native void delete_VectorMuxerAudioInfo(long jarg1);
  /**
   * The draft goes in as an address plus its wrapper, and the third long is the address of a
   * native output object, not a value. The boolean result tells whether the conversion succeeded,
   * so read the output only when it is true.
   */
  public final static native boolean getJsonStrFromDraft(long jarg1, Draft jarg2, long jarg3);
  /**
   * Returns the address of a newly built native draft. Check it for zero before use, since it is
   * only a raw long and gives no other sign of failure.
   */
  public final static native long getDraftFromJson(String jarg1);
  /**
   * These get_/set_ pairs read and write process-wide native globals. A change affects every later
   * caller in the process, not only the thread that made it.
   */
  public final static native long get_edit_draft_config_max_duration();
  public final static native void set_edit_draft_config_max_duration(long jarg1);
  /**
   * Registers a rule in a native global table, so a later call with the same keys may replace or
   * add to earlier registrations on the native side. The keys are plain ints, so callers have to
   * keep their values consistent with the native enums.
   */
  public final static native void register_edit_draft_rule_global_config(int jarg1, long jarg2);
  public final static native long find_edit_draft_rule_config(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native void set_ve_global_config(long jarg1, VEGlobalConfig jarg2);
  public final static native String get_current_draft_path();
  public final static native void set_current_draft_path(String jarg1);
  /**
   * The last two arguments are one native parameter: the address of the canvas-size parameter
   * object and its wrapper.
   */
  public final static native long getDraftFromArticleVideoJson(String jarg1, long jarg2, AdjustTextToVideoCanvasSizeParam jarg3);
  /**
   * Takes the address of a callback wrapper object, not a Java lambda. The wrapper must stay alive
   * and undeleted for as long as the native logger may call it.
   */
  public final static native void setLogCallback(long jarg1);
  public final static native void setLogCallbackWithLevel(long jarg1);
  /**
   * Sets process-wide platform data. The third argument is a raw native address or value as the
   * native side defines it, not a Java handle.
   */
  public final static native void setDraftPlatform(String jarg1, String jarg2, long jarg3, String jarg4);
  public final static native long get_draft_platform();
  public final static native String get_cloud_draft_base_version();
  public final static native long get_text_sticker_fallback_font_path_list();
  public final static native void set_text_sticker_fallback_font_path_list(long jarg1, VectorOfString jarg2);
  /**
   * The _get suffix marks a read-only accessor for a native global constant; there is no matching
   * setter here.
   */
  public final static native double gLutInitValue_get();
  /**
   * Tests a flag value against a native flag mask and returns the answer. The int is passed as is,
   * so values outside the native range go straight to native code.
   */
  public final static native boolean isMaskKeyframeFlag(int jarg1);
  public final static native void delete_RectF(long jarg1);
  public final static native void delete_LongArray(long jarg1);
  public final static native void delete_MapOfAudioMetaString(long jarg1);
  public final static native void delete_MapOfAudioMetaString_Iterator(long jarg1);
  public final static native void delete_MapOfDevideResult(long jarg1);
  public final static native void delete_MapOfDevideResult_Iterator(long jarg1);
  public final static native void delete_MattingDoneCallback(long jarg1);
  public final static native void delete_MattingErrorCallBack(long jarg1);
  public final static native void delete_MattingProgressCallback(long jarg1);
  public final static native void delete_MattingStartCallBack(long jarg1);
  public final static native void delete_MattingTaskChangeCallBack(long jarg1);
  public final static native void delete_MediaAlgorithm(long jarg1);
  public final static native void delete_MediaUtils(long jarg1);
  public final static native void delete_OnFrameAvailableCallbackWrapper(long jarg1);
  public final static native void delete_OnPinFailedCallback(long jarg1);
  public final static native void delete_OnPinSuccessCallback(long jarg1);
  public final static native void delete_OnUpdatePinProgressCallback(long jarg1);
  public final static native void delete_PairResourceInfo(long jarg1);
  public final static native void delete_PerformUtils(long jarg1);
  public final static native void delete_PromptProcessUtils(long jarg1);
  public final static native void delete_RealtimeDenoise(long jarg1);
  public final static native void delete_RecordProcessUtils(long jarg1);
  public final static native void delete_RefreshFinishedCallbackWrapper(long jarg1);
  public final static native void delete_ResourceInfo(long jarg1);
  public final static native void delete_SecurityCheckConfig(long jarg1);
  public final static native void delete_ShortArray(long jarg1);
  public final static native void delete_SingleResourcePlayer(long jarg1);
  public final static native void delete_Size(long jarg1);
  public final static native void delete_SizeF(long jarg1);
  public final static native void delete_SpeedConfig(long jarg1);
  public final static native void delete_TailLeader(long jarg1);
  public final static native void delete_TailLeaderText(long jarg1);
  public final static native void delete_TextStickerInfo(long jarg1);
  public final static native void delete_TextTemplateInfo(long jarg1);
  public final static native void delete_TextTemplateResource(long jarg1);
  public final static native void delete_TextTemplateResource_TextTemplateDependResource(long jarg1);
  public final static native void delete_TexturePoolLimit(long jarg1);
  public final static native void delete_UCharPtr(long jarg1);
  public final static native void delete_UndoRedoCallbackWrapper(long jarg1);
  public final static native void delete_VEAdapterConfig(long jarg1);
  public final static native void delete_VEDenoiseUtilsConfigWrapper(long jarg1);
  public final static native void delete_VEDropFrameParam(long jarg1);
  public final static native void delete_VEGlobalConfig(long jarg1);
  public final static native void delete_VELoudnessDetectResultWrapper(long jarg1);
  public final static native void delete_VESpeechTrackingConfigWrapper(long jarg1);
  public final static native void delete_VESpeechTrackingResultWrapper(long jarg1);
  public final static native void delete_VETrackingSentenceWrapper(long jarg1);
  public final static native void delete_VETrackingWordWrapper(long jarg1);
  public final static native void delete_VEVideoFrameInfo(long jarg1);
  public final static native void delete_VEVoiceActivityDetectionConfigWrapper(long jarg1);
  public final static native void delete_VectorMuxerVideoInfo(long jarg1);
  public final static native void delete_VectorNodes(long jarg1);
  public final static native void delete_VectorOfAudioInfo(long jarg1);
  public final static native void delete_VectorOfLoudnessDetectResultWrapper(long jarg1);
  public final static native void delete_VectorOfLvStabResult(long jarg1);
  public final static native void delete_VectorOfLvVideoStabConfig(long jarg1);
  public final static native void delete_VectorOfPoint(long jarg1);
  public final static native void delete_VectorOfTrackingSentenceWrapper(long jarg1);
  public final static native void delete_VectorOfTrackingWordWrapper(long jarg1);
  public final static native void delete_VectorOfVideoInfo(long jarg1);
  public final static native void delete_VectorParams(long jarg1);
  public final static native void delete_VideoTracking(long jarg1);
  public final static native void delete_Video_Adjust(long jarg1);
  public final static native void delete_Video_Animation(long jarg1);
  public final static native void delete_Video_Background(long jarg1);
  public final static native void delete_Video_Chroma(long jarg1);
  public final static native void delete_Video_ColorCurves(long jarg1);
  public final static native void delete_Video_Effect(long jarg1);
  public final static native void delete_Video_Figure(long jarg1);
  public final static native void delete_Video_Hsl(long jarg1);
  public final static native void delete_Video_Hsl_HslItem(long jarg1);
  public final static native void delete_Video_Mask(long jarg1);
  public final static native void delete_Video_Reshape(long jarg1);
  public final static native void delete_Video_Stable(long jarg1);
  public final static native void delete_Video_Transition(long jarg1);
  public final static native void delete_VoiceActivityDetectionListener(long jarg1);
  /**
   * Returns the address of a native global, not a copy. Do not pass it to any delete_ method,
   * because the native side owns it.
   */
  public final static native long gMaskKeyframeFlag_get();
  /**
   * Each returns the address of a native global list of supported file suffixes. The native side
   * owns these lists; read them through wrapper classes and never free them.
   */
  public final static native long g_supportedAudioSuffix_get();
  public final static native long g_supportedImageSuffix_get();
  public final static native long g_supportedVideoSuffix_get();
  public final static native boolean isFigureKeyframeFlag(int jarg1);
  public final static native boolean isFigureSlimFlag(int jarg1);
  public final static native boolean isFigureStretchFlag(int jarg1);
  public final static native boolean isFigureZoomFlag(int jarg1);
  public final static native long new_AdapterTimeRange();
  public final static native long new_AllMattingsFinishCallback();
  public final static native long new_Audio();
  public final static native long new_AudioInfo();
  public final static native long new_BoundingBoxCallbackWrapper();
  public final static native long new_BoundingBoxSizeCallbackWrapper();
  public final static native long new_CancellationCallbackWrapper();
  public final static native long new_ChangedNode();
  public final static native long new_CompletionCallbackWrapper();
  public final static native long new_DraftTransform();
  public final static native long new_DraftTransformResult();
  public final static native long new_DraftUpdateCallbackWrapper();
  public final static native long new_EditResult();
  public final static native long new_EffectInfo();
  public final static native long new_EffectRenderIndexCallback();
  public final static native long new_ExportCompletionCallbackWrapper();
  public final static native long new_ExportProgressCallbackWrapper();
  public final static native long new_FirstFrameRenderedCallbackWrapper();
  public final static native long new_FrameTimeFactory();
  public final static native long new_GameplayInfo();
  public final static native long new_ImageBufferConfig();
  /**
   * Allocates a native array of the given length. A negative or very large length goes to native
   * code as is, and the array must be freed with delete_IntArray.
   */
  public final static native long new_IntArray(int jarg1);
  public final static native long new_KeyFrameProcessCallBack();
  public final static native long new_KeyframeContext();
  public final static native long new_KeyframeContextInfo();
  public final static native long new_KeyframeContextInfoProc();
  public final static native long new_LVVEEditDraftConfigConditionWrapper();
  public final static native long new_LVVEPointF();
  public final static native long new_LVVERectF();
  public final static native long new_LVVESizeF();
  public final static native long new_LVVESizeI();
  public final static native long new_ListPairResourceInfo__SWIG_0();
  public final static native long new_ListPairResourceInfo__SWIG_1(long jarg1, ListPairResourceInfo jarg2);
  /**
   * In the __SWIG_2 forms of the container constructors, the int is the element count. The long
   * and the wrapper after it name the element to copy into every slot.
   */
  public final static native long new_ListPairResourceInfo__SWIG_2(int jarg1, long jarg2, PairResourceInfo jarg3);
  public final static native long new_LoadPinDataCallback();
  public final static native long new_LoadPinPtsDataCallback();
  public final static native long new_LogCallbackWrapper();
  public final static native long new_LogWithLevelCallbackWrapper();
  public final static native long new_LongArray(int jarg1);
  public final static native long new_LvSmartStabResult();
  public final static native long new_LvSmartStabResultEx();
  public final static native long new_LvStabResult();
  public final static native long new_LvStabResultEx();
  public final static native long new_LvVideoStabConfig();
  public final static native long new_MapOfAudioMetaString__SWIG_0();
  public final static native long new_MapOfAudioMetaString__SWIG_1(long jarg1, MapOfAudioMetaString jarg2);
  public final static native long new_MapOfDevideResult__SWIG_0();
  public final static native long new_MapOfDevideResult__SWIG_1(long jarg1, MapOfDevideResult jarg2);
  public final static native long new_MattingDoneCallback();
  public final static native long new_MattingErrorCallBack();
  public final static native long new_MattingProgressCallback();
  public final static native long new_MattingStartCallBack();
  public final static native long new_MattingTaskChangeCallBack();
  public final static native long new_MuxerAudioInfo();
  public final static native long new_MuxerProgressCallbackWrapper();
  public final static native long new_MuxerVideoInfo();
  public final static native long new_OnFrameAvailableCallbackWrapper();
  public final static native long new_OnPinFailedCallback();
  public final static native long new_OnPinSuccessCallback();
  public final static native long new_OnUpdatePinProgressCallback();
  public final static native long new_PairResourceInfo__SWIG_0();
  public final static native long new_PairResourceInfo__SWIG_1(String jarg1, long jarg2, ResourceInfo jarg3);
  public final static native long new_PairResourceInfo__SWIG_2(long jarg1, PairResourceInfo jarg2);
  public final static native long new_Point__SWIG_1(double jarg1);
  public final static native long new_ReaderConfig();
  public final static native long new_RealtimeDenoise();
  /**
   * The RectF overloads take four down to zero floats; the shorter forms leave the missing fields
   * at their native defaults, which are not visible from Java.
   */
  public final static native long new_RectF__SWIG_0(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_RectF__SWIG_1(float jarg1, float jarg2, float jarg3);
  public final static native long new_RectF__SWIG_2(float jarg1, float jarg2);
  public final static native long new_RectF__SWIG_3(float jarg1);
  public final static native long new_RectF__SWIG_4();
  public final static native long new_RefreshFinishedCallbackWrapper();
  public final static native long new_ResourceInfo();
  public final static native long new_SavePinDataCallback();
  public final static native long new_SecurityCheckConfig();
  public final static native long new_ShortArray(int jarg1);
  public final static native long new_Size();
  public final static native long new_SizeF__SWIG_0(float jarg1, float jarg2);
  public final static native long new_SizeF__SWIG_1(float jarg1);
  public final static native long new_SizeF__SWIG_2();
  public final static native long new_SpeechTrackingListener();
  public final static native long new_SpeechTrackingResultListener();
  public final static native long new_SpeedConfig();
  public final static native long new_TailLeader();
  public final static native long new_TailLeaderText();
  public final static native long new_TextStickerInfo();
  public final static native long new_TextTemplateInfo();
  public final static native long new_TextTemplateResource();
  public final static native long new_TextTemplateResource_TextTemplateDependResource();
  public final static native long new_TexturePoolLimit();
  public final static native long new_UCharPtr();
  public final static native long new_UndoRedoCallbackWrapper();
  public final static native long new_VEAdapterConfig();
  public final static native long new_VEColorInfo();
  public final static native long new_VEDenoiseUtilsConfigWrapper();
  public final static native long new_VEDropFrameParam();
  public final static native long new_VEGlobalConfig();
  public final static native long new_VELoudnessDetectResultWrapper();
  public final static native long new_VESpeechTrackingConfigWrapper();
  public final static native long new_VESpeechTrackingResultWrapper();
  public final static native long new_VETrackingSentenceWrapper();
  public final static native long new_VETrackingWordWrapper();
  public final static native long new_VEVideoFrameInfo();
  public final static native long new_VEVoiceActivityDetectionConfigWrapper();
  public final static native long new_VectorMuxerAudioInfo__SWIG_0();
  public final static native long new_VectorMuxerAudioInfo__SWIG_2(int jarg1, long jarg2, MuxerAudioInfo jarg3);
  public final static native long new_VectorMuxerVideoInfo__SWIG_0();
  public final static native long new_VectorMuxerVideoInfo__SWIG_2(int jarg1, long jarg2, MuxerVideoInfo jarg3);
  public final static native long new_VectorNodes__SWIG_1(long jarg1, VectorNodes jarg2);
  public final static native long new_VectorNodes__SWIG_2(int jarg1, long jarg2, ChangedNode jarg3);
  public final static native long new_VectorOfAudioInfo__SWIG_1(long jarg1, VectorOfAudioInfo jarg2);
  public final static native long new_VectorOfAudioInfo__SWIG_2(int jarg1, long jarg2, AudioInfo jarg3);
  public final static native long new_VectorOfLoudnessDetectResultWrapper__SWIG_0();
  public final static native long new_VectorOfLoudnessDetectResultWrapper__SWIG_1(long jarg1, VectorOfLoudnessDetectResultWrapper jarg2);
  public final static native long new_VectorOfLoudnessDetectResultWrapper__SWIG_2(int jarg1, long jarg2, VELoudnessDetectResultWrapper jarg3);
  public final static native long new_VectorOfLvStabResult__SWIG_0();
  public final static native long new_VectorOfLvStabResult__SWIG_1(long jarg1, VectorOfLvStabResult jarg2);
  public final static native long new_VectorOfLvStabResult__SWIG_2(int jarg1, long jarg2, LvStabResult jarg3);
  public final static native long new_VectorOfLvVideoStabConfig__SWIG_0();
  public final static native long new_VectorOfLvVideoStabConfig__SWIG_1(long jarg1, VectorOfLvVideoStabConfig jarg2);
  public final static native long new_VectorOfLvVideoStabConfig__SWIG_2(int jarg1, long jarg2, LvVideoStabConfig jarg3);
  public final static native long new_VectorOfPoint__SWIG_0();
  public final static native long new_VectorOfPoint__SWIG_1(long jarg1, VectorOfPoint jarg2);
  public final static native long new_VectorOfPoint__SWIG_2(int jarg1, long jarg2, Point jarg3);
  public final static native long new_VectorOfTrackingSentenceWrapper__SWIG_0();
  public final static native long new_VectorOfTrackingSentenceWrapper__SWIG_1(long jarg1, VectorOfTrackingSentenceWrapper jarg2);
  public final static native long new_VectorOfTrackingSentenceWrapper__SWIG_2(int jarg1, long jarg2, VETrackingSentenceWrapper jarg3);
  public final static native long new_VectorOfTrackingWordWrapper__SWIG_0();
  public final static native long new_VectorOfTrackingWordWrapper__SWIG_1(long jarg1, VectorOfTrackingWordWrapper jarg2);
  public final static native long new_VectorOfTrackingWordWrapper__SWIG_2(int jarg1, long jarg2, VETrackingWordWrapper jarg3);
  public final static native long new_VectorOfVideoInfo__SWIG_0();
  public final static native long new_VectorOfVideoInfo__SWIG_2(int jarg1, long jarg2, VideoInfo jarg3);
  public final static native long new_VectorParams__SWIG_0();
  public final static native long new_VectorParams__SWIG_1(long jarg1, VectorParams jarg2);
  public final static native long new_VectorParams__SWIG_2(int jarg1, long jarg2, PairParam jarg3);
  public final static native long new_Video();
  public final static native long new_VideoInfo();
  public final static native long new_VideoTracking();
  public final static native long new_Video_Adjust();
  public final static native long new_Video_Background();
  public final static native long new_Video_Chroma();
  public final static native long new_Video_ColorCurves();
  public final static native long new_Video_Crop();
  public final static native long new_Video_Effect();
  public final static native long new_Video_Figure();
  public final static native long new_Video_Hsl();
  /**
   * The four ints are stored as the item's fields in this order; their meaning and range are
   * decided on the native side.
   */
  public final static native long new_Video_Hsl_HslItem(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native long new_Video_Mask();
  public final static native long new_Video_Reshape();
  public final static native long new_Video_Stable();
  public final static native long new_Video_Transition();
  public final static native long new_VoiceActivityDetectionListener();
  /**
   * Registers an edit rule whose two long arguments are native addresses or values read during
   * native rule lookup. Any object passed by address must still be valid whenever
   * find_edit_draft_rule_config might use it.
   */
  public final static native void register_edit_draft_rule_config(int jarg1, int jarg2, long jarg3, int jarg4, long jarg5);

  /**
   * Must succeed before the other engine entry points are used. A false return means native setup
   * failed.
   */
  public final static native boolean initVE();
  public final static native boolean enableLensVideoAntiShake();

  /**
   * Called once during native setup so the native library can find the Java classes and callbacks
   * it needs. It is private because calling it again or too early would leave the native cache in
   * an inconsistent state.
   */
  private final static native void swig_module_init();
}
