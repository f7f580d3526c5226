package com.mimenix.middlebridge.swig;

/**
 * Each native method here is bound to a C++ function in the loaded library by its name, so
 * renaming or reordering parameters breaks the link at run time. In the usual SWIG layout, a long
 * argument followed by a proxy argument carries the C++ object's address and its Java owner. The
 * proxy is passed only so that it cannot be collected while the native call is still using that
 * address.
 */
public class LVVEModuleJNI {
  /**
   * These player manager entries act on the native object at the given address. A zero or freed
   * address is not checked on the Java side.
   */
  public final static native void PlayerManager_removeMattingListener(long jarg1, PlayerManager jarg1_);
  public final static native void PlayerManager_removeVideoTrackingListener(long jarg1, PlayerManager jarg1_);
  public final static native void PlayerManager_resumeVEPlayer(long jarg1, PlayerManager jarg1_, long jarg2);
  public final static native void PlayerManager_setAvFilesInfo(long jarg1, PlayerManager jarg1_, long jarg2, MapOfStringString jarg3);
  public final static native void PlayerManager_setEffectRenderIndexCallback(long jarg1, PlayerManager jarg1_, long jarg2);
  public final static native void PlayerManager_setPreviewSurfaceImage(long jarg1, PlayerManager jarg1_, long jarg2, int jarg3, int jarg4);
  public final static native void PlayerManager_setTextTemplatePreviewMode(long jarg1, PlayerManager jarg1_, String jarg2, int jarg3);
  public final static native void PlayerManager_setStickerAnimPreviewMode(long jarg1, PlayerManager jarg1_, String jarg2, int jarg3);
  /**
   * The change-ownership call moves responsibility for deleting the C++ director between Java and
   * native code. If both sides think they own it, it is freed twice; if neither does, it leaks.
   */
  public final static native void PlayerProgressCallbackWrapper_change_ownership(PlayerProgressCallbackWrapper jarg1, long jarg1_, boolean jarg2);
  /**
   * The director connect call ties this Java object to its C++ director, so that calls from native
   * code reach the Java override. The two booleans tell native code which virtual methods are
   * overridden in Java and should be routed back; a method not flagged stays on the C++
   * implementation.
   */
  public final static native void PlayerProgressCallbackWrapper_director_connect(PlayerProgressCallbackWrapper jarg1, long jarg1_, boolean jarg2, boolean jarg3);
  /**
   * The functor handed back here is a native address that must later be released by the matching
   * destroyFunctor call, exactly once. After that, the address must not be passed to any register
   * call again.
   */
  public final static native long PlayerProgressCallbackWrapper_createFunctor(long jarg1, PlayerProgressCallbackWrapper jarg1_);
  /**
   * This takes the raw address returned by createFunctor and has no proxy to keep alive, so the
   * caller must be sure the functor is not still registered.
   */
  public final static native void PlayerProgressCallbackWrapper_destroyFunctor(long jarg1);
  public final static native void PlayerProgressCallbackWrapper_onProgress(long jarg1, PlayerProgressCallbackWrapper jarg1_, long jarg2, boolean jarg3);
  /**
   * The explicit variant runs the base C++ implementation directly. A Java override that wants the
   * default behaviour must call this form, because the plain onProgress dispatches back into Java
   * and would recurse.
   */
  public final static native void PlayerProgressCallbackWrapper_onProgressSwigExplicitPlayerProgressCallbackWrapper(long jarg1, PlayerProgressCallbackWrapper jarg1_, long jarg2, boolean jarg3);
  public final static native void PlayerStatusCallbackWrapper_change_ownership(PlayerStatusCallbackWrapper jarg1, long jarg1_, boolean jarg2);
  public final static native void PlayerStatusCallbackWrapper_director_connect(PlayerStatusCallbackWrapper jarg1, long jarg1_, boolean jarg2, boolean jarg3);
  /**
   * Unlike the other callback wrappers, this one has a create call but no destroy call declared
   * here. The lifetime of the returned address is therefore not managed through this class.
   */
  public final static native long PlayerStatusCallbackWrapper_create(long jarg1, PlayerStatusCallbackWrapper jarg1_);
  public final static native void PlayerStatusCallbackWrapper_onStatusChanged(long jarg1, PlayerStatusCallbackWrapper jarg1_, int jarg2);
  /**
   * The explicit form calls the C++ base handler and skips the Java override, just as the progress
   * wrapper's explicit form does.
   */
  public final static native void PlayerStatusCallbackWrapper_onStatusChangedSwigExplicitPlayerStatusCallbackWrapper(long jarg1, PlayerStatusCallbackWrapper jarg1_, int jarg2);
  public final static native void PlayerVoidCallBackWrapper_change_ownership(PlayerVoidCallBackWrapper jarg1, long jarg1_, boolean jarg2);
  public final static native void PlayerVoidCallBackWrapper_director_connect(PlayerVoidCallBackWrapper jarg1, long jarg1_, boolean jarg2, boolean jarg3);
  public final static native long PlayerVoidCallBackWrapper_createFunctor(long jarg1, PlayerVoidCallBackWrapper jarg1_);
  public final static native void PlayerVoidCallBackWrapper_destroyFunctor(long jarg1);
  public final static native void PlayerVoidCallBackWrapper_onCallback(long jarg1, PlayerVoidCallBackWrapper jarg1_);
  /**
   * This is the base implementation of the void callback. An override that calls onCallback
   * instead would loop back into itself.
   */
  public final static native void PlayerVoidCallBackWrapper_onCallbackSwigExplicitPlayerVoidCallBackWrapper(long jarg1, PlayerVoidCallBackWrapper jarg1_);
  public final static native boolean Player_GetAutoRepeatPlay(long jarg1, Player jarg1_);
  /**
   * Time is passed as a BigInteger because SWIG maps an unsigned 64-bit C++ value that way. A
   * negative value or one above 2^64 - 1 cannot be represented on the native side.
   */
  public final static native void Player_GetSpecificTimeImageAsync__SWIG_0(long jarg1, Player jarg1_, java.math.BigInteger jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native void Player_GetSpecificTimeImageAsync__SWIG_1(long jarg1, Player jarg1_, java.math.BigInteger jarg2, long jarg3, long jarg4, long jarg5);
  public final static native void Player_GetSpecificTimeImageAsync__SWIG_2(long jarg1, Player jarg1_, java.math.BigInteger jarg2, long jarg3, long jarg4, long jarg5, boolean jarg6, long jarg7);
  public final static native void Player_GetSpecificTimeImageAsync__SWIG_3(long jarg1, Player jarg1_, java.math.BigInteger jarg2, long jarg3, long jarg4, long jarg5, boolean jarg6);
  /**
   * The long argument here and in the other register calls is a native callback address, usually
   * one made by createFunctor. It must stay alive for as long as it is registered.
   */
  public final static native void Player_RegisterBeginActionRendered(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_RegisterRefreshFinishedCallback(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_RegisterScopeImageReceivedCallback(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_SetAutoRepeatPlay(long jarg1, Player jarg1_, boolean jarg2);
  public final static native void Player_SetScopeParam(long jarg1, Player jarg1_, boolean jarg2, String jarg3);
  /**
   * Unregistering is what allows a refresh-finished functor to be destroyed while the player is
   * still running.
   */
  public final static native void Player_UnRegisterRefreshFinishedCallback(long jarg1, Player jarg1_);
  public final static native long Player_currentTime(long jarg1, Player jarg1_);
  public final static native void Player_flushSeekCmd(long jarg1, Player jarg1_);
  public final static native long Player_generateFrameTime(long jarg1, Player jarg1_, long jarg2);
  /**
   * The long argument is a native buffer address, and the two ints appear to be its dimensions.
   * The int result is a status code.
   */
  public final static native int Player_getCurrDecodeImage(long jarg1, Player jarg1_, long jarg2, String jarg3, int jarg4, int jarg5);
  public final static native int Player_getDecodeImageSize(long jarg1, Player jarg1_, String jarg2, long jarg3, long jarg4);
  public final static native int Player_getDisplayImage(long jarg1, Player jarg1_, long jarg2, int jarg3, int jarg4);
  public final static native boolean Player_getHotUpdateEnable(long jarg1, Player jarg1_);
  public final static native double Player_getPlayFrameRate(long jarg1, Player jarg1_);
  public final static native int Player_getPlayerStatus(long jarg1, Player jarg1_);
  public final static native int Player_getSingleTrackProcessedImage(long jarg1, Player jarg1_, long jarg2, int jarg3, int jarg4, String jarg5);
  public final static native int Player_getSpecificTimeImage(long jarg1, Player jarg1_, long jarg2, long jarg3, int jarg4, int jarg5);
  public final static native boolean Player_isRefreshing(long jarg1, Player jarg1_);
  public final static native void Player_pause(long jarg1, Player jarg1_);
  public final static native void Player_play(long jarg1, Player jarg1_);
  /**
   * The overload without an int falls back to the native default refresh mode.
   */
  public final static native void Player_refreshCurrentFrame__SWIG_0(long jarg1, Player jarg1_, int jarg2);
  public final static native void Player_refreshCurrentFrame__SWIG_1(long jarg1, Player jarg1_);
  public final static native void Player_registerFirstFrameRendered(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_registerKeyframeProcessCallback(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_registerPlayerErrorInfo(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_registerPlayerFrameRendered(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_registerPlayerProgress(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_registerPlayerStatus(long jarg1, Player jarg1_, long jarg2);
  /**
   * The form without the boolean uses the native default for the flag.
   */
  public final static native void Player_seekBackward__SWIG_0(long jarg1, Player jarg1_, boolean jarg2);
  public final static native void Player_seekBackward__SWIG_1(long jarg1, Player jarg1_);
  public final static native void Player_seekForward__SWIG_0(long jarg1, Player jarg1_, boolean jarg2);
  public final static native void Player_seekForward__SWIG_1(long jarg1, Player jarg1_);
  /**
   * The three seekTime overloads differ only in their trailing arguments, so the shorter forms
   * rely on native defaults.
   */
  public final static native void Player_seekTime__SWIG_0(long jarg1, Player jarg1_, long jarg2, int jarg3);
  public final static native void Player_seekTime__SWIG_1(long jarg1, Player jarg1_, long jarg2, int jarg3, long jarg4, boolean jarg5);
  public final static native void Player_seekTime__SWIG_2(long jarg1, Player jarg1_, long jarg2, int jarg3, long jarg4);
  public final static native void Player_seekWithSpeed(long jarg1, Player jarg1_, long jarg2, int jarg3, float jarg4, float jarg5);
  public final static native void Player_setCanvasSize(long jarg1, Player jarg1_, int jarg2, int jarg3);
  public final static native void Player_setColorSpace(long jarg1, Player jarg1_, int jarg2);
  public final static native void Player_setDisplayState(long jarg1, Player jarg1_, float jarg2, float jarg3, float jarg4, float jarg5, int jarg6, int jarg7);
  public final static native void Player_setFps(long jarg1, Player jarg1_, double jarg2);
  public final static native void Player_setOffscreen(long jarg1, Player jarg1_, boolean jarg2);
  public final static native void Player_setPreviewSize(long jarg1, Player jarg1_, int jarg2, int jarg3);
  public final static native void Player_setSurfaceAsync(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_setSurface(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_stop(long jarg1, Player jarg1_);
  /**
   * Field getters and setters read and write the C++ struct directly. A value set here is seen at
   * once by native code that holds the same struct.
   */
  public final static native double Point_x_get(long jarg1, Point jarg1_);
  public final static native void Point_x_set(long jarg1, Point jarg1_, double jarg2);
  public final static native double Point_y_get(long jarg1, Point jarg1_);
  public final static native void Point_y_set(long jarg1, Point jarg1_, double jarg2);
  public final static native long PromptProcessUtils_create();
  public final static native void PromptProcessUtils_init(long jarg1, PromptProcessUtils jarg1_, long jarg2, VESpeechTrackingConfigWrapper jarg2_);
  public final static native void PromptProcessUtils_processAudioFrame(long jarg1, PromptProcessUtils jarg1_, long jarg2, int jarg3);
  /**
   * This returns an int status; compare it with the SUCCESS_CODE value.
   */
  public final static native int PromptProcessUtils_setSpeechTrackingRange(long jarg1, PromptProcessUtils jarg1_, int jarg2, int jarg3);
  public final static native void PromptProcessUtils_setSpeechTrackingResultListener(long jarg1, PromptProcessUtils jarg1_, long jarg2, SpeechTrackingResultListener jarg2_);
  /**
   * The counts are plain native ints, and nothing in Java checks their range.
   */
  public final static native int ReaderConfig_maxCount_get(long jarg1, ReaderConfig jarg1_);
  public final static native void ReaderConfig_maxCount_set(long jarg1, ReaderConfig jarg1_, int jarg2);
  public final static native int ReaderConfig_maxFreeCount_get(long jarg1, ReaderConfig jarg1_);
  public final static native void ReaderConfig_maxFreeCount_set(long jarg1, ReaderConfig jarg1_, int jarg2);
  public final static native int ReaderConfig_maxHwCount_get(long jarg1, ReaderConfig jarg1_);
  public final static native void ReaderConfig_maxHwCount_set(long jarg1, ReaderConfig jarg1_, int jarg2);
  public final static native int ReaderConfig_maxPreloadCount_get(long jarg1, ReaderConfig jarg1_);
  public final static native void ReaderConfig_maxPreloadCount_set(long jarg1, ReaderConfig jarg1_, int jarg2);
  public final static native double RealtimeDenoise_denoise_mode_get(long jarg1, RealtimeDenoise jarg1_);
  public final static native void RealtimeDenoise_denoise_mode_set(long jarg1, RealtimeDenoise jarg1_, double jarg2);
  public final static native double RealtimeDenoise_denoise_rate_get(long jarg1, RealtimeDenoise jarg1_);
  public final static native void RealtimeDenoise_denoise_rate_set(long jarg1, RealtimeDenoise jarg1_, double jarg2);
  public final static native boolean RealtimeDenoise_is_denoise_get(long jarg1, RealtimeDenoise jarg1_);
  public final static native void RealtimeDenoise_is_denoise_set(long jarg1, RealtimeDenoise jarg1_, boolean jarg2);
  public final static native String RealtimeDenoise_path_get(long jarg1, RealtimeDenoise jarg1_);
  public final static native void RealtimeDenoise_path_set(long jarg1, RealtimeDenoise jarg1_, String jarg2);
  public final static native String RealtimeDenoise_sami_name_get(long jarg1, RealtimeDenoise jarg1_);
  public final static native void RealtimeDenoise_sami_name_set(long jarg1, RealtimeDenoise jarg1_, String jarg2);
  public final static native int RealtimeDenoise_sami_type_get(long jarg1, RealtimeDenoise jarg1_);
  public final static native void RealtimeDenoise_sami_type_set(long jarg1, RealtimeDenoise jarg1_, int jarg2);
  public final static native String RealtimeDenoise_sami_version_get(long jarg1, RealtimeDenoise jarg1_);
  public final static native void RealtimeDenoise_sami_version_set(long jarg1, RealtimeDenoise jarg1_, String jarg2);
  public final static native long RecordProcessUtils_create();
  /**
   * The long result is the address of a native result object. The proxy built from it decides
   * whether Java owns and deletes it.
   */
  public final static native long RecordProcessUtils_detectAudioLoudness(long jarg1, RecordProcessUtils jarg1_, long jarg2, VectorOfString jarg3, long jarg4, long jarg5);
  public final static native long RecordProcessUtils_devideSentence(long jarg1, RecordProcessUtils jarg1_, long jarg2, VectorOfString jarg3);
  public final static native void RecordProcessUtils_init(long jarg1, RecordProcessUtils jarg1_, long jarg2, VEDenoiseUtilsConfigWrapper jarg2_, long jarg3, VESpeechTrackingConfigWrapper jarg3_, long jarg4, VEVoiceActivityDetectionConfigWrapper jarg4_);
  public final static native long RecordProcessUtils_parseAlgorithmFile(long jarg1, RecordProcessUtils jarg1_, String jarg2);
  /**
   * The returned long is a native address, not a sample count.
   */
  public final static native long RecordProcessUtils_processAudioFrame(long jarg1, RecordProcessUtils jarg1_, long jarg2, int jarg3);
  /**
   * The float is passed through unchanged, and the int result is a status to be checked the same
   * way.
   */
  public final static native int RecordProcessUtils_rebaseSpeechTracking(long jarg1, RecordProcessUtils jarg1_, long jarg2, VETrackingWordWrapper jarg2_, float jarg3);
  public final static native void RecordProcessUtils_setDetectionListener(long jarg1, RecordProcessUtils jarg1_, long jarg2, VoiceActivityDetectionListener jarg2_);
  public final static native void RecordProcessUtils_setSpeechTrackingListener(long jarg1, RecordProcessUtils jarg1_, long jarg2, SpeechTrackingListener jarg2_);
  public final static native int RecordProcessUtils_stopSpeechTracking(long jarg1, RecordProcessUtils jarg1_, String jarg2);
  public final static native float RectF_bottom_get(long jarg1, RectF jarg1_);
  public final static native void RectF_bottom_set(long jarg1, RectF jarg1_, float jarg2);
  public final static native float RectF_left_get(long jarg1, RectF jarg1_);
  public final static native void RectF_left_set(long jarg1, RectF jarg1_, float jarg2);
  public final static native float RectF_right_get(long jarg1, RectF jarg1_);
  public final static native void RectF_right_set(long jarg1, RectF jarg1_, float jarg2);
  public final static native float RectF_top_get(long jarg1, RectF jarg1_);
  public final static native void RectF_top_set(long jarg1, RectF jarg1_, float jarg2);
  public final static native void RefreshFinishedCallbackWrapper_change_ownership(RefreshFinishedCallbackWrapper jarg1, long jarg1_, boolean jarg2);
  public final static native void RefreshFinishedCallbackWrapper_director_connect(RefreshFinishedCallbackWrapper jarg1, long jarg1_, boolean jarg2, boolean jarg3);
  public final static native long RefreshFinishedCallbackWrapper_createFunctor(long jarg1, RefreshFinishedCallbackWrapper jarg1_);
  public final static native void RefreshFinishedCallbackWrapper_destroyFunctor(long jarg1);
  public final static native void RefreshFinishedCallbackWrapper_onRefreshFinished(long jarg1, RefreshFinishedCallbackWrapper jarg1_, int jarg2);
  /**
   * This is the base refresh-finished handler, used when a Java subclass needs the default
   * behaviour without re-entering its own override.
   */
  public final static native void RefreshFinishedCallbackWrapper_onRefreshFinishedSwigExplicitRefreshFinishedCallbackWrapper(long jarg1, RefreshFinishedCallbackWrapper jarg1_, int jarg2);
  public final static native int ResourceInfo_draft_type_get(long jarg1, ResourceInfo jarg1_);
  public final static native void ResourceInfo_draft_type_set(long jarg1, ResourceInfo jarg1_, int jarg2);
  public final static native String ResourceInfo_effect_id_get(long jarg1, ResourceInfo jarg1_);
  public final static native void ResourceInfo_effect_id_set(long jarg1, ResourceInfo jarg1_, String jarg2);
  public final static native int ResourceInfo_meta_type_get(long jarg1, ResourceInfo jarg1_);
  public final static native void ResourceInfo_meta_type_set(long jarg1, ResourceInfo jarg1_, int jarg2);
  public final static native String ResourceInfo_panel_get(long jarg1, ResourceInfo jarg1_);
  public final static native void ResourceInfo_panel_set(long jarg1, ResourceInfo jarg1_, String jarg2);
  public final static native String ResourceInfo_path_get(long jarg1, ResourceInfo jarg1_);
  public final static native void ResourceInfo_path_set(long jarg1, ResourceInfo jarg1_, String jarg2);
  public final static native int ResourceInfo_res_type_get(long jarg1, ResourceInfo jarg1_);
  public final static native void ResourceInfo_res_type_set(long jarg1, ResourceInfo jarg1_, int jarg2);
  public final static native String ResourceInfo_resource_id_get(long jarg1, ResourceInfo jarg1_);
  public final static native void ResourceInfo_resource_id_set(long jarg1, ResourceInfo jarg1_, String jarg2);
  public final static native int ResourceInfo_sub_meta_type_get(long jarg1, ResourceInfo jarg1_);
  public final static native void ResourceInfo_sub_meta_type_set(long jarg1, ResourceInfo jarg1_, int jarg2);
  /**
   * The success code is read from native code rather than held as a Java constant. Compare native
   * status results against this value, not against a literal.
   */
  public final static native int SUCCESS_CODE_get();
  public final static native void SavePinDataCallback_change_ownership(SavePinDataCallback jarg1, long jarg1_, boolean jarg2);
  public final static native void SavePinDataCallback_director_connect(SavePinDataCallback jarg1, long jarg1_, boolean jarg2, boolean jarg3);
  public final static native long SavePinDataCallback_createFunctor(long jarg1, SavePinDataCallback jarg1_);
  public final static native void SavePinDataCallback_destroyFunctor(long jarg1);
  public final static native void SavePinDataCallback_onSavePinData(long jarg1, SavePinDataCallback jarg1_, String jarg2, long jarg3, VectorOfChar jarg4, String jarg5);
  /**
   * This is the base handler for saving pin data. The data argument is a native char vector, so
   * the bytes belong to the C++ side for the length of the call.
   */
  public final static native void SavePinDataCallback_onSavePinDataSwigExplicitSavePinDataCallback(long jarg1, SavePinDataCallback jarg1_, String jarg2, long jarg3, VectorOfChar jarg4, String jarg5);
  public final static native boolean SecurityCheckConfig_enable_get(long jarg1, SecurityCheckConfig jarg1_);
  public final static native void SecurityCheckConfig_enable_set(long jarg1, SecurityCheckConfig jarg1_, boolean jarg2);
  public final static native double SecurityCheckConfig_fps_get(long jarg1, SecurityCheckConfig jarg1_);
  public final static native void SecurityCheckConfig_fps_set(long jarg1, SecurityCheckConfig jarg1_, double jarg2);
  /**
   * The returned long is the address of the native field itself, not a copy. It remains valid only
   * while its SecurityCheckConfig is alive.
   */
  public final static native long SecurityCheckConfig_segment_ids_get(long jarg1, SecurityCheckConfig jarg1_);
  /**
   * The vector argument is passed along with its proxy for the same reason as the object argument:
   * it keeps the Java wrapper reachable during the copy.
   */
  public final static native void SecurityCheckConfig_segment_ids_set(long jarg1, SecurityCheckConfig jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native long Session_createDraftManager__SWIG_0(long jarg1, Session jarg1_, String jarg2);
  public final static native long Session_createDraftManager__SWIG_1(long jarg1, Session jarg1_, long jarg2, Draft jarg2_);
  /**
   * The numbering skips SWIG_2. Only the overloads exposed to Java appear, so callers cannot rely
   * on a contiguous set.
   */
  public final static native long Session_createDraftManager__SWIG_3(long jarg1, Session jarg1_);
  public final static native long Session_createPlayerManager(long jarg1, Session jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native long Session_getDraftManager(long jarg1, Session jarg1_);
  public final static native long Session_getPlayerManager(long jarg1, Session jarg1_);
  /**
   * After the player manager is destroyed, any address obtained earlier from getPlayerManager or
   * createPlayerManager must not be used again.
   */
  public final static native void Session_destroyPlayerManager(long jarg1, Session jarg1_);
  public final static native void Session_restoreDraft(long jarg1, Session jarg1_);
  /**
   * This and the other free functions without an object argument change process-wide native state,
   * which affects every session.
   */
  public final static native void SetEffectRenderIndexFetcher(long jarg1);
  public final static native void SetMaterialPhotoMaxDuration(long jarg1);
  public final static native void SetVELogConfig(String jarg1, int jarg2);
  /**
   * Casting and frompointer only reinterpret native addresses; no array data is copied or
   * allocated by them.
   */
  public final static native long ShortArray_cast(long jarg1, ShortArray jarg1_);
  public final static native long ShortArray_frompointer(long jarg1);
  /**
   * The index is passed straight to native code. Callers must keep it between zero and one less
   * than the native array's length.
   */
  public final static native short ShortArray_getitem(long jarg1, ShortArray jarg1_, int jarg2);
  /**
   * This writes into native memory in place, so the same index range applies.
   */
  public final static native void ShortArray_setitem(long jarg1, ShortArray jarg1_, int jarg2, short jarg3);
  public final static native void SingleResourcePlayer_updateVideoTransform__SWIG_0(long jarg1, SingleResourcePlayer jarg1_, double jarg2, double jarg3, double jarg4, double jarg5);
  public final static native void SingleResourcePlayer_updateVideoTransform__SWIG_1(long jarg1, SingleResourcePlayer jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, boolean jarg7, String jarg8);
  public final static native boolean SingleResourcePlayer_isPlayEof(long jarg1, SingleResourcePlayer jarg1_);
  public final static native void SingleResourcePlayer_setView(long jarg1, SingleResourcePlayer jarg1_, long jarg2);
  /**
   * Overloads SWIG_0 to SWIG_7 mix Video and Audio sources. Each proxy argument follows its
   * address so that the resource object is not collected during the call.
   */
  public final static native void SingleResourcePlayer_setResource__SWIG_0(long jarg1, SingleResourcePlayer jarg1_, long jarg2, Video jarg2_, long jarg3, Size jarg3_, long jarg4, int jarg5);
  public final static native void SingleResourcePlayer_setResource__SWIG_1(long jarg1, SingleResourcePlayer jarg1_, long jarg2, Video jarg2_, long jarg3, Size jarg3_, long jarg4);
  public final static native void SingleResourcePlayer_setResource__SWIG_2(long jarg1, SingleResourcePlayer jarg1_, long jarg2, Video jarg2_, long jarg3, Size jarg3_);
  public final static native void SingleResourcePlayer_setResource__SWIG_3(long jarg1, SingleResourcePlayer jarg1_, long jarg2, Audio jarg2_, String jarg3, long jarg4);
  public final static native void SingleResourcePlayer_setResource__SWIG_4(long jarg1, SingleResourcePlayer jarg1_, long jarg2, Audio jarg2_, String jarg3);
  public final static native void SingleResourcePlayer_setResource__SWIG_5(long jarg1, SingleResourcePlayer jarg1_, long jarg2, Video jarg2_, long jarg3, int jarg4);
  public final static native void SingleResourcePlayer_setResource__SWIG_6(long jarg1, SingleResourcePlayer jarg1_, long jarg2, Video jarg2_, long jarg3);
  public final static native void SingleResourcePlayer_setResource__SWIG_7(long jarg1, SingleResourcePlayer jarg1_, long jarg2, Video jarg2_);
  /**
   * This is the only display-image call on the single resource player that waits for the last seek
   * to finish before reading the frame.
   */
  public final static native int SingleResourcePlayer_getDisplayImageWaitLaskSeek(long jarg1, SingleResourcePlayer jarg1_, long jarg2, int jarg3, int jarg4);
  public final static native void SingleResourcePlayer_setCanvasSize(long jarg1, SingleResourcePlayer jarg1_, int jarg2, int jarg3);
  public final static native float SizeF_height_get(long jarg1, SizeF jarg1_);
  public final static native void SizeF_height_set(long jarg1, SizeF jarg1_, float jarg2);
  public final static native float SizeF_width_get(long jarg1, SizeF jarg1_);
  public final static native void SizeF_width_set(long jarg1, SizeF jarg1_, float jarg2);
  public final static native int Size_height_get(long jarg1, Size jarg1_);
  public final static native void Size_height_set(long jarg1, Size jarg1_, int jarg2);
  public final static native int Size_width_get(long jarg1, Size jarg1_);
  public final static native void Size_width_set(long jarg1, Size jarg1_, int jarg2);
  public final static native void SpeechTrackingListener_change_ownership(SpeechTrackingListener jarg1, long jarg1_, boolean jarg2);
  public final static native void SpeechTrackingListener_director_connect(SpeechTrackingListener jarg1, long jarg1_, boolean jarg2, boolean jarg3);
  /**
   * Tracking results arrive as a native vector of sentence wrappers. Its contents are valid only
   * during this callback unless they are copied.
   */
  public final static native void SpeechTrackingListener_onTrackingInfo(long jarg1, SpeechTrackingListener jarg1_, long jarg2, VectorOfTrackingSentenceWrapper jarg2_);
}
