package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Raw JNI entry points for the native editing module, in the usual SWIG layout. Every instance
 * method takes the object's native address as a long, followed by the Java proxy that owns it.
 * Passing the proxy keeps it reachable for the whole call, so a finalizer cannot free the native
 * object while native code is still using it. Call these through the proxy classes rather than
 * directly, because a stale or zero address is not checked on the Java side.
 */
public class LVVEModuleJNI {
    /**
     * Read through JNI on every call, so the value always comes from the native side and is never
     * cached in Java.
     */
    public final static native int ERROR_CODE_get();

    /**
     * Field accessors come in get/set pairs. Each one reads or writes the named field of the
     * native struct at cPtr. The Java long and int types only carry the native value, so an
     * unsigned or narrower native field may not survive every Java value unchanged.
     */
    public final static native long DecoderConfig_maxProductOfSizeAndFps_get(long cPtr, DecoderConfig obj);
    public final static native void DecoderConfig_maxProductOfSizeAndFps_set(long cPtr, DecoderConfig obj, long value);
    public final static native boolean DecoderConfig_enable_get(long cPtr, DecoderConfig obj);
    public final static native void DecoderConfig_enable_set(long cPtr, DecoderConfig obj, boolean value);
    public final static native long DecoderConfig_pendingInputBufferCount_get(long cPtr, DecoderConfig obj);
    public final static native void DecoderConfig_pendingInputBufferCount_set(long cPtr, DecoderConfig obj, long value);
    public final static native boolean DecoderConfig_hwDecoder_get(long cPtr, DecoderConfig obj);
    public final static native void DecoderConfig_hwDecoder_set(long cPtr, DecoderConfig obj, boolean value);
    public final static native long DecoderConfig_dequeueOutputTimeoutUs_get(long cPtr, DecoderConfig obj);
    public final static native void DecoderConfig_dequeueOutputTimeoutUs_set(long cPtr, DecoderConfig obj, long value);
    public final static native int DecoderConfig_hwDecoderSize_get(long cPtr, DecoderConfig obj);
    public final static native void DecoderConfig_hwDecoderSize_set(long cPtr, DecoderConfig obj, int value);
    public final static native int DecoderConfig_byteVC1HwDecoderMinSide_get(long cPtr, DecoderConfig obj);
    public final static native void DecoderConfig_byteVC1HwDecoderMinSide_set(long cPtr, DecoderConfig obj, int value);
    public final static native boolean DecoderConfig_enableByteVC1HwDecode_get(long cPtr, DecoderConfig obj);
    public final static native void DecoderConfig_enableByteVC1HwDecode_set(long cPtr, DecoderConfig obj, boolean value);

    /**
     * The draft is passed as a native address together with its proxy, for the same reachability
     * reason as cPtr and obj.
     */
    public final static native void DraftAction_execute(long cPtr, DraftAction obj, long draft, Draft draftDefaultValue);
    public final static native long DraftAction_hash_code(long cPtr, DraftAction obj);
    public final static native String DraftAction_name_get(long cPtr, DraftAction obj);
    public final static native void DraftAction_name_set(long cPtr, DraftAction obj, String name);
    public final static native boolean DraftAction_record_get(long cPtr, DraftAction obj);
    public final static native void DraftAction_record_set(long cPtr, DraftAction obj, boolean record);

    public final static native String DraftManager_getCurrentDraftJsonString(long cPtr, DraftManager obj);
    /**
     * The two dispatch overloads differ only in the extra VectorParams argument. The trailing long
     * and EditResult pair is the native address of the result object that the call fills in, so
     * that object must stay alive until the call returns.
     */
    public final static native void DraftManager_dispatch__SWIG_0(long cPtr, DraftManager obj, String jarg2, long jarg3, boolean jarg4, long jarg5, EditResult jarg5_);
    public final static native void DraftManager_dispatch__SWIG_1(long cPtr, DraftManager obj, String jarg2, long jarg3, VectorParams args, boolean jarg4, long jarg5, EditResult jarg5_);
    public final static native long DraftManager_getCurrentDraft(long cPtr, DraftManager obj);
    /**
     * Returns an int handle for the registered callback. Pass that same handle to
     * removeHistoryChangeCallback to unregister it.
     */
    public final static native int DraftManager_addHistoryChangeCallback(long cPtr, DraftManager obj, long jarg2);
    public final static native void DraftManager_removeHistoryChangeCallback(long cPtr, DraftManager obj, int jarg2);
    public final static native void DraftManager_startHistoryTracing(long cPtr, DraftManager obj);
    public final static native void DraftManager_stopHistoryTracing(long cPtr, DraftManager obj);
    public final static native boolean DraftManager_canUndo(long cPtr, DraftManager obj);
    public final static native boolean DraftManager_canRedo(long cPtr, DraftManager obj);
    /**
     * Undo and redo write their outcome into the EditResult at the given address. Check canUndo or
     * canRedo first when the caller needs to know whether a step exists.
     */
    public final static native void DraftManager_undo(long cPtr, DraftManager obj, long jarg2, EditResult jarg2_);
    public final static native void DraftManager_redo(long cPtr, DraftManager obj, long jarg2, EditResult jarg2_);
    public final static native void DraftManager_dismissRecord(long cPtr, DraftManager obj);
    public final static native void DraftManager_record(long cPtr, DraftManager obj, long jarg2, EditResult jarg2_);
    public final static native void DraftManager_setPlatform(long cPtr, DraftManager obj);
    /**
     * The create overloads return a native address, not a proxy. The caller must wrap it and
     * decide who owns it. The SWIG_2 overload is not bound here, so the numbering has a gap.
     */
    public final static native long DraftManager_create__SWIG_0(String jarg1);
    public final static native long DraftManager_create__SWIG_1(long cPtr, Draft jarg2);
    public final static native long DraftManager_create__SWIG_3();
    /**
     * The long argument here is a native callback address, such as one returned by a wrapper's
     * createFunctor. It is not a Java object, so the functor it refers to has to stay alive for as
     * long as the manager may call it.
     */
    public final static native void DraftManager_setDraftUpdateCallback(long cPtr, DraftManager obj, long jarg2);
    public final static native void DraftManager_setInPreviewDraftUpdateCallback(long cPtr, DraftManager obj, long jarg2);
    public final static native long DraftManager_getCurrentDraftDuration(long cPtr, DraftManager obj);
    /**
     * The clip time range is opened with a String id and an int, and closed with
     * stopClipSegmentTimeRange. isClipSegmentTimeRange reports whether a range is currently open.
     */
    public final static native void DraftManager_startClipSegmentTimeRange(long cPtr, DraftManager obj, String jarg2, int jarg3);
    public final static native void DraftManager_stopClipSegmentTimeRange(long cPtr, DraftManager obj);
    public final static native boolean DraftManager_isClipSegmentTimeRange(long cPtr, DraftManager obj);
    public final static native long DraftManager_getQueryUtils(long cPtr, DraftManager obj);
    public final static native void DraftManager_SetDraftActionBuriedCallback(long cPtr, DraftManager obj, long jarg2);
    public final static native void DraftManager_SetLinkageEnable(long cPtr, DraftManager obj, boolean jarg2);
    public final static native void DraftManager_AutoAlignDraftFrameTime(long cPtr, DraftManager obj);
    public final static native boolean DraftManager_isInPreviewMode(long cPtr, DraftManager obj);
    public final static native long DraftManager_getAllAudioBeats(long cPtr, DraftManager obj, String jarg2);
    public final static native void DraftManager_UpdateGroupInfo(long cPtr, DraftManager obj, long jarg2, Draft jarg2_);
    public final static native long DraftManager_GetDraftResources(long cPtr, DraftManager obj);
    /**
     * The resource argument comes as an address plus proxy, so the ResourceInfo must not be freed
     * before the call returns.
     */
    public final static native void DraftManager_FixSegmentResource(long cPtr, DraftManager obj, String jarg2, long resources, ResourceInfo resourcesDefaultValue);
    public final static native long DraftManager_GetLinkageConfig(long cPtr, DraftManager obj);

    /**
     * A free function, not a DraftManager member. It works directly on the Draft at jarg1.
     */
    public final static native void AutoAlignDraftFrameTime(long jarg1, Draft jarg1_);
    /**
     * Links a Java subclass to its native director. mem_own says whether Java owns the native
     * object. weak_global chooses a weak global reference, so the native side does not pin the
     * Java object; with a strong reference, the Java object stays alive until ownership is
     * released.
     */
    public final static native void AllMattingsFinishCallback_director_connect(AllMattingsFinishCallback obj, long cptr, boolean mem_own, boolean weak_global);
    /**
     * Moves ownership of the native director between Java and native code. take_or_release true
     * means Java takes ownership; false means it gives it up.
     */
    public final static native void AllMattingsFinishCallback_change_ownership(AllMattingsFinishCallback obj, long cptr, boolean take_or_release);
    /**
     * Wraps the callback in a native functor and returns its address. Each address must be passed
     * exactly once to the matching destroyFunctor, or the functor leaks.
     */
    public final static native long AllMattingsFinishCallback_createFunctor(long cPtr, AllMattingsFinishCallback obj);
    public final static native void AllMattingsFinishCallback_destroyFunctor(long functor);
    public final static native void AllMattingsFinishCallback_onAllMattingsFinish(long cPtr, AllMattingsFinishCallback obj);
    /**
     * The SwigExplicit variant runs the native base implementation directly, skipping the
     * director. A Java override that delegates to its superclass lands here, so the call does not
     * bounce back into Java and recurse without end.
     */
    public final static native void AllMattingsFinishCallback_onAllMattingsFinishSwigExplicitAllMattingsFinishCallback(long cPtr, AllMattingsFinishCallback obj);
    /**
     * The same fields are also bound later through set_id, get_id, set_type and get_type. Both
     * sets of accessors reach the same native object.
     */
    public final static native void ChangedNode_id_set(long cPtr, ChangedNode obj, String id);
    public final static native String ChangedNode_id_get(long cPtr, ChangedNode obj);
    public final static native void ChangedNode_type_set(long cPtr, ChangedNode obj, int type);
    public final static native int ChangedNode_type_get(long cPtr, ChangedNode obj);

    public final static native void Audio_path_set(long cPtr, Audio obj, String path);
    public final static native String Audio_path_get(long cPtr, Audio obj);
    public final static native void Audio_material_id_set(long cPtr, Audio obj, String material_id);
    public final static native String Audio_material_id_get(long cPtr, Audio obj);
    /**
     * Struct-typed fields take an address plus proxy. The setter copies from the object at that
     * address, and the getter returns an address into the native object.
     */
    public final static native void Audio_source_time_range_set(long cPtr, Audio obj, long sourcetime, AdapterTimeRange sourcetimeDefaultValue);
    public final static native long Audio_source_time_range_get(long cPtr, Audio obj);
    public final static native void Audio_target_time_range_set(long cPtr, Audio obj, long targettime, AdapterTimeRange targettimeDefaultValue);
    public final static native long Audio_target_time_range_get(long cPtr, Audio obj);
    public final static native void Audio_segment_id_set(long cPtr, Audio obj, String segment_id);
    public final static native String Audio_segment_id_get(long cPtr, Audio obj);

    /**
     * Time ranges hold a start and a duration as longs. The end is therefore start plus duration;
     * for example, start 1000 with duration 500 ends at 1500.
     */
    public final static native long AdapterTimeRange_duration_get(long cPtr, AdapterTimeRange obj);
    public final static native void AdapterTimeRange_duration_set(long cPtr, AdapterTimeRange obj, long duration);
    public final static native long AdapterTimeRange_start_get(long cPtr, AdapterTimeRange obj);
    public final static native void AdapterTimeRange_start_set(long cPtr, AdapterTimeRange obj, long start);

    public final static native long AudioInfo_duration_get(long cPtr, AudioInfo obj);
    public final static native void AudioInfo_duration_set(long cPtr, AudioInfo obj, long duration);

    public final static native int EffectInfo_effect_type_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_effect_type_set(long cPtr, EffectInfo obj, int effect_type);
    public final static native long EffectInfo_extra_params_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_extra_params_set(long cPtr, EffectInfo obj, long extra_params);
    public final static native boolean EffectInfo_enable_skin_tone_correction_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_enable_skin_tone_correction_set(long cPtr, EffectInfo obj, boolean enable_skin_tone_correction);
    public final static native double EffectInfo_intensity_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_intensity_set(long cPtr, EffectInfo obj, double intensity);
    public final static native boolean EffectInfo_isVisible_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_isVisible_set(long cPtr, EffectInfo obj, boolean isVisible);
    public final static native String EffectInfo_path_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_path_set(long cPtr, EffectInfo obj, String path);
    public final static native long EffectInfo_timerange_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_timerange_set(long cPtr, EffectInfo obj, long timerange, AdapterTimeRange timerangeDefaultValue);
    public final static native int EffectInfo_render_index_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_render_index_set(long cPtr, EffectInfo obj, int render_index);
    public final static native boolean EffectInfo_isLUT_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_isLUT_set(long cPtr, EffectInfo obj, boolean isLUT);
    public final static native String EffectInfo_video_clip_id_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_video_clip_id_set(long cPtr, EffectInfo obj, String video_clip_id);
    public final static native int EffectInfo_apply_type_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_apply_type_set(long cPtr, EffectInfo obj, int apply_type);
    public final static native long EffectInfo_color_curves_info_get(long cPtr, EffectInfo obj);
    /**
     * The nested Video.ColorCurves and Video.Hsl types use the same address-plus-proxy convention
     * as the other struct fields.
     */
    public final static native void EffectInfo_color_curves_info_set(long cPtr, EffectInfo obj, long color_curves_info, Video.ColorCurves color_curves_infoDefaultValue);
    public final static native long EffectInfo_hsl_info_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_hsl_info_set(long cPtr, EffectInfo obj, long hsl_info, Video.Hsl hsl_infoDefaultValue);
    public final static native String EffectInfo_version_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_version_set(long cPtr, EffectInfo obj, String version);

    public final static native int EditResult_action_id_get(long cPtr, EditResult obj);
    public final static native void EditResult_action_id_set(long cPtr, EditResult obj, int action_id);
    public final static native String EditResult_actionName_get(long cPtr, EditResult obj);
    public final static native void EditResult_actionName_set(long cPtr, EditResult obj, String actionName);
    public final static native int EditResult_actionType_get(long cPtr, EditResult obj);
    public final static native void EditResult_actionType_set(long cPtr, EditResult obj, int actionType);
    public final static native long EditResult_changedNodes_get(long cPtr, EditResult obj);
    /**
     * Vector and map fields are set by address. They are read back as a native address, which must
     * be wrapped without taking ownership because the EditResult still owns that memory.
     */
    public final static native void EditResult_changedNodes_set(long cPtr, EditResult obj, long changedNodes, VectorNodes changedNodesDefaultValue);
    public final static native long EditResult_real_render_nodes_get(long cPtr, EditResult obj);
    public final static native void EditResult_real_render_nodes_set(long cPtr, EditResult obj, long real_render_nodes, VectorNodes real_render_nodesDefaultValue);
    public final static native long EditResult_extraParams_get(long cPtr, EditResult obj);
    public final static native void EditResult_extraParams_set(long cPtr, EditResult obj, long extraParams, MapOfStringString extraParamsDefaultValue);
    public final static native long EditResult_error_get(long cPtr, EditResult obj);
    public final static native void EditResult_error_set(long cPtr, EditResult obj, long error, Error errorDefaultValue);

    public final static native void CompletionCallbackWrapper_onComplete(long cPtr, CompletionCallbackWrapper obj, boolean success);
    public final static native void CompletionCallbackWrapper_onCompleteSwigExplicitCompletionCallbackWrapper(long cPtr, CompletionCallbackWrapper obj, boolean success);
    public final static native long CompletionCallbackWrapper_createFunctor(long cPtr, CompletionCallbackWrapper obj);
    public final static native void CompletionCallbackWrapper_destroyFunctor(long functor);
    public final static native void CompletionCallbackWrapper_director_connect(CompletionCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void CompletionCallbackWrapper_change_ownership(CompletionCallbackWrapper obj, long cptr, boolean take_or_release);

    /**
     * The boolean return value is carried back to the native caller unchanged.
     */
    public final static native boolean AlgorithmProgressCallbackWrapper_onProgress(long cPtr, AlgorithmProgressCallbackWrapper obj, float progress);
    public final static native boolean AlgorithmProgressCallbackWrapper_onProgressSwigExplicitAlgorithmProgressCallbackWrapper(long cPtr, AlgorithmProgressCallbackWrapper obj, float progress);
    public final static native long AlgorithmProgressCallbackWrapper_createFunctor(long cPtr, AlgorithmProgressCallbackWrapper obj);
    public final static native void AlgorithmProgressCallbackWrapper_destroyFunctor(long functor);
    public final static native void AlgorithmProgressCallbackWrapper_director_connect(AlgorithmProgressCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void AlgorithmProgressCallbackWrapper_change_ownership(AlgorithmProgressCallbackWrapper obj, long cptr, boolean take_or_release);
    /**
     * Queried from native code while work is running. The return value tells the native side
     * whether to cancel.
     */
    public final static native boolean CancellationCallbackWrapper_doCancel(long cPtr, CancellationCallbackWrapper obj);
    public final static native boolean CancellationCallbackWrapper_doCancelSwigExplicitCancellationCallbackWrapper(long cPtr, CancellationCallbackWrapper obj);
    public final static native long CancellationCallbackWrapper_createFunctor(long cPtr, CancellationCallbackWrapper obj);
    public final static native void CancellationCallbackWrapper_destroyFunctor(long functor);
    public final static native void CancellationCallbackWrapper_director_connect(CancellationCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void CancellationCallbackWrapper_change_ownership(CancellationCallbackWrapper obj, long cptr, boolean take_or_release);

    /**
     * This wrapper has no SwigExplicit variant, so a Java subclass must handle onUpdate itself and
     * has no base implementation to delegate to.
     */
    public final static native void DraftUpdateCallbackWrapper_onUpdate(long cPtr, DraftUpdateCallbackWrapper obj, long pResult, EditResult pResultDefaultValue);
    public final static native long DraftUpdateCallbackWrapper_createFunctor(long cPtr, DraftUpdateCallbackWrapper obj);
    public final static native void DraftUpdateCallbackWrapper_destroyFunctor(long functor);
    public final static native void DraftUpdateCallbackWrapper_director_connect(DraftUpdateCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void DraftUpdateCallbackWrapper_change_ownership(DraftUpdateCallbackWrapper obj, long cptr, boolean take_or_release);

    public final static native void ExportCompletionCallbackWrapper_director_connect(ExportCompletionCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void ExportCompletionCallbackWrapper_change_ownership(ExportCompletionCallbackWrapper obj, long cptr, boolean take_or_release);
    public final static native long ExportCompletionCallbackWrapper_createFunctor(long cPtr, ExportCompletionCallbackWrapper obj);
    public final static native void ExportCompletionCallbackWrapper_destroyFunctor(long functor);

    public final static native void ChangedNode_set_id(long cPtr, ChangedNode obj, String id);
    public final static native String ChangedNode_get_id(long cPtr, ChangedNode obj);
    public final static native void ChangedNode_set_type(long cPtr, ChangedNode obj, int type);
    public final static native int ChangedNode_get_type(long cPtr, ChangedNode obj);
    /**
     * Error fields are bound twice: directly through code_set and msg_set, and through set_code
     * and get_code style accessors. Both reach the same native Error.
     */
    public final static native void Error_code_set(long cPtr, Error obj, long code);
    public final static native long Error_code_get(long cPtr, Error obj);
    public final static native void Error_msg_set(long cPtr, Error obj, String msg);
    public final static native String Error_msg_get(long cPtr, Error obj);
    public final static native void Error_set_code(long cPtr, Error obj, long code);
    public final static native long Error_get_code(long cPtr, Error obj);
    public final static native void Error_set_msg(long cPtr, Error obj, String msg);
    public final static native String Error_get_msg(long cPtr, Error obj);

    /**
     * The int returned by the override is passed back to native code as the effect's render index.
     */
    public final static native int EffectRenderIndexCallback_onRenderIndexChangeCallback(long cPtr, EffectRenderIndexCallback obj, String effect_id);
    public final static native int EffectRenderIndexCallback_onRenderIndexChangeCallbackSwigExplicitEffectRenderIndexCallback(long cPtr, EffectRenderIndexCallback obj, String effect_id);
    public final static native long EffectRenderIndexCallback_createFunctor(long cPtr, EffectRenderIndexCallback obj);
    public final static native void EffectRenderIndexCallback_destroyFunctor(long functor);
    public final static native void EffectRenderIndexCallback_director_connect(EffectRenderIndexCallback obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void EffectRenderIndexCallback_change_ownership(EffectRenderIndexCallback obj, long cptr, boolean take_or_release);

    public final static native String DraftTransformResult_new_draft_get(long cPtr, DraftTransformResult obj);
    public final static native void DraftTransformResult_new_draft_set(long cPtr, DraftTransformResult obj, String New_Draft);
    public final static native String DraftTransformResult_pre_version_get(long cPtr, DraftTransformResult obj);
    public final static native void DraftTransformResult_pre_version_set(long cPtr, DraftTransformResult obj, String pre_version);
    public final static native String DraftTransformResult_current_version_get(long cPtr, DraftTransformResult obj);
    public final static native void DraftTransformResult_current_version_set(long cPtr, DraftTransformResult obj, String current_version);
    public final static native boolean DraftTransformResult_success_get(long cPtr, DraftTransformResult obj);
    public final static native void DraftTransformResult_success_set(long cPtr, DraftTransformResult obj, boolean success);
    public final static native String DraftTransformResult_error_msg_get(long cPtr, DraftTransformResult obj);
    public final static native void DraftTransformResult_error_msg_set(long cPtr, DraftTransformResult obj, String error_msg);
    public final static native void DraftTransform_init_lua(long cPtr, DraftTransform obj);
    public final static native void DraftTransform_set_lua_package_path(long cPtr, DraftTransform obj, String package_path);
    /**
     * Returns the address of a native DraftTransformResult. The String argument is the input,
     * despite its name.
     */
    public final static native long DraftTransform_transform(long cPtr, DraftTransform obj, String result);

    public final static native long CurveSpeedUtils_create();
    public final static native void CurveSpeedUtils_setSeqDuration(long cPtr, CurveSpeedUtils obj, long duration);
    /**
     * Converts offsets between sequence time and trimmed-source time. It depends on setSeqDuration
     * and setCurveSpeed having been called first.
     */
    public final static native long CurveSpeedUtils_mapSeqDeltaToTrimDelta(long cPtr, CurveSpeedUtils obj, long seqDelta);
    public final static native long CurveSpeedUtils_mapTrimDeltaToSeqDelta(long cPtr, CurveSpeedUtils obj, long seqDelta);
    public final static native double CurveSpeedUtils_getAveCurveSpeed(long cPtr, CurveSpeedUtils obj);
    public final static native double CurveSpeedUtils_getCurveSpeedWithSeqDelta(long cPtr, CurveSpeedUtils obj, long seqDelta);
    /**
     * The curve points are passed as two vector address-and-proxy pairs, X then Y. Both vectors
     * must stay alive for the call and should be the same length.
     */
    public final static native long CurveSpeedUtils_transferTrimPointXtoSeqPointX(long cPtr, CurveSpeedUtils obj, long id, VectorOfFloat pointsX, long id_, VectorOfFloat pointsY);
    public final static native int CurveSpeedUtils_setCurveSpeed(long cPtr, CurveSpeedUtils obj, long id, VectorOfFloat pointsX, long id_, VectorOfFloat pointsY);

    /**
     * The new size comes in as the address of a native LVVESizeF. That object belongs to the
     * caller, so copy any values you need before returning rather than keeping the proxy.
     */
    public final static native void BoundingBoxSizeCallbackWrapper_onSizeChanged(long cPtr, BoundingBoxSizeCallbackWrapper obj, long size_ptr, LVVESizeF sizeDefaultValue);
    public final static native void BoundingBoxSizeCallbackWrapper_onSizeChangedSwigExplicitBoundingBoxSizeCallbackWrapper(long cPtr, BoundingBoxSizeCallbackWrapper obj, long size_ptr, LVVESizeF sizeDefaultValue);
    public final static native long BoundingBoxSizeCallbackWrapper_createFunctor(long cPtr, BoundingBoxSizeCallbackWrapper obj);
    public final static native void BoundingBoxSizeCallbackWrapper_destroyFunctor(long functor);
    public final static native void BoundingBoxSizeCallbackWrapper_director_connect(BoundingBoxSizeCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void BoundingBoxSizeCallbackWrapper_change_ownership(BoundingBoxSizeCallbackWrapper obj, long cptr, boolean take_or_release);
    public final static native void BoundingBoxCallbackWrapper_onSizeChanged(long cPtr, BoundingBoxCallbackWrapper obj, long size_ptr, LVVERectF sizeDefaultValue);
    public final static native void BoundingBoxCallbackWrapper_onSizeChangedSwigExplicitBoundingBoxCallbackWrapper(long cPtr, BoundingBoxCallbackWrapper obj, long size_ptr, LVVERectF sizeDefaultValue);
    public final static native long BoundingBoxCallbackWrapper_createFunctor(long cPtr, BoundingBoxCallbackWrapper obj);
    public final static native void BoundingBoxCallbackWrapper_destroyFunctor(long functor);
    public final static native void BoundingBoxCallbackWrapper_director_connect(BoundingBoxCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void BoundingBoxCallbackWrapper_change_ownership(BoundingBoxCallbackWrapper obj, long cptr, boolean take_or_release);

    static {
        // Runs once, when the class loads. swig_module_init must finish before any proxy can use a
        // director or callback. The MethodCollector calls bracket this initialisation for tracing.
        MethodCollector.i(26294);
        swig_module_init();
        MethodCollector.o(26294);
    }
}
