package com.mimenix.middlebridge.swig;

/**
 * Native JNI bindings for callback functors, keyframe and edit-draft wrappers, geometry value types, lists, maps,
 * smart stabilisation results and video stabilisation configuration.
 */
public class LVVEModuleJNI {
  /**
   * Each native call takes the raw native address first and the Java wrapper second; the wrapper
   * is passed so it stays reachable, and the garbage collector cannot free the native object while
   * the call runs.
   */
  public static final native long KeyFrameProcessCallBack_createFunctor(long jarg1, KeyFrameProcessCallBack jarg1_);
  /**
   * Frees the functor returned by createFunctor. Call it once per created functor; using the
   * address after this call, or freeing it twice, touches freed native memory.
   */
  public static final native void KeyFrameProcessCallBack_destroyFunctor(long jarg1);
  /**
   * Links the Java object to its native peer so native code can call back into Java overrides. The
   * mem_own flag says which side frees the native object, and weak_global chooses a weak or strong
   * global reference back to the Java object.
   */
  public static final native void KeyFrameProcessCallBack_director_connect(KeyFrameProcessCallBack obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Dispatches virtually, so a Java subclass override is reached through the native peer.
   */
  public static final native void KeyFrameProcessCallBack_onProgress(long jarg1, KeyFrameProcessCallBack jarg1_, String jarg2, long jarg3, String jarg4);
  /**
   * Calls the base implementation directly without virtual dispatch. Overrides use this to reach
   * the base behaviour; calling the plain onProgress from inside an override would loop back into
   * the override.
   */
  public static final native void KeyFrameProcessCallBack_onProgressSwigExplicitKeyFrameProcessCallBack(long jarg1, KeyFrameProcessCallBack jarg1_, String jarg2, long jarg3, String jarg4);

  /**
   * take_or_release moves ownership of the native peer between the two sides. Java and native code
   * must never both free it, or it is freed twice.
   */
  public static final native void KeyframeContextInfoProc_change_ownership(KeyframeContextInfoProc obj, long cptr, boolean take_or_release);
  /**
   * Returns the address of a native functor that wraps this callback, for handing to native APIs
   * that take a function object.
   */
  public static final native long KeyframeContextInfoProc_createFunctor(long jarg1, KeyframeContextInfoProc jarg1_);
  public static final native void KeyframeContextInfoProc_destroyFunctor(long jarg1);
  public static final native void KeyframeContextInfoProc_director_connect(KeyframeContextInfoProc obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Fills the KeyframeContextInfo passed as the last argument and returns whether it succeeded. If
   * it returns false, the caller should not read the struct's fields.
   */
  public static final native boolean KeyframeContextInfoProc_getKeyframeContextInfo(long jarg1, KeyframeContextInfoProc jarg1_, long jarg2, KeyframeContextInfo jarg3);
  public static final native boolean KeyframeContextInfoProc_getKeyframeContextInfoSwigExplicitKeyframeContextInfoProc(long jarg1, KeyframeContextInfoProc jarg1_, long jarg2, KeyframeContextInfo jarg3);

  /**
   * Field accessors like this read or write the native struct directly. Nothing is cached on the
   * Java side, so every get reflects the latest native value.
   */
  public static final native double KeyframeContextInfo_capture_width_get(long jarg1, KeyframeContextInfo jarg1_);
  public static final native void KeyframeContextInfo_capture_width_set(long jarg1, KeyframeContextInfo jarg1_, double jarg2);
  /**
   * play_head crosses as a Java long, so values must fit in a signed 64-bit range.
   */
  public static final native long KeyframeContextInfo_play_head_get(long jarg1, KeyframeContextInfo jarg1_);
  public static final native void KeyframeContextInfo_play_head_set(long jarg1, KeyframeContextInfo jarg1_, long jarg2);
  public static final native double KeyframeContextInfo_track_px_per_ms_get(long jarg1, KeyframeContextInfo jarg1_);
  public static final native void KeyframeContextInfo_track_px_per_ms_set(long jarg1, KeyframeContextInfo jarg1_, double jarg2);

  /**
   * Clears the process-wide capture proc registered by setKeyframeCaptureProc. Clear it before
   * freeing the functor registered there, because native code may otherwise call through a freed
   * pointer.
   */
  public static final native void KeyframeContext_remove_keyframe_capture_proc();
  /**
   * Takes a raw functor address, for example one from KeyframeContextInfoProc_createFunctor. That
   * functor must stay alive until it is removed or replaced.
   */
  public static final native void KeyframeContext_setKeyframeCaptureProc(long jarg1);

  public static final native void LVVEEditDraftConfigConditionWrapper_change_ownership(LVVEEditDraftConfigConditionWrapper obj, long cptr, boolean take_or_release);
  /**
   * Returns the decision of the Java override, or of the base class when none is given, for the
   * two int arguments.
   */
  public static final native boolean LVVEEditDraftConfigConditionWrapper_condition(long jarg1, LVVEEditDraftConfigConditionWrapper jarg1_, int jarg2, int jarg3);
  public static final native boolean LVVEEditDraftConfigConditionWrapper_conditionSwigExplicitLVVEEditDraftConfigConditionWrapper(long jarg1, LVVEEditDraftConfigConditionWrapper jarg1_, int jarg2, int jarg3);
  public static final native long LVVEEditDraftConfigConditionWrapper_createFunctor(long jarg1, LVVEEditDraftConfigConditionWrapper jarg1_);
  public static final native void LVVEEditDraftConfigConditionWrapper_destroyFunctor(long jarg1);
  public static final native void LVVEEditDraftConfigConditionWrapper_director_connect(LVVEEditDraftConfigConditionWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  public static final native float LVVEPointF_x_get(long jarg1, LVVEPointF jarg1_);
  public static final native void LVVEPointF_x_set(long jarg1, LVVEPointF jarg1_, float jarg2);
  public static final native float LVVEPointF_y_get(long jarg1, LVVEPointF jarg1_);
  public static final native void LVVEPointF_y_set(long jarg1, LVVEPointF jarg1_, float jarg2);
  public static final native float LVVERectF_bottom_get(long jarg1, LVVERectF jarg1_);
  public static final native void LVVERectF_bottom_set(long jarg1, LVVERectF jarg1_, float jarg2);
  public static final native float LVVERectF_left_get(long jarg1, LVVERectF jarg1_);
  public static final native void LVVERectF_left_set(long jarg1, LVVERectF jarg1_, float jarg2);
  public static final native float LVVERectF_right_get(long jarg1, LVVERectF jarg1_);
  public static final native void LVVERectF_right_set(long jarg1, LVVERectF jarg1_, float jarg2);
  public static final native float LVVERectF_top_get(long jarg1, LVVERectF jarg1_);
  public static final native void LVVERectF_top_set(long jarg1, LVVERectF jarg1_, float jarg2);
  public static final native float LVVESizeF_height_get(long jarg1, LVVESizeF jarg1_);
  public static final native void LVVESizeF_height_set(long jarg1, LVVESizeF jarg1_, float jarg2);
  public static final native float LVVESizeF_width_get(long jarg1, LVVESizeF jarg1_);
  public static final native void LVVESizeF_width_set(long jarg1, LVVESizeF jarg1_, float jarg2);
  public static final native int LVVESizeI_height_get(long jarg1, LVVESizeI jarg1_);
  public static final native void LVVESizeI_height_set(long jarg1, LVVESizeI jarg1_, int jarg2);
  public static final native int LVVESizeI_width_get(long jarg1, LVVESizeI jarg1_);
  public static final native void LVVESizeI_width_set(long jarg1, LVVESizeI jarg1_, int jarg2);

  /**
   * The _unchecked iterator calls do no bounds check. Advancing past end, or dereferencing end, is
   * undefined native behaviour, so callers must check doHasNext or the index first.
   */
  public static final native long ListPairResourceInfo_Iterator_advance_unchecked(long jarg1, ListPairResourceInfo.Iterator jarg1_, long jarg2);
  /**
   * Returns the address of the element inside the list, not a copy. It stays valid only while that
   * element remains in the list.
   */
  public static final native long ListPairResourceInfo_Iterator_deref_unchecked(long jarg1, ListPairResourceInfo.Iterator jarg1_);
  public static final native long ListPairResourceInfo_Iterator_next_unchecked(long jarg1, ListPairResourceInfo.Iterator jarg1_);
  public static final native long ListPairResourceInfo_Iterator_previous_unchecked(long jarg1, ListPairResourceInfo.Iterator jarg1_);
  public static final native void ListPairResourceInfo_Iterator_set_unchecked(long jarg1, ListPairResourceInfo.Iterator jarg1_, long jarg2, PairResourceInfo jarg3);
  public static final native void ListPairResourceInfo_addFirst(long jarg1, ListPairResourceInfo jarg1_, long jarg2, PairResourceInfo jarg3);
  public static final native void ListPairResourceInfo_addLast(long jarg1, ListPairResourceInfo jarg1_, long jarg2, PairResourceInfo jarg3);
  public static final native long ListPairResourceInfo_begin(long jarg1, ListPairResourceInfo jarg1_);
  public static final native void ListPairResourceInfo_clear(long jarg1, ListPairResourceInfo jarg1_);
  /**
   * Compares the iterator with end(); iteration over an empty list stops at once because begin
   * equals end.
   */
  public static final native boolean ListPairResourceInfo_doHasNext(long jarg1, ListPairResourceInfo jarg1_, long jarg2, ListPairResourceInfo.Iterator jarg2_);
  public static final native int ListPairResourceInfo_doNextIndex(long jarg1, ListPairResourceInfo jarg1_, long jarg2, ListPairResourceInfo.Iterator jarg2_);
  public static final native int ListPairResourceInfo_doPreviousIndex(long jarg1, ListPairResourceInfo jarg1_, long jarg2, ListPairResourceInfo.Iterator jarg2_);
  /**
   * Size crosses as a Java int, so a list with more than Integer.MAX_VALUE elements cannot be
   * reported correctly.
   */
  public static final native int ListPairResourceInfo_doSize(long jarg1, ListPairResourceInfo jarg1_);
  public static final native long ListPairResourceInfo_end(long jarg1, ListPairResourceInfo jarg1_);
  /**
   * Inserts before the given iterator position and returns an iterator to the new element. Passing
   * end() appends.
   */
  public static final native long ListPairResourceInfo_insert(long jarg1, ListPairResourceInfo jarg1_, long jarg2, ListPairResourceInfo.Iterator jarg2_, long jarg3, PairResourceInfo jarg3_);
  public static final native boolean ListPairResourceInfo_isEmpty(long jarg1, ListPairResourceInfo jarg1_);
  /**
   * Returns an iterator to the element after the one removed. The removed iterator must not be
   * used again.
   */
  public static final native long ListPairResourceInfo_remove(long jarg1, ListPairResourceInfo jarg1_, long jarg2, ListPairResourceInfo.Iterator jarg2_);
  /**
   * Like removeLast, it expects a non-empty list. Check isEmpty first, because popping an empty
   * native list is undefined.
   */
  public static final native void ListPairResourceInfo_removeFirst(long jarg1, ListPairResourceInfo jarg1_);
  public static final native void ListPairResourceInfo_removeLast(long jarg1, ListPairResourceInfo jarg1_);

  public static final native void LoadPinDataCallback_change_ownership(LoadPinDataCallback obj, long cptr, boolean take_or_release);
  public static final native long LoadPinDataCallback_createFunctor(long jarg1, LoadPinDataCallback jarg1_);
  public static final native void LoadPinDataCallback_destroyFunctor(long jarg1);
  public static final native void LoadPinDataCallback_director_connect(LoadPinDataCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Returns a native address that the wrapper turns into an object. Zero means no object was
   * produced.
   */
  public static final native long LoadPinDataCallback_onLoadPinData(long jarg1, LoadPinDataCallback jarg1_, String jarg2);
  public static final native long LoadPinDataCallback_onLoadPinDataSwigExplicitLoadPinDataCallback(long jarg1, LoadPinDataCallback jarg1_, String jarg2);

  public static final native void LoadPinPtsDataCallback_change_ownership(LoadPinPtsDataCallback obj, long cptr, boolean take_or_release);
  public static final native long LoadPinPtsDataCallback_createFunctor(long jarg1, LoadPinPtsDataCallback jarg1_);
  public static final native void LoadPinPtsDataCallback_destroyFunctor(long jarg1);
  public static final native void LoadPinPtsDataCallback_director_connect(LoadPinPtsDataCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public static final native String LoadPinPtsDataCallback_onLoadPinPtsData(long jarg1, LoadPinPtsDataCallback jarg1_, String jarg2);
  public static final native String LoadPinPtsDataCallback_onLoadPinPtsDataSwigExplicitLoadPinPtsDataCallback(long jarg1, LoadPinPtsDataCallback jarg1_, String jarg2);

  public static final native void LogCallbackWrapper_change_ownership(LogCallbackWrapper obj, long cptr, boolean take_or_release);
  public static final native long LogCallbackWrapper_createFunctor(long jarg1, LogCallbackWrapper jarg1_);
  public static final native void LogCallbackWrapper_destroyFunctor(long jarg1);
  public static final native void LogCallbackWrapper_director_connect(LogCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  public static final native void LogCallbackWrapper_onLog(long jarg1, LogCallbackWrapper jarg1_, String jarg2);
  public static final native void LogCallbackWrapper_onLogSwigExplicitLogCallbackWrapper(long jarg1, LogCallbackWrapper jarg1_, String jarg2);

  public static final native void LogWithLevelCallbackWrapper_change_ownership(LogWithLevelCallbackWrapper obj, long cptr, boolean take_or_release);
  public static final native long LogWithLevelCallbackWrapper_createFunctor(long jarg1, LogWithLevelCallbackWrapper jarg1_);
  public static final native void LogWithLevelCallbackWrapper_destroyFunctor(long jarg1);
  public static final native void LogWithLevelCallbackWrapper_director_connect(LogWithLevelCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  public static final native void LogWithLevelCallbackWrapper_onLog(long jarg1, LogWithLevelCallbackWrapper jarg1_, int jarg2, String jarg3);
  public static final native void LogWithLevelCallbackWrapper_onLogSwigExplicitLogWithLevelCallbackWrapper(long jarg1, LogWithLevelCallbackWrapper jarg1_, int jarg2, String jarg3);

  /**
   * cast and frompointer convert between the typed array wrapper and a raw pointer. They do no
   * length checks, so getitem and setitem indexes must stay inside the real allocation.
   */
  public static final native long LongArray_cast(long jarg1, LongArray jarg1_);
  public static final native long LongArray_frompointer(long jarg1);
  public static final native long LongArray_getitem(long jarg1, LongArray jarg1_, int jarg2);
  public static final native void LongArray_setitem(long jarg1, LongArray jarg1_, int jarg2, long jarg3);

  /**
   * Writes through the wrapped pointer; value reads it back. The pointed-to memory must outlive
   * this wrapper.
   */
  public static final native void LongLongPtr_assign(long jarg1, LongLongPtr jarg1_, long jarg2);
  public static final native long LongLongPtr_cast(long jarg1, LongLongPtr jarg1_);
  public static final native long LongLongPtr_frompointer(long jarg1);
  public static final native long LongLongPtr_value(long jarg1, LongLongPtr jarg1_);

  public static final native int LvSmartStabResultEx_height_get(long jarg1, LvSmartStabResultEx jarg1_);
  public static final native void LvSmartStabResultEx_height_set(long jarg1, LvSmartStabResultEx jarg1_, int jarg2);
  /**
   * Returns the address of the vector held inside the struct, not a copy. Changes made through it
   * change the struct, and it becomes invalid once the struct is freed.
   */
  public static final native long LvSmartStabResultEx_ptsMatrix_get(long jarg1, LvSmartStabResultEx jarg1_);
  /**
   * Copies the given vector into the struct field, so the argument can be released afterwards.
   */
  public static final native void LvSmartStabResultEx_ptsMatrix_set(long jarg1, LvSmartStabResultEx jarg1_, long jarg2, VectorOfLongLong jarg2_);
  public static final native long LvSmartStabResultEx_resultList_get(long jarg1, LvSmartStabResultEx jarg1_);
  public static final native void LvSmartStabResultEx_resultList_set(long jarg1, LvSmartStabResultEx jarg1_, long jarg2);
  public static final native int LvSmartStabResultEx_width_get(long jarg1, LvSmartStabResultEx jarg1_);
  public static final native void LvSmartStabResultEx_width_set(long jarg1, LvSmartStabResultEx jarg1_, int jarg2);
  public static final native int LvSmartStabResult_height_get(long jarg1, LvSmartStabResult jarg1_);
  public static final native void LvSmartStabResult_height_set(long jarg1, LvSmartStabResult jarg1_, int jarg2);
  /**
   * The non-Ex result stores the matrix as a string, with ptsSize kept as a separate field. The Ex
   * variant stores it as a vector of 64-bit values, so the two formats are not interchangeable.
   */
  public static final native String LvSmartStabResult_ptsMatrix_get(long jarg1, LvSmartStabResult jarg1_);
  public static final native void LvSmartStabResult_ptsMatrix_set(long jarg1, LvSmartStabResult jarg1_, String jarg2);
  public static final native int LvSmartStabResult_ptsSize_get(long jarg1, LvSmartStabResult jarg1_);
  public static final native void LvSmartStabResult_ptsSize_set(long jarg1, LvSmartStabResult jarg1_, int jarg2);
  public static final native long LvSmartStabResult_resultList_get(long jarg1, LvSmartStabResult jarg1_);
  public static final native void LvSmartStabResult_resultList_set(long jarg1, LvSmartStabResult jarg1_, long jarg2, VectorOfLvStabResult jarg2_);
  public static final native int LvSmartStabResult_width_get(long jarg1, LvSmartStabResult jarg1_);
  public static final native void LvSmartStabResult_width_set(long jarg1, LvSmartStabResult jarg1_, int jarg2);

  /**
   * Returns a view of the vector inside the struct, with the same lifetime rule as the other
   * vector getters.
   */
  public static final native long LvStabResultEx_matrixList_get(long jarg1, LvStabResultEx jarg1_);
  public static final native void LvStabResultEx_matrixList_set(long jarg1, LvStabResultEx jarg1_, long jarg2, VectorOfDouble jarg2_);
  /**
   * Returns the matrix list as a string, whereas LvStabResultEx holds doubles. Converting between
   * the two needs parsing.
   */
  public static final native String LvStabResult_matrixList_get(long jarg1, LvStabResult jarg1_);
  public static final native void LvStabResult_matrixList_set(long jarg1, LvStabResult jarg1_, String jarg2);
  public static final native float LvStabResult_realCropRatio_get(long jarg1, LvStabResult jarg1_);
  public static final native void LvStabResult_realCropRatio_set(long jarg1, LvStabResult jarg1_, float jarg2);
  public static final native int LvStabResult_realRadius_get(long jarg1, LvStabResult jarg1_);
  public static final native void LvStabResult_realRadius_set(long jarg1, LvStabResult jarg1_, int jarg2);
  public static final native float LvStabResult_videoStabMaxCropRatio_get(long jarg1, LvStabResult jarg1_);
  public static final native void LvStabResult_videoStabMaxCropRatio_set(long jarg1, LvStabResult jarg1_, float jarg2);
  public static final native int LvStabResult_videoStabMotionType_get(long jarg1, LvStabResult jarg1_);
  public static final native void LvStabResult_videoStabMotionType_set(long jarg1, LvStabResult jarg1_, int jarg2);
  public static final native int LvStabResult_videoStabSmoothRadius_get(long jarg1, LvStabResult jarg1_);
  public static final native void LvStabResult_videoStabSmoothRadius_set(long jarg1, LvStabResult jarg1_, int jarg2);

  public static final native float LvVideoStabConfig_videoStabMaxCropRatio_get(long jarg1, LvVideoStabConfig jarg1_);
  public static final native void LvVideoStabConfig_videoStabMaxCropRatio_set(long jarg1, LvVideoStabConfig jarg1_, float jarg2);
  public static final native int LvVideoStabConfig_videoStabMotionType_get(long jarg1, LvVideoStabConfig jarg1_);
  public static final native void LvVideoStabConfig_videoStabMotionType_set(long jarg1, LvVideoStabConfig jarg1_, int jarg2);
  public static final native int LvVideoStabConfig_videoStabSmoothRadius_get(long jarg1, LvVideoStabConfig jarg1_);
  public static final native void LvVideoStabConfig_videoStabSmoothRadius_set(long jarg1, LvVideoStabConfig jarg1_, int jarg2);

  /**
   * Map iterator keys cross as int, so a key of an enum type is seen here as its integer value.
   */
  public static final native int MapOfAudioMetaString_Iterator_getKey(long jarg1, MapOfAudioMetaString.Iterator jarg1_);
  /**
   * Does no end check. Compare the iterator with end() through isNot before stepping or reading
   * it.
   */
  public static final native long MapOfAudioMetaString_Iterator_getNextUnchecked(long jarg1, MapOfAudioMetaString.Iterator jarg1_);
  public static final native String MapOfAudioMetaString_Iterator_getValue(long jarg1, MapOfAudioMetaString.Iterator jarg1_);
  public static final native boolean MapOfAudioMetaString_Iterator_isNot(long jarg1, MapOfAudioMetaString.Iterator jarg1_, long jarg2, MapOfAudioMetaString.Iterator jarg2_);
  public static final native void MapOfAudioMetaString_Iterator_setValue(long jarg1, MapOfAudioMetaString.Iterator jarg1_, String jarg2);
  public static final native long MapOfAudioMetaString_begin(long jarg1, MapOfAudioMetaString jarg1_);
  public static final native void MapOfAudioMetaString_clear(long jarg1, MapOfAudioMetaString jarg1_);
  /**
   * Checks for the key without inserting it, so a missing key does not add an entry.
   */
  public static final native boolean MapOfAudioMetaString_containsImpl(long jarg1, MapOfAudioMetaString jarg1_, int jarg2);
  public static final native long MapOfAudioMetaString_end(long jarg1, MapOfAudioMetaString jarg1_);
  public static final native long MapOfAudioMetaString_find(long jarg1, MapOfAudioMetaString jarg1_, int jarg2);
  public static final native boolean MapOfAudioMetaString_isEmpty(long jarg1, MapOfAudioMetaString jarg1_);
  /**
   * Inserts the entry without checking for the key first. Wrapper code checks containsImpl first,
   * so an existing key is replaced rather than duplicated.
   */
  public static final native void MapOfAudioMetaString_putUnchecked(long jarg1, MapOfAudioMetaString jarg1_, int jarg2, String jarg3);
  /**
   * The iterator must come from find on this same map and must not be end(); removing at end is
   * undefined.
   */
  public static final native void MapOfAudioMetaString_removeUnchecked(long jarg1, MapOfAudioMetaString jarg1_, long jarg2, MapOfAudioMetaString.Iterator jarg2_);
  public static final native int MapOfAudioMetaString_sizeImpl(long jarg1, MapOfAudioMetaString jarg1_);

  public static final native int MapOfDevideResult_Iterator_getKey(long jarg1, MapOfDevideResult.Iterator jarg1_);
  public static final native long MapOfDevideResult_Iterator_getNextUnchecked(long jarg1, MapOfDevideResult.Iterator jarg1_);
  /**
   * Returns the address of the stored pair, not a copy. It stays valid only while the entry
   * remains in the map.
   */
  public static final native long MapOfDevideResult_Iterator_getValue(long jarg1, MapOfDevideResult.Iterator jarg1_);
  public static final native boolean MapOfDevideResult_Iterator_isNot(long jarg1, MapOfDevideResult.Iterator jarg1_, long jarg2, MapOfDevideResult.Iterator jarg2_);
  public static final native void MapOfDevideResult_Iterator_setValue(long jarg1, MapOfDevideResult.Iterator jarg1_, long jarg2, PairFloat jarg2_);
  public static final native long MapOfDevideResult_begin(long jarg1, MapOfDevideResult jarg1_);
  public static final native void MapOfDevideResult_clear(long jarg1, MapOfDevideResult jarg1_);
  public static final native boolean MapOfDevideResult_containsImpl(long jarg1, MapOfDevideResult jarg1_, int jarg2);
  public static final native long MapOfDevideResult_end(long jarg1, MapOfDevideResult jarg1_);
  public static final native long MapOfDevideResult_find(long jarg1, MapOfDevideResult jarg1_, int jarg2);
  public static final native boolean MapOfDevideResult_isEmpty(long jarg1, MapOfDevideResult jarg1_);
  /**
   * The value is copied into the map, so the caller's pair can be released afterwards.
   */
  public static final native void MapOfDevideResult_putUnchecked(long jarg1, MapOfDevideResult jarg1_, int jarg2, long jarg3, PairFloat jarg3_);
  public static final native void MapOfDevideResult_removeUnchecked(long jarg1, MapOfDevideResult jarg1_, long jarg2, MapOfDevideResult.Iterator jarg2_);
  public static final native int MapOfDevideResult_sizeImpl(long jarg1, MapOfDevideResult jarg1_);

  public static final native void MattingDoneCallback_change_ownership(MattingDoneCallback obj, long cptr, boolean take_or_release);
  public static final native long MattingDoneCallback_createFunctor(long jarg1, MattingDoneCallback jarg1_);
  public static final native void MattingDoneCallback_destroyFunctor(long jarg1);
  public static final native void MattingDoneCallback_director_connect(MattingDoneCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The float argument is passed through unchanged to the override.
   */
  public static final native void MattingDoneCallback_onMattingDone(long jarg1, MattingDoneCallback jarg1_, float jarg2);
  public static final native void MattingDoneCallback_onMattingDoneSwigExplicitMattingDoneCallback(long jarg1, MattingDoneCallback jarg1_, float jarg2);

  public static final native void MattingErrorCallBack_change_ownership(MattingErrorCallBack obj, long cptr, boolean take_or_release);
  public static final native long MattingErrorCallBack_createFunctor(long jarg1, MattingErrorCallBack jarg1_);
  public static final native void MattingErrorCallBack_destroyFunctor(long jarg1);
  public static final native void MattingErrorCallBack_director_connect(MattingErrorCallBack obj, long cptr, boolean mem_own, boolean weak_global);
  public static final native void MattingErrorCallBack_onMattingError(long jarg1, MattingErrorCallBack jarg1_, int jarg2, int jarg3, float jarg4);
  public static final native void MattingErrorCallBack_onMattingErrorSwigExplicitMattingErrorCallBack(long jarg1, MattingErrorCallBack jarg1_, int jarg2, int jarg3, float jarg4);

  public static final native void MattingProgressCallback_change_ownership(MattingProgressCallback obj, long cptr, boolean take_or_release);
  public static final native long MattingProgressCallback_createFunctor(long jarg1, MattingProgressCallback jarg1_);
  public static final native void MattingProgressCallback_destroyFunctor(long jarg1);
  public static final native void MattingProgressCallback_director_connect(MattingProgressCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Progress arguments are a string, two floats and a flag, forwarded in that order; overrides
   * must keep this order.
   */
  public static final native void MattingProgressCallback_onMattingProgress(long jarg1, MattingProgressCallback jarg1_, String jarg2, float jarg3, float jarg4, boolean jarg5);
  public static final native void MattingProgressCallback_onMattingProgressSwigExplicitMattingProgressCallback(long jarg1, MattingProgressCallback jarg1_, String jarg2, float jarg3, float jarg4, boolean jarg5);

  public static final native void MattingStartCallBack_change_ownership(MattingStartCallBack obj, long cptr, boolean take_or_release);
  public static final native long MattingStartCallBack_createFunctor(long jarg1, MattingStartCallBack jarg1_);
  public static final native void MattingStartCallBack_destroyFunctor(long jarg1);
  public static final native void MattingStartCallBack_director_connect(MattingStartCallBack obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * This callback has no SwigExplicit variant, unlike the others. A Java override cannot call a
   * base implementation through this binding.
   */
  public static final native void MattingStartCallBack_onMattingStart(long jarg1, MattingStartCallBack jarg1_);
}
