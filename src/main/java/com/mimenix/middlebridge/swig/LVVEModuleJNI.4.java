package com.mimenix.middlebridge.swig;

// Native JNI declarations for callback wrappers, media algorithms, muxers,
// metadata, player managers and pin callbacks.
public class LVVEModuleJNI {
  /**
   * The SwigExplicit variant calls the native base-class implementation directly instead of
   * dispatching through the director. A Java subclass that wants the default behaviour must call
   * this one, because the plain variant may route back into the Java override and recurse.
   */
  public final static native void MattingStartCallBack_onMattingStartSwigExplicitMattingStartCallBack(long jarg1, MattingStartCallBack jarg1_);
  /**
   * Tells the native side whether Java owns the underlying C++ object, as the boolean says. After
   * handing ownership to native code, the Java wrapper must not delete the object itself.
   */
  public final static native void MattingTaskChangeCallBack_change_ownership(MattingTaskChangeCallBack jarg1, long jarg2, boolean jarg3);
  /**
   * Returns a native handle to a functor that wraps this callback object. The handle stays valid
   * only while the Java callback is alive, and it is released through destroyFunctor, never by the
   * Java garbage collector.
   */
  public final static native long MattingTaskChangeCallBack_createFunctor(long jarg1, MattingTaskChangeCallBack jarg1_);
  /**
   * Takes a handle obtained from createFunctor. Passing it twice, or passing a handle from another
   * wrapper type, frees native memory that is not owned here.
   */
  public final static native void MattingTaskChangeCallBack_destroyFunctor(long jarg1);
  /**
   * Binds the C++ director to this Java object so that virtual calls from native code reach the
   * Java overrides. The two booleans control memory ownership and weak or strong global
   * referencing. This must run before the native side can invoke the callback.
   */
  public final static native void MattingTaskChangeCallBack_director_connect(MattingTaskChangeCallBack jarg1, long jarg2, boolean jarg3, boolean jarg4);
  /**
   * Every instance method in this class takes the raw C++ pointer as a long, followed by its Java
   * wrapper. The wrapper argument keeps the Java object reachable for the duration of the native
   * call, so the pointer cannot be finalized mid-call.
   */
  public final static native void MattingTaskChangeCallBack_onMattingTaskChange(long jarg1, MattingTaskChangeCallBack jarg1_, String jarg2, boolean jarg3);
  public final static native void MattingTaskChangeCallBack_onMattingTaskChangeSwigExplicitMattingTaskChangeCallBack(long jarg1, MattingTaskChangeCallBack jarg1_, String jarg2, boolean jarg3);
  /**
   * The long arguments paired with a typed argument are the native pointers of those wrappers. A
   * returned long is a new native pointer, and the caller must wrap it before it can be used.
   */
  public final static native long MediaAlgorithm_GetStableResult(long jarg1, MediaAlgorithm jarg1_, String jarg2, long jarg3, VectorOfLvVideoStabConfig jarg4, long jarg5);
  /**
   * Factory entries return a raw native pointer. A zero value means no object was created, and it
   * must not be dereferenced through a wrapper.
   */
  public final static native long MediaAlgorithm_create();
  public final static native long MediaUtils_create();
  public final static native boolean MediaUtils_isCanTransCode(long jarg1, MediaUtils jarg1_, String jarg2, int jarg3);
  public final static native long MetadataRetriever_create();
  /**
   * Overloads suffixed __SWIG_0 and __SWIG_1 map one C++ method with a defaulted trailing
   * parameter. Here _1 omits the second string and takes the native default.
   */
  public final static native long MetadataRetriever_getAvByPath__SWIG_0(long jarg1, MetadataRetriever jarg1_, String jarg2, String jarg3);
  public final static native long MetadataRetriever_getAvByPath__SWIG_1(long jarg1, MetadataRetriever jarg1_, String jarg2);
  public final static native long MetadataRetriever_getMetadataByPath(long jarg1, MetadataRetriever jarg1_, String jarg2);
  public final static native long Metadata_audioMeta_get(long jarg1, Metadata jarg1_);
  /**
   * The setter copies into the field through the pointer given in the long argument. The
   * MapOfAudioMetaString wrapper is passed alongside it only to keep that map alive during the
   * call.
   */
  public final static native void Metadata_audioMeta_set(long jarg1, Metadata jarg1_, long jarg2, MapOfAudioMetaString jarg2_);
  public final static native int Metadata_bitrate_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_bitrate_set(long jarg1, Metadata jarg1_, int jarg2);
  public final static native long Metadata_codec_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_codec_set(long jarg1, Metadata jarg1_, long jarg2);
  public final static native long Metadata_colorInfo_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_colorInfo_set(long jarg1, Metadata jarg1_, long jarg2, VEColorInfo jarg2_);
  public final static native long Metadata_duration_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_duration_set(long jarg1, Metadata jarg1_, long jarg2);
  public final static native long Metadata_encoderType_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_encoderType_set(long jarg1, Metadata jarg1_, long jarg2);
  public final static native int Metadata_fixRotationHeight_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_fixRotationHeight_set(long jarg1, Metadata jarg1_, int jarg2);
  public final static native int Metadata_fixRotationWidth_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_fixRotationWidth_set(long jarg1, Metadata jarg1_, int jarg2);
  public final static native int Metadata_fps_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_fps_set(long jarg1, Metadata jarg1_, int jarg2);
  public final static native boolean Metadata_hasAudio_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_hasAudio_set(long jarg1, Metadata jarg1_, boolean jarg2);
  public final static native int Metadata_hdr_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_hdr_set(long jarg1, Metadata jarg1_, int jarg2);
  public final static native int Metadata_height_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_height_set(long jarg1, Metadata jarg1_, int jarg2);
  public final static native boolean Metadata_isAlphaFormat_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_isAlphaFormat_set(long jarg1, Metadata jarg1_, boolean jarg2);
  public final static native boolean Metadata_isGif_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_isGif_set(long jarg1, Metadata jarg1_, boolean jarg2);
  public final static native boolean Metadata_isHEIF_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_isHEIF_set(long jarg1, Metadata jarg1_, boolean jarg2);
  /**
   * Fields declared as long here may be unsigned or 64-bit on the native side. Values at or above
   * 2^63 would appear negative in Java.
   */
  public final static native long Metadata_keyFrameCount_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_keyFrameCount_set(long jarg1, Metadata jarg1_, long jarg2);
  public final static native long Metadata_latitude_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_latitude_set(long jarg1, Metadata jarg1_, long jarg2);
  public final static native long Metadata_longitude_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_longitude_set(long jarg1, Metadata jarg1_, long jarg2);
  public final static native long Metadata_maxDuration_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_maxDuration_set(long jarg1, Metadata jarg1_, long jarg2);
  public final static native String Metadata_path_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_path_set(long jarg1, Metadata jarg1_, String jarg2);
  public final static native long Metadata_rotation_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_rotation_set(long jarg1, Metadata jarg1_, long jarg2);
  public final static native int Metadata_type_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_type_set(long jarg1, Metadata jarg1_, int jarg2);
  public final static native int Metadata_width_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_width_set(long jarg1, Metadata jarg1_, int jarg2);
  public final static native String MuxerAudioInfo_path_get(long jarg1, MuxerAudioInfo jarg1_);
  public final static native void MuxerAudioInfo_path_set(long jarg1, MuxerAudioInfo jarg1_, String jarg2);
  public final static native long MuxerAudioInfo_source_time_range_get(long jarg1, MuxerAudioInfo jarg1_);
  public final static native void MuxerAudioInfo_source_time_range_set(long jarg1, MuxerAudioInfo jarg1_, long jarg2, AdapterTimeRange jarg2_);
  public final static native long MuxerAudioInfo_speed_points_get(long jarg1, MuxerAudioInfo jarg1_);
  public final static native void MuxerAudioInfo_speed_points_set(long jarg1, MuxerAudioInfo jarg1_, long jarg2, VectorOfPoint jarg2_);
  public final static native long MuxerAudioInfo_target_time_range_get(long jarg1, MuxerAudioInfo jarg1_);
  public final static native void MuxerAudioInfo_target_time_range_set(long jarg1, MuxerAudioInfo jarg1_, long jarg2, AdapterTimeRange jarg2_);
  public final static native void MuxerProgressCallbackWrapper_change_ownership(MuxerProgressCallbackWrapper jarg1, long jarg2, boolean jarg3);
  public final static native long MuxerProgressCallbackWrapper_createFunctor(long jarg1, MuxerProgressCallbackWrapper jarg1_);
  public final static native void MuxerProgressCallbackWrapper_destroyFunctor(long jarg1);
  public final static native void MuxerProgressCallbackWrapper_director_connect(MuxerProgressCallbackWrapper jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void MuxerProgressCallbackWrapper_onProgress(long jarg1, MuxerProgressCallbackWrapper jarg1_, double jarg2);
  public final static native void MuxerProgressCallbackWrapper_onProgressSwigExplicitMuxerProgressCallbackWrapper(long jarg1, MuxerProgressCallbackWrapper jarg1_, double jarg2);
  public final static native boolean MuxerVideoInfo_has_audio_get(long jarg1, MuxerVideoInfo jarg1_);
  public final static native void MuxerVideoInfo_has_audio_set(long jarg1, MuxerVideoInfo jarg1_, boolean jarg2);
  public final static native String MuxerVideoInfo_path_get(long jarg1, MuxerVideoInfo jarg1_);
  public final static native void MuxerVideoInfo_path_set(long jarg1, MuxerVideoInfo jarg1_, String jarg2);
  public final static native long MuxerVideoInfo_source_time_range_get(long jarg1, MuxerVideoInfo jarg1_);
  public final static native void MuxerVideoInfo_source_time_range_set(long jarg1, MuxerVideoInfo jarg1_, long jarg2, AdapterTimeRange jarg2_);
  public final static native long MuxerVideoInfo_speed_points_get(long jarg1, MuxerVideoInfo jarg1_);
  public final static native void MuxerVideoInfo_speed_points_set(long jarg1, MuxerVideoInfo jarg1_, long jarg2, VectorOfPoint jarg2_);
  public final static native long MuxerVideoInfo_target_time_range_get(long jarg1, MuxerVideoInfo jarg1_);
  public final static native void MuxerVideoInfo_target_time_range_set(long jarg1, MuxerVideoInfo jarg1_, long jarg2, AdapterTimeRange jarg2_);
  /**
   * The video and audio vector pointers are read by native code during the call. Their wrappers
   * must outlive it, which the paired Java arguments guarantee for the duration of the call only.
   */
  public final static native boolean Muxer_ExportAudioDirectly(long jarg1, Muxer jarg1_, long jarg2, VectorMuxerVideoInfo jarg2_, long jarg3, VectorMuxerAudioInfo jarg3_, long jarg4, String jarg5, long jarg6);
  /**
   * _0 takes an extra trailing string, and _1 is the same call with that argument left to its
   * native default.
   */
  public final static native boolean Muxer_ExportAudio__SWIG_0(long jarg1, Muxer jarg1_, long jarg2, VectorMuxerVideoInfo jarg2_, long jarg3, VectorMuxerAudioInfo jarg3_, long jarg4, String jarg5, long jarg6, String jarg7);
  public final static native boolean Muxer_ExportAudio__SWIG_1(long jarg1, Muxer jarg1_, long jarg2, VectorMuxerVideoInfo jarg2_, long jarg3, VectorMuxerAudioInfo jarg3_, long jarg4, String jarg5, long jarg6);
  public final static native long Muxer_GetLastExportInfo(long jarg1, Muxer jarg1_);
  public final static native int Muxer_MuxAV(long jarg1, Muxer jarg1_, String jarg2, String jarg3, String jarg4);
  /**
   * _0 and _1 differ only in the trailing string. The boolean and the preceding long argument are
   * passed through unchanged in both.
   */
  public final static native boolean Muxer_RecompileVideo__SWIG_0(long jarg1, Muxer jarg1_, long jarg2, MuxerVideoInfo jarg2_, long jarg3, ExportConfig jarg3_, long jarg4, String jarg5, long jarg6, boolean jarg7, String jarg8);
  public final static native boolean Muxer_RecompileVideo__SWIG_1(long jarg1, Muxer jarg1_, long jarg2, MuxerVideoInfo jarg2_, long jarg3, ExportConfig jarg3_, long jarg4, String jarg5, long jarg6, boolean jarg7);
  /**
   * Same overload pattern as RecompileVideo: _1 drops the final string argument.
   */
  public final static native boolean Muxer_ReverseVideo__SWIG_0(long jarg1, Muxer jarg1_, long jarg2, MuxerVideoInfo jarg2_, String jarg3, long jarg4, long jarg5, String jarg6);
  public final static native boolean Muxer_ReverseVideo__SWIG_1(long jarg1, Muxer jarg1_, long jarg2, MuxerVideoInfo jarg2_, String jarg3, long jarg4, long jarg5);
  public final static native long Muxer_create();
  public final static native boolean Muxer_reverse_video__SWIG_0(long jarg1, Muxer jarg1_, long jarg2, String jarg3, String jarg4, long jarg5, String jarg6);
  public final static native boolean Muxer_reverse_video__SWIG_1(long jarg1, Muxer jarg1_, long jarg2, String jarg3, String jarg4, long jarg5);
  public final static native void Muxer_startConvertGameplayMaterial(long jarg1, Muxer jarg1_, long jarg2, GameplayInfo jarg2_, long jarg3, ExportConfig jarg3_, long jarg4, long jarg5, long jarg6);
  /**
   * Returns the native constant exposed as a Java string. Comparisons against it should use
   * equals, not reference identity, since each call may produce a new String.
   */
  public final static native String NULL_STRING_get();
  public final static native void OnFrameAvailableCallbackWrapper_change_ownership(OnFrameAvailableCallbackWrapper jarg1, long jarg2, boolean jarg3);
  public final static native long OnFrameAvailableCallbackWrapper_createFunctor(long jarg1, OnFrameAvailableCallbackWrapper jarg1_);
  public final static native void OnFrameAvailableCallbackWrapper_destroyFunctor(long jarg1);
  public final static native void OnFrameAvailableCallbackWrapper_director_connect(OnFrameAvailableCallbackWrapper jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native boolean OnFrameAvailableCallbackWrapper_onFrameAvailable(long jarg1, OnFrameAvailableCallbackWrapper jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native boolean OnFrameAvailableCallbackWrapper_onFrameAvailableSwigExplicitOnFrameAvailableCallbackWrapper(long jarg1, OnFrameAvailableCallbackWrapper jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native void OnPinFailedCallback_OnPinFailed(long jarg1, OnPinFailedCallback jarg1_, int jarg2, String jarg3);
  public final static native void OnPinFailedCallback_OnPinFailedSwigExplicitOnPinFailedCallback(long jarg1, OnPinFailedCallback jarg1_, int jarg2, String jarg3);
  public final static native void OnPinFailedCallback_change_ownership(OnPinFailedCallback jarg1, long jarg2, boolean jarg3);
  public final static native long OnPinFailedCallback_createFunctor(long jarg1, OnPinFailedCallback jarg1_);
  public final static native void OnPinFailedCallback_destroyFunctor(long jarg1);
  public final static native void OnPinFailedCallback_director_connect(OnPinFailedCallback jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void OnPinSuccessCallback_OnPinSuccess(long jarg1, OnPinSuccessCallback jarg1_, String jarg2, String jarg3);
  public final static native void OnPinSuccessCallback_OnPinSuccessSwigExplicitOnPinSuccessCallback(long jarg1, OnPinSuccessCallback jarg1_, String jarg2, String jarg3);
  public final static native void OnPinSuccessCallback_change_ownership(OnPinSuccessCallback jarg1, long jarg2, boolean jarg3);
  public final static native long OnPinSuccessCallback_createFunctor(long jarg1, OnPinSuccessCallback jarg1_);
  public final static native void OnPinSuccessCallback_destroyFunctor(long jarg1);
  public final static native void OnPinSuccessCallback_director_connect(OnPinSuccessCallback jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void OnUpdatePinProgressCallback_change_ownership(OnUpdatePinProgressCallback jarg1, long jarg2, boolean jarg3);
  public final static native long OnUpdatePinProgressCallback_createFunctor(long jarg1, OnUpdatePinProgressCallback jarg1_);
  public final static native void OnUpdatePinProgressCallback_destroyFunctor(long jarg1);
  public final static native void OnUpdatePinProgressCallback_director_connect(OnUpdatePinProgressCallback jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void OnUpdatePinProgressCallback_onUpdatePinProgress(long jarg1, OnUpdatePinProgressCallback jarg1_, float jarg2);
  public final static native void OnUpdatePinProgressCallback_onUpdatePinProgressSwigExplicitOnUpdatePinProgressCallback(long jarg1, OnUpdatePinProgressCallback jarg1_, float jarg2);
  public final static native float PairFloat_first_get(long jarg1, PairFloat jarg1_);
  public final static native void PairFloat_first_set(long jarg1, PairFloat jarg1_, float jarg2);
  public final static native float PairFloat_second_get(long jarg1, PairFloat jarg1_);
  public final static native void PairFloat_second_set(long jarg1, PairFloat jarg1_, float jarg2);
  public final static native String PairParam_first_get(long jarg1, PairParam jarg1_);
  public final static native long PairParam_second_get(long jarg1, PairParam jarg1_);
  public final static native String PairResourceInfo_first_get(long jarg1, PairResourceInfo jarg1_);
  public final static native void PairResourceInfo_first_set(long jarg1, PairResourceInfo jarg1_, String jarg2);
  public final static native long PairResourceInfo_second_get(long jarg1, PairResourceInfo jarg1_);
  public final static native void PairResourceInfo_second_set(long jarg1, PairResourceInfo jarg1_, long jarg2, ResourceInfo jarg2_);
  public final static native String PairString_first_get(long jarg1, PairString jarg1_);
  public final static native void PairString_first_set(long jarg1, PairString jarg1_, String jarg2);
  public final static native String PairString_second_get(long jarg1, PairString jarg1_);
  public final static native void PairString_second_set(long jarg1, PairString jarg1_, String jarg2);
  public final static native boolean PerformUtils_check_HD_Video_Can_Fast_Import(long jarg1, PerformUtils jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native long PerformUtils_create();
  public final static native int PerformUtils_get_HW_Codec_Max_Size(long jarg1, PerformUtils jarg1_);
  public final static native void PlayerErrorCallBackWrapper_change_ownership(PlayerErrorCallBackWrapper jarg1, long jarg2, boolean jarg3);
  public final static native long PlayerErrorCallBackWrapper_createFunctor(long jarg1, PlayerErrorCallBackWrapper jarg1_);
  public final static native void PlayerErrorCallBackWrapper_destroyFunctor(long jarg1);
  public final static native void PlayerErrorCallBackWrapper_director_connect(PlayerErrorCallBackWrapper jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void PlayerErrorCallBackWrapper_onError(long jarg1, PlayerErrorCallBackWrapper jarg1_, int jarg2, long jarg3, float jarg4, String jarg5);
  public final static native void PlayerErrorCallBackWrapper_onErrorSwigExplicitPlayerErrorCallBackWrapper(long jarg1, PlayerErrorCallBackWrapper jarg1_, int jarg2, long jarg3, float jarg4, String jarg5);
  public final static native void PlayerFrameRenderedCallbackWrapper_change_ownership(PlayerFrameRenderedCallbackWrapper jarg1, long jarg2, boolean jarg3);
  /**
   * Unlike the other wrappers, this one exposes create rather than createFunctor, and no matching
   * destroyFunctor is declared here.
   */
  public final static native long PlayerFrameRenderedCallbackWrapper_create(long jarg1, PlayerFrameRenderedCallbackWrapper jarg1_);
  public final static native void PlayerFrameRenderedCallbackWrapper_director_connect(PlayerFrameRenderedCallbackWrapper jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void PlayerFrameRenderedCallbackWrapper_onRendered(long jarg1, PlayerFrameRenderedCallbackWrapper jarg1_, long jarg2, int jarg3);
  public final static native void PlayerFrameRenderedCallbackWrapper_onRenderedSwigExplicitPlayerFrameRenderedCallbackWrapper(long jarg1, PlayerFrameRenderedCallbackWrapper jarg1_, long jarg2, int jarg3);
  public final static native void PlayerManager_CancelVideoTracking(long jarg1, PlayerManager jarg1_, String jarg2);
  public final static native void PlayerManager_CopyVideoTrackingMap(long jarg1, PlayerManager jarg1_, String jarg2, String jarg3, String jarg4);
  /**
   * The three longs are native pointers whose types are fixed on the C++ side. The result is a
   * native smart-pointer handle, not a plain object pointer.
   */
  public final static native long PlayerManager_Create(long jarg1, long jarg2, long jarg3);
  public final static native void PlayerManager_DestoryVEPlayer(long jarg1, PlayerManager jarg1_, long jarg2);
  public final static native int PlayerManager_GetSingleTrackProcessedImageWithEffect(long jarg1, PlayerManager jarg1_, long jarg2, int jarg3, int jarg4, String jarg5);
  /**
   * _0 returns a native pointer to a newly produced result. _1 instead writes into the
   * caller-supplied object whose pointer is the trailing long.
   */
  public final static native long PlayerManager_GetStickerBoundingBoxPosition__SWIG_0(long jarg1, PlayerManager jarg1_, String jarg2, boolean jarg3);
  public final static native void PlayerManager_GetStickerBoundingBoxPosition__SWIG_1(long jarg1, PlayerManager jarg1_, String jarg2, boolean jarg3, long jarg4);
  public final static native void PlayerManager_MuteAllTracks(long jarg1, PlayerManager jarg1_, boolean jarg2);
  public final static native void PlayerManager_QueryTextTemplateParams(long jarg1, PlayerManager jarg1_, String jarg2, long jarg3);
  public final static native void PlayerManager_RemoveVideoTrackingMap(long jarg1, PlayerManager jarg1_, String jarg2, String jarg3);
  /**
   * Converts a smart-pointer handle to one for the base class. Use it whenever a PlayerManager
   * must be passed where its base type is expected, because reinterpreting the raw long directly
   * is not equivalent for smart pointers.
   */
  public final static native long PlayerManager_SWIGSmartPtrUpcast(long jarg1);
  public final static native void PlayerManager_SetApplyChangeToOffScreenEditor(long jarg1, PlayerManager jarg1_, boolean jarg2, long jarg3);
  public final static native void PlayerManager_SetPreCommitOpt(long jarg1, PlayerManager jarg1_, boolean jarg2);
  /**
   * The time range and tracking config are passed by pointer with their wrappers. Both must remain
   * valid until the call returns.
   */
  public final static native void PlayerManager_StartVideoTracking(long jarg1, PlayerManager jarg1_, String jarg2, long jarg3, AdapterTimeRange jarg3_, long jarg4, VideoTracking jarg4_);
  public final static native void PlayerManager_addAllMattingFinishListener(long jarg1, PlayerManager jarg1_, long jarg2);
  /**
   * The trailing longs are functor handles from the callback createFunctor methods. Those functors
   * must stay alive for as long as the listener is registered.
   */
  public final static native void PlayerManager_addMattingListener(long jarg1, PlayerManager jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native void PlayerManager_addVideoTrackingDataListener(long jarg1, PlayerManager jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native void PlayerManager_addVideoTrackingListener(long jarg1, PlayerManager jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native void PlayerManager_exportCancel(long jarg1, PlayerManager jarg1_);
  /**
   * _1 is the same export call with the final string parameter left to its native default.
   */
  public final static native void PlayerManager_exportStart__SWIG_0(long jarg1, PlayerManager jarg1_, String jarg2, long jarg3, ExportConfig jarg3_, long jarg4, long jarg5, String jarg6);
  public final static native void PlayerManager_exportStart__SWIG_1(long jarg1, PlayerManager jarg1_, String jarg2, long jarg3, ExportConfig jarg3_, long jarg4, long jarg5);
  public final static native String PlayerManager_getAvFileInfo(long jarg1, PlayerManager jarg1_, String jarg2);
  public final static native String PlayerManager_getAvFileInfoSync(long jarg1, PlayerManager jarg1_, String jarg2);
  public final static native long PlayerManager_getDecodeImageSize(long jarg1, PlayerManager jarg1_, String jarg2);
  public final static native String PlayerManager_getEffectIdentifier(long jarg1, PlayerManager jarg1_, String jarg2, long jarg3);
  public final static native String PlayerManager_getMaterialIdentifier(long jarg1, PlayerManager jarg1_, String jarg2);
  /**
   * _0 queries progress for the given identifier, while _1 takes no identifier and returns a
   * progress value not tied to one.
   */
  public final static native double PlayerManager_getMattingProgress__SWIG_0(long jarg1, PlayerManager jarg1_, String jarg2);
  public final static native double PlayerManager_getMattingProgress__SWIG_1(long jarg1, PlayerManager jarg1_);
  /**
   * _0 returns a newly produced native result. _1 fills the object whose pointer is the trailing
   * long.
   */
  public final static native long PlayerManager_getStickerBoundingBoxRect__SWIG_0(long jarg1, PlayerManager jarg1_, String jarg2, boolean jarg3);
  public final static native void PlayerManager_getStickerBoundingBoxRect__SWIG_1(long jarg1, PlayerManager jarg1_, String jarg2, boolean jarg3, long jarg4);
  public final static native void PlayerManager_getStickerBoundingBoxSize(long jarg1, PlayerManager jarg1_, String jarg2, boolean jarg3, long jarg4);
  public final static native String PlayerManager_getTextTemplateParams(long jarg1, PlayerManager jarg1_, String jarg2);
  public final static native void PlayerManager_previewInTimeRange(long jarg1, PlayerManager jarg1_, long jarg2, long jarg3);
  public final static native void PlayerManager_queryMattingProgress(long jarg1, PlayerManager jarg1_, String jarg2, long jarg3);
}
