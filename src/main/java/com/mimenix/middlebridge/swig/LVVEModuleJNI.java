/*
 * Declares the Java half of a native media-editing bridge: static native functions that read and
 * write fields of native structs, call methods on native objects, create and free those objects,
 * and drive native vectors, lists, maps and raw arrays. A call on an object takes that object's
 * native address as a long, usually followed by the Java proxy holding it, which keeps the proxy
 * reachable for the call. Callback types pair connect, ownership and functor natives with static
 * SwigDirector_ forwarders that run the Java override between MethodCollector.i and
 * MethodCollector.o. The static initializer runs swig_module_init once, before any other member is
 * used.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Acts only as a namespace: it has no instance fields and every member is static. Each native
 * declaration is bound to its native function by class, name and parameter types. Renaming one,
 * reordering its parameters or changing a type here without the same change on the native side
 * still compiles, but the first call then fails with UnsatisfiedLinkError. Outside the
 * SwigDirector_ forwarders, proxy parameters are only handed through to native code and are never
 * read in Java.
 */
public class LVVEModuleJNI {
    /**
     * Takes no object address, so it reads a single module-level value from the native library
     * rather than a Java literal, and the Java side stays in step with whatever the loaded native
     * build uses. Compare native status results with this and with SUCCESS_CODE_get instead of
     * with hard-coded numbers.
     */
    public final static native int ERROR_CODE_get();

    /**
     * Struct field accessors throughout this class share one shape. X_field_get(address, proxy)
     * returns the field, and X_field_set(address, proxy, value) writes it into the native struct
     * at that address. Because the write lands in native memory and nothing is cached in Java,
     * every proxy over the same address sees it at once. Java does no range checking on the way
     * in, so the declared Java type (long, int or boolean) has to keep matching the native field.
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
     * Object arguments travel as an address followed by the proxy that holds it. Here draft is the
     * native address and draftDefaultValue is its Draft proxy. The proxy is an ordinary argument
     * of a running native call, so it stays reachable until the call returns even if the caller
     * has dropped its own reference. A bare address alone would give no such guarantee.
     */
    public final static native void DraftAction_execute(long cPtr, DraftAction obj, long draft, Draft draftDefaultValue);
    /**
     * Returns a hash computed on the native side as a long. Nothing in this class connects it to
     * Java's Object.hashCode, so it cannot stand in for the proxy's Java identity.
     */
    public final static native long DraftAction_hash_code(long cPtr, DraftAction obj);
    /**
     * Strings cross the boundary as Java String in both directions. The getter yields a fresh Java
     * string, and because Java strings are immutable, a later name_set does not alter a string
     * that was already fetched.
     */
    public final static native String DraftAction_name_get(long cPtr, DraftAction obj);
    public final static native void DraftAction_name_set(long cPtr, DraftAction obj, String name);
    public final static native boolean DraftAction_record_get(long cPtr, DraftAction obj);
    public final static native void DraftAction_record_set(long cPtr, DraftAction obj, boolean record);

    /**
     * Returns the current draft serialized into a Java String. The result is a snapshot: a later
     * dispatch, undo or redo changes the native draft but not a string already returned, so a
     * caller that needs current JSON must call again.
     */
    public final static native String DraftManager_getCurrentDraftJsonString(long cPtr, DraftManager obj);
    /**
     * Both dispatch forms send a named action (jarg2) together with a long and a boolean. Neither
     * returns a result; instead each takes an EditResult by address plus proxy. The caller
     * therefore creates the EditResult, passes it in, and reads it after the call. The __SWIG_1
     * form differs only by the VectorParams list inserted after jarg3, whose entries are PairParam
     * name/value pairs built with the VectorParams and new_PairParam natives.
     */
    public final static native void DraftManager_dispatch__SWIG_0(long cPtr, DraftManager obj, String jarg2, long jarg3, boolean jarg4, long jarg5, EditResult jarg5_);
    public final static native void DraftManager_dispatch__SWIG_1(long cPtr, DraftManager obj, String jarg2, long jarg3, VectorParams args, boolean jarg4, long jarg5, EditResult jarg5_);
    /**
     * Returns the address of the current draft, not a proxy. Whoever wraps it chooses, through the
     * proxy constructor's ownership flag, whether the Java side frees it. Wrapping it as owned
     * while the manager still uses it would hand one native object to two owners.
     */
    public final static native long DraftManager_getCurrentDraft(long cPtr, DraftManager obj);
    /**
     * The int returned identifies this registration, and removeHistoryChangeCallback takes an int
     * of the same kind, so keep the value in order to unregister later. The callback itself is
     * passed as a bare long with no proxy, so this call does nothing to keep a Java callback
     * object reachable.
     */
    public final static native int DraftManager_addHistoryChangeCallback(long cPtr, DraftManager obj, long jarg2);
    public final static native void DraftManager_removeHistoryChangeCallback(long cPtr, DraftManager obj, int jarg2);
    /**
     * Both calls take only the manager and return nothing, so whatever they switch is held on the
     * native manager between calls. Java keeps no record of whether tracing is on, and two callers
     * sharing one manager act on the same setting.
     */
    public final static native void DraftManager_startHistoryTracing(long cPtr, DraftManager obj);
    public final static native void DraftManager_stopHistoryTracing(long cPtr, DraftManager obj);
    /**
     * canUndo and canRedo return a boolean and take no result object. undo, redo and record below
     * report through an EditResult passed by address, as dispatch does. A caller that needs to
     * know beforehand whether there is anything to undo or redo should ask first.
     */
    public final static native boolean DraftManager_canUndo(long cPtr, DraftManager obj);
    public final static native boolean DraftManager_canRedo(long cPtr, DraftManager obj);
    public final static native void DraftManager_undo(long cPtr, DraftManager obj, long jarg2, EditResult jarg2_);
    public final static native void DraftManager_redo(long cPtr, DraftManager obj, long jarg2, EditResult jarg2_);
    public final static native void DraftManager_dismissRecord(long cPtr, DraftManager obj);
    public final static native void DraftManager_record(long cPtr, DraftManager obj, long jarg2, EditResult jarg2_);
    public final static native void DraftManager_setPlatform(long cPtr, DraftManager obj);
    /**
     * The create forms are static factories: no manager address goes in, and the returned long is
     * the address of a new native manager built from a String (_0), from an existing draft (_1) or
     * from nothing (_3). In _1 the leading long named cPtr is the Draft's address, matching the
     * Draft proxy that follows it.
     */
    public final static native long DraftManager_create__SWIG_0(String jarg1);
    public final static native long DraftManager_create__SWIG_1(long cPtr, Draft jarg2);
    public final static native long DraftManager_create__SWIG_3();
    /**
     * Update callbacks are registered as a bare long handle, such as one returned by
     * DraftUpdateCallbackWrapper_createFunctor, not as a proxy. No Java reference reaches native
     * code through this call, so keeping the wrapper object alive is up to the caller for as long
     * as the registration is in use.
     */
    public final static native void DraftManager_setDraftUpdateCallback(long cPtr, DraftManager obj, long jarg2);
    public final static native void DraftManager_setInPreviewDraftUpdateCallback(long cPtr, DraftManager obj, long jarg2);
    public final static native long DraftManager_getCurrentDraftDuration(long cPtr, DraftManager obj);
    /**
     * startClipSegmentTimeRange takes a String and an int and switches a mode on the native
     * manager; stopClipSegmentTimeRange ends it, and isClipSegmentTimeRange reports it. Java holds
     * none of this state, so it survives as long as the native manager and is shared by every
     * caller of that manager.
     */
    public final static native void DraftManager_startClipSegmentTimeRange(long cPtr, DraftManager obj, String jarg2, int jarg3);
    public final static native void DraftManager_stopClipSegmentTimeRange(long cPtr, DraftManager obj);
    public final static native boolean DraftManager_isClipSegmentTimeRange(long cPtr, DraftManager obj);
    /**
     * Returns the address of an IQueryUtils object obtained from this manager. The IQueryUtils_
     * natives further down take such an address as their first argument. Nothing in this signature
     * hands ownership to Java.
     */
    public final static native long DraftManager_getQueryUtils(long cPtr, DraftManager obj);
    public final static native void DraftManager_SetDraftActionBuriedCallback(long cPtr, DraftManager obj, long jarg2);
    public final static native void DraftManager_SetLinkageEnable(long cPtr, DraftManager obj, boolean jarg2);
    public final static native void DraftManager_AutoAlignDraftFrameTime(long cPtr, DraftManager obj);
    public final static native boolean DraftManager_isInPreviewMode(long cPtr, DraftManager obj);
    /**
     * Takes a String and returns a long address. The returned collection is read through a proxy
     * wrapped on that address.
     */
    public final static native long DraftManager_getAllAudioBeats(long cPtr, DraftManager obj, String jarg2);
    public final static native void DraftManager_UpdateGroupInfo(long cPtr, DraftManager obj, long jarg2, Draft jarg2_);
    public final static native long DraftManager_GetDraftResources(long cPtr, DraftManager obj);
    /**
     * Manager-level form of the free FixSegmentResource declared further down. This one acts on
     * the manager and takes the String and a ResourceInfo by address plus proxy; the free function
     * takes a Draft explicitly.
     */
    public final static native void DraftManager_FixSegmentResource(long cPtr, DraftManager obj, String jarg2, long resources, ResourceInfo resourcesDefaultValue);
    public final static native long DraftManager_GetLinkageConfig(long cPtr, DraftManager obj);

    /**
     * Free-function counterpart of DraftManager_AutoAlignDraftFrameTime. It acts on a Draft passed
     * by address and proxy rather than on a manager.
     */
    public final static native void AutoAlignDraftFrameTime(long jarg1, Draft jarg1_);
    /**
     * Callback classes are wired through a fixed set of natives. director_connect ties a Java
     * object to the native object at cptr; mem_own says whether Java owns that native object, and
     * weak_global selects a weak global reference so the native side does not by itself keep the
     * Java object alive. change_ownership later moves ownership one way or the other through
     * take_or_release.
     */
    public final static native void AllMattingsFinishCallback_director_connect(AllMattingsFinishCallback obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void AllMattingsFinishCallback_change_ownership(AllMattingsFinishCallback obj, long cptr, boolean take_or_release);
    /**
     * createFunctor derives a separate native handle, returned as a long, from the callback object
     * at cPtr. Handles of this shape are what the bare-long registration calls such as
     * PlayerManager_addAllMattingFinishListener accept. destroyFunctor takes only that long, so
     * the caller has to keep the handle in order to release it.
     */
    public final static native long AllMattingsFinishCallback_createFunctor(long cPtr, AllMattingsFinishCallback obj);
    public final static native void AllMattingsFinishCallback_destroyFunctor(long functor);
    /**
     * onAllMattingsFinish makes the native call. For a connected Java subclass, that call comes
     * back into Java through SwigDirector_AllMattingsFinishCallback_onAllMattingsFinish. The
     * SwigExplicit form on the next line runs the native base implementation without dispatching
     * back, which is the path a Java override takes when it calls super; that way the override
     * does not recurse into itself.
     */
    public final static native void AllMattingsFinishCallback_onAllMattingsFinish(long cPtr, AllMattingsFinishCallback obj);
    public final static native void AllMattingsFinishCallback_onAllMattingsFinishSwigExplicitAllMattingsFinishCallback(long cPtr, AllMattingsFinishCallback obj);
    /**
     * ChangedNode has two accessor spellings: id_set and id_get here, and set_id and get_id
     * further down, with the same pairing for type. They bind to different native symbols, so use
     * one spelling consistently for a given node.
     */
    public final static native void ChangedNode_id_set(long cPtr, ChangedNode obj, String id);
    public final static native String ChangedNode_id_get(long cPtr, ChangedNode obj);
    public final static native void ChangedNode_type_set(long cPtr, ChangedNode obj, int type);
    public final static native int ChangedNode_type_get(long cPtr, ChangedNode obj);

    /**
     * source_time_range and target_time_range are struct-valued fields. The getter returns the
     * address of the AdapterTimeRange held by the Audio. The setter takes the new AdapterTimeRange
     * as address plus proxy.
     */
    public final static native void Audio_path_set(long cPtr, Audio obj, String path);
    public final static native String Audio_path_get(long cPtr, Audio obj);
    public final static native void Audio_material_id_set(long cPtr, Audio obj, String material_id);
    public final static native String Audio_material_id_get(long cPtr, Audio obj);
    public final static native void Audio_source_time_range_set(long cPtr, Audio obj, long sourcetime, AdapterTimeRange sourcetimeDefaultValue);
    public final static native long Audio_source_time_range_get(long cPtr, Audio obj);
    public final static native void Audio_target_time_range_set(long cPtr, Audio obj, long targettime, AdapterTimeRange targettimeDefaultValue);
    public final static native long Audio_target_time_range_get(long cPtr, Audio obj);
    public final static native void Audio_segment_id_set(long cPtr, Audio obj, String segment_id);
    public final static native String Audio_segment_id_get(long cPtr, Audio obj);

    /**
     * Holds only a start and a duration, both as long; there is no end field. An end point has to
     * be derived as start plus duration: for example, start 2000 with duration 3000 ends at 5000.
     * No unit conversion happens here.
     */
    public final static native long AdapterTimeRange_duration_get(long cPtr, AdapterTimeRange obj);
    public final static native void AdapterTimeRange_duration_set(long cPtr, AdapterTimeRange obj, long duration);
    public final static native long AdapterTimeRange_start_get(long cPtr, AdapterTimeRange obj);
    public final static native void AdapterTimeRange_start_set(long cPtr, AdapterTimeRange obj, long start);

    public final static native long AudioInfo_duration_get(long cPtr, AudioInfo obj);
    public final static native void AudioInfo_duration_set(long cPtr, AudioInfo obj, long duration);

    /**
     * effect_type and apply_type cross as plain int, not as a Java enum, so any int is accepted on
     * this path. Converting to or from an enum type is left to the caller.
     */
    public final static native int EffectInfo_effect_type_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_effect_type_set(long cPtr, EffectInfo obj, int effect_type);
    /**
     * extra_params_set takes only a long, with no proxy. Unlike the struct setters in this class,
     * this call therefore does nothing to keep a Java holder of that address reachable.
     */
    public final static native long EffectInfo_extra_params_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_extra_params_set(long cPtr, EffectInfo obj, long extra_params);
    public final static native boolean EffectInfo_enable_skin_tone_correction_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_enable_skin_tone_correction_set(long cPtr, EffectInfo obj, boolean enable_skin_tone_correction);
    /**
     * intensity crosses as a double and is stored as given; nothing on the Java side clamps it.
     */
    public final static native double EffectInfo_intensity_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_intensity_set(long cPtr, EffectInfo obj, double intensity);
    public final static native boolean EffectInfo_isVisible_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_isVisible_set(long cPtr, EffectInfo obj, boolean isVisible);
    public final static native String EffectInfo_path_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_path_set(long cPtr, EffectInfo obj, String path);
    /**
     * timerange follows the struct pattern: the getter returns the address of the AdapterTimeRange
     * inside the EffectInfo, and the setter takes one by address plus proxy.
     */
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
    /**
     * color_curves_info and hsl_info are nested Video types, Video.ColorCurves and Video.Hsl. They
     * are handled like any struct field: an address comes out of the getter, and an address plus
     * proxy goes into the setter.
     */
    public final static native long EffectInfo_color_curves_info_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_color_curves_info_set(long cPtr, EffectInfo obj, long color_curves_info, Video.ColorCurves color_curves_infoDefaultValue);
    public final static native long EffectInfo_hsl_info_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_hsl_info_set(long cPtr, EffectInfo obj, long hsl_info, Video.Hsl hsl_infoDefaultValue);
    public final static native String EffectInfo_version_get(long cPtr, EffectInfo obj);
    public final static native void EffectInfo_version_set(long cPtr, EffectInfo obj, String version);

    /**
     * action_id and actionType are plain int and actionName is a String. Together they describe
     * the action behind this result and are read after the call that was given this EditResult has
     * returned.
     */
    public final static native int EditResult_action_id_get(long cPtr, EditResult obj);
    public final static native void EditResult_action_id_set(long cPtr, EditResult obj, int action_id);
    public final static native String EditResult_actionName_get(long cPtr, EditResult obj);
    public final static native void EditResult_actionName_set(long cPtr, EditResult obj, String actionName);
    public final static native int EditResult_actionType_get(long cPtr, EditResult obj);
    public final static native void EditResult_actionType_set(long cPtr, EditResult obj, int actionType);
    /**
     * changedNodes and real_render_nodes are VectorNodes fields. The getter returns the address of
     * the vector inside the result, which a VectorNodes proxy can walk with doSize and doGet. The
     * setter replaces the field from another VectorNodes given by address and proxy.
     */
    public final static native long EditResult_changedNodes_get(long cPtr, EditResult obj);
    public final static native void EditResult_changedNodes_set(long cPtr, EditResult obj, long changedNodes, VectorNodes changedNodesDefaultValue);
    public final static native long EditResult_real_render_nodes_get(long cPtr, EditResult obj);
    public final static native void EditResult_real_render_nodes_set(long cPtr, EditResult obj, long real_render_nodes, VectorNodes real_render_nodesDefaultValue);
    /**
     * extraParams is a MapOfStringString reached by address. error is an Error struct whose code
     * is a long and whose msg is a String, read through the Error_ accessors.
     */
    public final static native long EditResult_extraParams_get(long cPtr, EditResult obj);
    public final static native void EditResult_extraParams_set(long cPtr, EditResult obj, long extraParams, MapOfStringString extraParamsDefaultValue);
    public final static native long EditResult_error_get(long cPtr, EditResult obj);
    public final static native void EditResult_error_set(long cPtr, EditResult obj, long error, Error errorDefaultValue);

    /**
     * Same wiring as the other callback classes. onComplete carries one boolean to the override,
     * and its SwigExplicit twin runs the native base implementation instead of dispatching back
     * into Java.
     */
    public final static native void CompletionCallbackWrapper_onComplete(long cPtr, CompletionCallbackWrapper obj, boolean success);
    public final static native void CompletionCallbackWrapper_onCompleteSwigExplicitCompletionCallbackWrapper(long cPtr, CompletionCallbackWrapper obj, boolean success);
    public final static native long CompletionCallbackWrapper_createFunctor(long cPtr, CompletionCallbackWrapper obj);
    public final static native void CompletionCallbackWrapper_destroyFunctor(long functor);
    public final static native void CompletionCallbackWrapper_director_connect(CompletionCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void CompletionCallbackWrapper_change_ownership(CompletionCallbackWrapper obj, long cptr, boolean take_or_release);

    /**
     * onProgress returns a boolean to the native caller: the value the Java override returns
     * passes back through SwigDirector_AlgorithmProgressCallbackWrapper_onProgress unchanged. The
     * float progress is passed as given, and nothing in Java clamps it to a range.
     */
    public final static native boolean AlgorithmProgressCallbackWrapper_onProgress(long cPtr, AlgorithmProgressCallbackWrapper obj, float progress);
    public final static native boolean AlgorithmProgressCallbackWrapper_onProgressSwigExplicitAlgorithmProgressCallbackWrapper(long cPtr, AlgorithmProgressCallbackWrapper obj, float progress);
    public final static native long AlgorithmProgressCallbackWrapper_createFunctor(long cPtr, AlgorithmProgressCallbackWrapper obj);
    public final static native void AlgorithmProgressCallbackWrapper_destroyFunctor(long functor);
    public final static native void AlgorithmProgressCallbackWrapper_director_connect(AlgorithmProgressCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void AlgorithmProgressCallbackWrapper_change_ownership(AlgorithmProgressCallbackWrapper obj, long cptr, boolean take_or_release);
    /**
     * doCancel takes no arguments and returns a boolean. A Java override therefore answers a
     * native query at the moment it is asked, and any state it reports must already be set, since
     * nothing is passed in with the question.
     */
    public final static native boolean CancellationCallbackWrapper_doCancel(long cPtr, CancellationCallbackWrapper obj);
    public final static native boolean CancellationCallbackWrapper_doCancelSwigExplicitCancellationCallbackWrapper(long cPtr, CancellationCallbackWrapper obj);
    public final static native long CancellationCallbackWrapper_createFunctor(long cPtr, CancellationCallbackWrapper obj);
    public final static native void CancellationCallbackWrapper_destroyFunctor(long functor);
    public final static native void CancellationCallbackWrapper_director_connect(CancellationCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void CancellationCallbackWrapper_change_ownership(CancellationCallbackWrapper obj, long cptr, boolean take_or_release);

    /**
     * onUpdate receives the result as address plus proxy. When native code calls a Java override,
     * the forwarder turns a zero address into null, so overrides have to accept a null EditResult.
     */
    public final static native void DraftUpdateCallbackWrapper_onUpdate(long cPtr, DraftUpdateCallbackWrapper obj, long pResult, EditResult pResultDefaultValue);
    public final static native long DraftUpdateCallbackWrapper_createFunctor(long cPtr, DraftUpdateCallbackWrapper obj);
    public final static native void DraftUpdateCallbackWrapper_destroyFunctor(long functor);
    public final static native void DraftUpdateCallbackWrapper_director_connect(DraftUpdateCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void DraftUpdateCallbackWrapper_change_ownership(DraftUpdateCallbackWrapper obj, long cptr, boolean take_or_release);

    /**
     * Same connect, ownership and functor wiring as the other callbacks. The onComplete natives
     * for this class appear further down, where the parameter names change to jarg form.
     */
    public final static native void ExportCompletionCallbackWrapper_director_connect(ExportCompletionCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void ExportCompletionCallbackWrapper_change_ownership(ExportCompletionCallbackWrapper obj, long cptr, boolean take_or_release);
    public final static native long ExportCompletionCallbackWrapper_createFunctor(long cPtr, ExportCompletionCallbackWrapper obj);
    public final static native void ExportCompletionCallbackWrapper_destroyFunctor(long functor);

    /**
     * These are the method-style spellings of the ChangedNode and Error accessors, alongside the
     * field-style id_set and code_get spellings. Each spelling binds to its own native symbol.
     */
    public final static native void ChangedNode_set_id(long cPtr, ChangedNode obj, String id);
    public final static native String ChangedNode_get_id(long cPtr, ChangedNode obj);
    public final static native void ChangedNode_set_type(long cPtr, ChangedNode obj, int type);
    public final static native int ChangedNode_get_type(long cPtr, ChangedNode obj);
    /**
     * Error carries code as a long and msg as a String. A zero-address Error reaching an
     * export-completion override arrives as null, so read these fields only after a null check.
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
     * onRenderIndexChangeCallback passes an effect id String to the override and returns the int
     * the override produces. The native caller receives exactly that int through the forwarder,
     * with no mapping in between.
     */
    public final static native int EffectRenderIndexCallback_onRenderIndexChangeCallback(long cPtr, EffectRenderIndexCallback obj, String effect_id);
    public final static native int EffectRenderIndexCallback_onRenderIndexChangeCallbackSwigExplicitEffectRenderIndexCallback(long cPtr, EffectRenderIndexCallback obj, String effect_id);
    public final static native long EffectRenderIndexCallback_createFunctor(long cPtr, EffectRenderIndexCallback obj);
    public final static native void EffectRenderIndexCallback_destroyFunctor(long functor);
    public final static native void EffectRenderIndexCallback_director_connect(EffectRenderIndexCallback obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void EffectRenderIndexCallback_change_ownership(EffectRenderIndexCallback obj, long cptr, boolean take_or_release);

    /**
     * Result record of a draft transform: new_draft, pre_version and current_version as String, a
     * success boolean and error_msg. Read it through the address returned by
     * DraftTransform_transform.
     */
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
    /**
     * init_lua and set_lua_package_path return nothing and act on the transform object itself.
     * transform takes a String and returns the address of a DraftTransformResult whose success and
     * error_msg fields describe the outcome.
     */
    public final static native void DraftTransform_init_lua(long cPtr, DraftTransform obj);
    public final static native void DraftTransform_set_lua_package_path(long cPtr, DraftTransform obj, String package_path);
    public final static native long DraftTransform_transform(long cPtr, DraftTransform obj, String result);

    /**
     * create is a static factory returning the address of a new CurveSpeedUtils. setSeqDuration is
     * the only setter, and the map and speed queries below take no duration of their own, so they
     * rely on the value stored on the object.
     */
    public final static native long CurveSpeedUtils_create();
    public final static native void CurveSpeedUtils_setSeqDuration(long cPtr, CurveSpeedUtils obj, long duration);
    public final static native long CurveSpeedUtils_mapSeqDeltaToTrimDelta(long cPtr, CurveSpeedUtils obj, long seqDelta);
    public final static native long CurveSpeedUtils_mapTrimDeltaToSeqDelta(long cPtr, CurveSpeedUtils obj, long seqDelta);
    public final static native double CurveSpeedUtils_getAveCurveSpeed(long cPtr, CurveSpeedUtils obj);
    public final static native double CurveSpeedUtils_getCurveSpeedWithSeqDelta(long cPtr, CurveSpeedUtils obj, long seqDelta);
    /**
     * Points travel as two VectorOfFloat lists, each as address plus proxy, X first and Y second;
     * the names id and id_ label the two addresses. setCurveSpeed returns an int status, and
     * transferTrimPointXtoSeqPointX returns a long.
     */
    public final static native long CurveSpeedUtils_transferTrimPointXtoSeqPointX(long cPtr, CurveSpeedUtils obj, long id, VectorOfFloat pointsX, long id_, VectorOfFloat pointsY);
    public final static native int CurveSpeedUtils_setCurveSpeed(long cPtr, CurveSpeedUtils obj, long id, VectorOfFloat pointsX, long id_, VectorOfFloat pointsY);

    /**
     * size_ptr is the address of an LVVESizeF. When native code calls a Java override, the
     * forwarder wraps that address in a new LVVESizeF with the constructor flag set to true; the
     * draft-update forwarder passes false instead.
     */
    public final static native void BoundingBoxSizeCallbackWrapper_onSizeChanged(long cPtr, BoundingBoxSizeCallbackWrapper obj, long size_ptr, LVVESizeF sizeDefaultValue);
    public final static native void BoundingBoxSizeCallbackWrapper_onSizeChangedSwigExplicitBoundingBoxSizeCallbackWrapper(long cPtr, BoundingBoxSizeCallbackWrapper obj, long size_ptr, LVVESizeF sizeDefaultValue);
    public final static native long BoundingBoxSizeCallbackWrapper_createFunctor(long cPtr, BoundingBoxSizeCallbackWrapper obj);
    public final static native void BoundingBoxSizeCallbackWrapper_destroyFunctor(long functor);
    public final static native void BoundingBoxSizeCallbackWrapper_director_connect(BoundingBoxSizeCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void BoundingBoxSizeCallbackWrapper_change_ownership(BoundingBoxSizeCallbackWrapper obj, long cptr, boolean take_or_release);
    /**
     * Rectangle variant of the bounding-box callback. The address here is of an LVVERectF, which
     * its forwarder also wraps with the flag set to true.
     */
    public final static native void BoundingBoxCallbackWrapper_onSizeChanged(long cPtr, BoundingBoxCallbackWrapper obj, long size_ptr, LVVERectF sizeDefaultValue);
    public final static native void BoundingBoxCallbackWrapper_onSizeChangedSwigExplicitBoundingBoxCallbackWrapper(long cPtr, BoundingBoxCallbackWrapper obj, long size_ptr, LVVERectF sizeDefaultValue);
    public final static native long BoundingBoxCallbackWrapper_createFunctor(long cPtr, BoundingBoxCallbackWrapper obj);
    public final static native void BoundingBoxCallbackWrapper_destroyFunctor(long functor);
    public final static native void BoundingBoxCallbackWrapper_director_connect(BoundingBoxCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void BoundingBoxCallbackWrapper_change_ownership(BoundingBoxCallbackWrapper obj, long cptr, boolean take_or_release);

  /**
   * jarg2 is the success flag, and jarg3 with jarg4 are the error's address and proxy. Parameter
   * names switch to jarg form from here on, but the order is unchanged: object address, object
   * proxy, then arguments.
   */
  public final static native void ExportCompletionCallbackWrapper_onComplete(long jarg1, ExportCompletionCallbackWrapper jarg1_, boolean jarg2, long jarg3, Error jarg4);
  public final static native void ExportCompletionCallbackWrapper_onCompleteSwigExplicitExportCompletionCallbackWrapper(long jarg1, ExportCompletionCallbackWrapper jarg1_, boolean jarg2, long jarg3, Error jarg4);
  /**
   * Export encoder settings, each a plain field of the native ExportConfig. Rates and sample
   * values cross as long, fps and the ratio fields as double, and codec, color space, quality and
   * GOP size as int. PlayerManager_exportStart and Muxer_RecompileVideo take this struct by
   * address plus proxy.
   */
  public final static native long ExportConfig_audio_bps_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_audio_bps_set(long jarg1, ExportConfig jarg1_, long jarg2);
  public final static native long ExportConfig_bitrate_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_bitrate_set(long jarg1, ExportConfig jarg1_, long jarg2);
  public final static native long ExportConfig_channels_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_channels_set(long jarg1, ExportConfig jarg1_, long jarg2);
  public final static native int ExportConfig_codec_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_codec_set(long jarg1, ExportConfig jarg1_, int jarg2);
  public final static native int ExportConfig_color_space_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_color_space_set(long jarg1, ExportConfig jarg1_, int jarg2);
  public final static native String ExportConfig_compile_json_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_compile_json_set(long jarg1, ExportConfig jarg1_, String jarg2);
  public final static native long ExportConfig_crf_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_crf_set(long jarg1, ExportConfig jarg1_, long jarg2);
  /**
   * custom_metadata is a MapOfStringString, securityCheck a SecurityCheckConfig and size a Size.
   * Each is reached by address, and each setter takes the replacement as address plus proxy.
   */
  public final static native long ExportConfig_custom_metadata_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_custom_metadata_set(long jarg1, ExportConfig jarg1_, long jarg2, MapOfStringString jarg2_);
  public final static native boolean ExportConfig_fast_start_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_fast_start_set(long jarg1, ExportConfig jarg1_, boolean jarg2);
  public final static native double ExportConfig_fps_get(long jarg1, ExportConfig jarg1_);
  public final static native void ExportConfig_fps_set(long jarg1, ExportConfig jarg1_, double jarg2);
  /**
   * The bitrate ratio fields (full_hd, h_fps, hp, sd, the_2_k, the_4_k and transition) are
   * independent doubles. Nothing in Java relates them to one another or checks their range, so
   * each one has to be set on its own.
   */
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
   * Parameter names here are bNew, bEnableDirector and bWeakGlobal rather than take_or_release,
   * mem_own and weak_global, but the positions are the same as in the other callback classes:
   * object, address, then the flags.
   */
  public final static native void ExportProgressCallbackWrapper_change_ownership(ExportProgressCallbackWrapper obj, long cPtr, boolean bNew);
  public final static native long ExportProgressCallbackWrapper_createFunctor(long jarg1, ExportProgressCallbackWrapper jarg1_);
  public final static native void ExportProgressCallbackWrapper_destroyFunctor(long jarg1);
  public final static native void ExportProgressCallbackWrapper_director_connect(ExportProgressCallbackWrapper obj, long cPtr, boolean bEnableDirector, boolean bWeakGlobal);
  public final static native void ExportProgressCallbackWrapper_onProgress(long jarg1, ExportProgressCallbackWrapper jarg1_, double jarg2);
  public final static native void ExportProgressCallbackWrapper_onProgressSwigExplicitExportProgressCallbackWrapper(long jarg1, ExportProgressCallbackWrapper jarg1_, double jarg2);
  /**
   * detachAudioStreamFile takes an input path, a VectorOfString and two VectorOfLongLong lists by
   * address plus proxy, three bare longs, a VectorOfFloat, and three ints, and returns an int
   * status. The bare longs carry no proxy, so their holders must be kept alive by the caller.
   */
  public final static native long Extractor_create();
  public final static native int Extractor_detachAudioStreamFile(long jarg1, Extractor jarg1_, String jarg2, long jarg3, VectorOfString jarg3_, long jarg4, VectorOfLongLong jarg4_, long jarg5, VectorOfLongLong jarg5_, long jarg6, long jarg7, long jarg8, VectorOfFloat jarg8_, int jarg9, int jarg10, int jarg11);
  /**
   * hasAudioStream takes a path and answers with a boolean. transCodeAudioFile takes two paths and
   * five ints and returns an int status.
   */
  public final static native boolean Extractor_hasAudioStream(long jarg1, Extractor jarg1_, String jarg2);
  public final static native int Extractor_transCodeAudioFile(long jarg1, Extractor jarg1_, String jarg2, int jarg3, int jarg4, String jarg5, int jarg6, int jarg7, int jarg8);
  public final static native void FirstFrameRenderedCallbackWrapper_change_ownership(FirstFrameRenderedCallbackWrapper obj, long cPtr, boolean bNew);
  public final static native long FirstFrameRenderedCallbackWrapper_createFunctor(long jarg1, FirstFrameRenderedCallbackWrapper jarg1_);
  public final static native void FirstFrameRenderedCallbackWrapper_destroyFunctor(long jarg1);
  public final static native void FirstFrameRenderedCallbackWrapper_director_connect(FirstFrameRenderedCallbackWrapper obj, long cPtr, boolean bEnableDirector, boolean bWeakGlobal);
  public final static native void FirstFrameRenderedCallbackWrapper_onFirstFrameRendered(long jarg1, FirstFrameRenderedCallbackWrapper jarg1_);
  public final static native void FirstFrameRenderedCallbackWrapper_onFirstFrameRenderedSwigExplicitFirstFrameRenderedCallbackWrapper(long jarg1, FirstFrameRenderedCallbackWrapper jarg1_);
  public final static native void FixSegmentResource(long jarg1, Draft jarg1_, String jarg2, long jarg3, ResourceInfo jarg3_);
  /**
   * gen takes a long and returns a long, computed from the holder built by new_FrameFpsHolder from
   * a double.
   */
  public final static native long FrameFpsHolder_gen(long jarg1, FrameFpsHolder jarg1_, long jarg2);
  public final static native long FrameReader_create();
  /**
   * getAudioFrames has two forms. _0 takes a path, an int and four longs; _1 takes two Strings and
   * an int. Both return a long address.
   */
  public final static native long FrameReader_getAudioFrames__SWIG_0(long jarg1, FrameReader jarg1_, String jarg2, int jarg3, long jarg4, long jarg5, long jarg6, long jarg7);
  public final static native long FrameReader_getAudioFrames__SWIG_1(long jarg1, FrameReader jarg1_, String jarg2, String jarg3, int jarg4);
  /**
   * The two getImageThumb forms have identical Java parameter lists, and so do the two
   * getVideoFrames forms. Only the __SWIG_ suffix picks the native overload, so the compiler
   * cannot catch a call to the wrong one.
   */
  public final static native int FrameReader_getImageThumb__SWIG_0(long jarg1, FrameReader jarg1_, String jarg2, int jarg3, int jarg4, long jarg5);
  public final static native int FrameReader_getImageThumb__SWIG_1(long jarg1, FrameReader jarg1_, String jarg2, int jarg3, int jarg4, long jarg5);
  /**
   * getVideoFramesOpt takes its times as a VectorOfInt, while getVideoFrames takes a
   * VectorOfLongLong. Each list goes as address plus proxy, followed by two ints, a boolean and a
   * bare long.
   */
  public final static native int FrameReader_getVideoFramesOpt(long jarg1, FrameReader jarg1_, String jarg2, long jarg3, VectorOfInt jarg3_, int jarg4, int jarg5, boolean jarg6, long jarg7);
  public final static native int FrameReader_getVideoFrames__SWIG_0(long jarg1, FrameReader jarg1_, String jarg2, long jarg3, VectorOfLongLong jarg3_, int jarg4, int jarg5, boolean jarg6, long jarg7);
  public final static native int FrameReader_getVideoFrames__SWIG_1(long jarg1, FrameReader jarg1_, String jarg2, long jarg3, VectorOfLongLong jarg3_, int jarg4, int jarg5, boolean jarg6, long jarg7);
  public final static native int FrameReader_getVideoThumb__SWIG_0(long jarg1, FrameReader jarg1_, String jarg2, long jarg3, int jarg4, boolean jarg5, int jarg6, int jarg7, int jarg8, int jarg9);
  public final static native int FrameReader_getVideoThumb__SWIG_1(long jarg1, FrameReader jarg1_, String jarg2, int jarg3, int jarg4, long jarg5, int jarg6, boolean jarg7, int jarg8, int jarg9, int jarg10, int jarg11);
  /**
   * releaseGetFramesReader takes only the reader and returns an int status. Java keeps no flag
   * recording that the release has happened.
   */
  public final static native int FrameReader_releaseGetFramesReader(long jarg1, FrameReader jarg1_);
  /**
   * auto_alignment is a module-level int read and written without any object address, so setting
   * it affects every FrameTimeFactory use in the process. compareAlignTime, create and
   * createAlignTime are static too, and each takes its double on every call.
   */
  public final static native int FrameTimeFactory_auto_alignment_get();
  public final static native void FrameTimeFactory_auto_alignment_set(int jarg1);
  public final static native int FrameTimeFactory_compareAlignTime(long jarg1, long jarg2, double jarg3);
  public final static native long FrameTimeFactory_create(long jarg1, double jarg2);
  public final static native long FrameTimeFactory_createAlignTime(long jarg1, double jarg2);
  /**
   * Each FrameTime call takes a FrameTime by address. head, head_align, next, previous, round and
   * tail return a long, and inner_num returns an int. The object itself is released through
   * delete_FrameTime.
   */
  public final static native long FrameTime_head(long jarg1, FrameTime jarg1_);
  public final static native long FrameTime_head_align(long jarg1, FrameTime jarg1_);
  public final static native int FrameTime_inner_num(long jarg1, FrameTime jarg1_);
  public final static native long FrameTime_next(long jarg1, FrameTime jarg1_);
  public final static native long FrameTime_previous(long jarg1, FrameTime jarg1_);
  public final static native long FrameTime_round(long jarg1, FrameTime jarg1_);
  public final static native long FrameTime_tail(long jarg1, FrameTime jarg1_);
  /**
   * GameplayInfo gathers the input and output paths and ids of a gameplay conversion as String
   * fields, with ability_flag as an int and speed_config as a nested SpeedConfig struct.
   * Muxer_startConvertGameplayMaterial takes it by address plus proxy.
   */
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
  /**
   * Free functions taking a Draft by address plus proxy. Each returns the address of a resource
   * collection rather than a proxy.
   */
  public final static native long GetDraftCoverResources(long jarg1, Draft jarg1_);
  public final static native long GetDraftResources(long jarg1, Draft jarg1_);
  public final static native String GetDraftVersion();
  /**
   * GetEffectRenderIndexFetcher and SetEffectRenderIndexFetcher further down act on one
   * process-wide slot with no object address, and so do GetMaterialPhotoMaxDuration and
   * SetMaterialPhotoMaxDuration. A set from one component is what every other component then
   * reads.
   */
  public final static native long GetEffectRenderIndexFetcher();
  public final static native long GetMaterialPhotoMaxDuration();
  /**
   * The two FindTargetTrackWithNewTimeRange forms take a String, a VectorOfLVVETrackType by
   * address plus proxy and a bare long; _0 adds a trailing int. Both return an int.
   */
  public final static native int IQueryUtils_FindTargetTrackWithNewTimeRange__SWIG_0(long jarg1, IQueryUtils jarg1_, String jarg2, long jarg3, VectorOfLVVETrackType jarg3_, long jarg4, int jarg5);
  public final static native int IQueryUtils_FindTargetTrackWithNewTimeRange__SWIG_1(long jarg1, IQueryUtils jarg1_, String jarg2, long jarg3, VectorOfLVVETrackType jarg3_, long jarg4);
  /**
   * enum_segments returns nothing, so anything it yields has to come back through the bare long it
   * receives after its two ints.
   */
  public final static native void IQueryUtils_enum_segments(long jarg1, IQueryUtils jarg1_, int jarg2, int jarg3, long jarg4);
  /**
   * find_target_track_index _0 takes everything _1 does plus a trailing VectorOfString by address
   * plus proxy. Use _1 when that list is not needed.
   */
  public final static native int IQueryUtils_find_target_track_index__SWIG_0(long jarg1, IQueryUtils jarg1_, long jarg2, VectorOfLVVETrackType jarg2_, long jarg3, long jarg4, int jarg5, long jarg6, VectorOfString jarg6_);
  public final static native int IQueryUtils_find_target_track_index__SWIG_1(long jarg1, IQueryUtils jarg1_, long jarg2, VectorOfLVVETrackType jarg2_, long jarg3, long jarg4, int jarg5);
  public final static native long IQueryUtils_getDraftResources(long jarg1, IQueryUtils jarg1_);
  /**
   * These two camelCase queries take a String and a long, and they convert between timeline time
   * and keyframe offset in opposite directions. The snake_case forms below take a Draft, then a
   * Segment by address plus proxy, then a long.
   */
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
  /**
   * get_keyframe_time_linear_value has seven forms, each fixed to one segment type by its suffix:
   * SegmentVideo _0, SegmentAudio _1, SegmentFilter _2, SegmentPictureAdjust _3, SegmentText _4,
   * SegmentSticker _5 and SegmentImageSticker _6. The address passed has to belong to the matching
   * type.
   */
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_0(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentVideo jarg2_, long jarg3, int jarg4);
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_1(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentAudio jarg2_, long jarg3, int jarg4);
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_2(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentFilter jarg2_, long jarg3, int jarg4);
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_3(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentPictureAdjust jarg2_, long jarg3, int jarg4);
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_4(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentText jarg2_, long jarg3, int jarg4);
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_5(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentSticker jarg2_, long jarg3, int jarg4);
  public final static native long IQueryUtils_get_keyframe_time_linear_value__SWIG_6(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentImageSticker jarg2_, long jarg3, int jarg4);
  public final static native long IQueryUtils_get_keyframe_time_offset_by_timeline(long jarg1, IQueryUtils jarg1_, long jarg2, Draft jarg2_, long jarg3, Segment jarg4, long jarg5);
  public final static native long IQueryUtils_get_main_video_track(long jarg1, IQueryUtils jarg1_);
  /**
   * get_owned_segment takes a bare long and a String and returns a segment address.
   */
  public final static native long IQueryUtils_get_owned_segment(long jarg1, IQueryUtils jarg1_, long jarg2, String jarg3);
  /**
   * get_segment _0 adds an int after the String, while _1 takes the String alone. Both return a
   * long address.
   */
  public final static native long IQueryUtils_get_segment__SWIG_0(long jarg1, IQueryUtils jarg1_, String jarg2, int jarg3);
  public final static native long IQueryUtils_get_segment__SWIG_1(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_segment_from_cutting_cache(long jarg1, IQueryUtils jarg1_, String jarg2, String jarg3);
  public final static native long IQueryUtils_get_segment_from_transition(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_segment_from_video_effect(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_segment_valid_clip_range(long jarg1, IQueryUtils jarg1_, String jarg2, int jarg3);
  /**
   * get_segments picks its overload by argument types: a String (_0), one int (_1), or two ints
   * (_2). Each returns the address of a collection.
   */
  public final static native long IQueryUtils_get_segments__SWIG_0(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_segments__SWIG_1(long jarg1, IQueryUtils jarg1_, int jarg2);
  public final static native long IQueryUtils_get_segments__SWIG_2(long jarg1, IQueryUtils jarg1_, int jarg2, int jarg3);
  /**
   * These two queries return a boolean and take a caller-created VectorOfString by address plus
   * proxy, so the ids arrive in a list the caller already holds rather than in a return value.
   */
  public final static native boolean IQueryUtils_get_segments_from_group(long jarg1, IQueryUtils jarg1_, String jarg2, long jarg3, VectorOfString jarg3_);
  public final static native boolean IQueryUtils_get_segments_from_owned(long jarg1, IQueryUtils jarg1_, String jarg2, long jarg3, VectorOfString jarg3_);
  public final static native long IQueryUtils_get_segments_from_transition(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_timeline_by_keyframe_time_offset(long jarg1, IQueryUtils jarg1_, long jarg2, Draft jarg2_, long jarg3, Segment jarg4, long jarg5);
  public final static native long IQueryUtils_get_track(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_track_from_segment(long jarg1, IQueryUtils jarg1_, String jarg2);
  /**
   * get_tracks takes one int (_0), two ints (_1), a VectorOfLVVETrackType (_2), or that vector
   * plus an int (_3). Every form returns an address.
   */
  public final static native long IQueryUtils_get_tracks__SWIG_0(long jarg1, IQueryUtils jarg1_, int jarg2);
  public final static native long IQueryUtils_get_tracks__SWIG_1(long jarg1, IQueryUtils jarg1_, int jarg2, int jarg3);
  public final static native long IQueryUtils_get_tracks__SWIG_2(long jarg1, IQueryUtils jarg1_, long jarg2, VectorOfLVVETrackType jarg2_);
  public final static native long IQueryUtils_get_tracks__SWIG_3(long jarg1, IQueryUtils jarg1_, long jarg2, VectorOfLVVETrackType jarg2_, int jarg3);
  public final static native long IQueryUtils_get_transition(long jarg1, IQueryUtils jarg1_, String jarg2);
  public final static native long IQueryUtils_get_video_effect(long jarg1, IQueryUtils jarg1_, String jarg2);
  /**
   * get_video_path returns a String directly from a SegmentVideo. get_video_size returns the
   * address of a size value from a Segment.
   */
  public final static native String IQueryUtils_get_video_path(long jarg1, IQueryUtils jarg1_, long jarg2, SegmentVideo jarg2_);
  public final static native long IQueryUtils_get_video_size(long jarg1, IQueryUtils jarg1_, long jarg2, Segment jarg2_);
  /**
   * verify takes a ResourceInfo by address plus proxy and answers with a boolean.
   */
  public final static native boolean IResourceVerifier_verify(long jarg1, IResourceVerifier jarg1_, long jarg2, ResourceInfo jarg2_);
  public final static native int ImageBufferConfig_maxCount_get(long jarg1, ImageBufferConfig jarg1_);
  public final static native void ImageBufferConfig_maxCount_set(long jarg1, ImageBufferConfig jarg1_, int jarg2);
  public final static native int ImageBufferConfig_maxHeight_get(long jarg1, ImageBufferConfig jarg1_);
  public final static native void ImageBufferConfig_maxHeight_set(long jarg1, ImageBufferConfig jarg1_, int jarg2);
  public final static native int ImageBufferConfig_maxWidth_get(long jarg1, ImageBufferConfig jarg1_);
  public final static native void ImageBufferConfig_maxWidth_set(long jarg1, ImageBufferConfig jarg1_, int jarg2);
  /**
   * IntArray wraps a native int array. new_IntArray(n) allocates n elements, getitem and setitem
   * read and write one element by index, frompointer wraps an existing address, and cast returns
   * the array's address for passing on. None of these calls takes or returns a length, so the
   * caller tracks n: with n = 4, the usable indexes are 0 to 3.
   */
  public final static native long IntArray_cast(long jarg1, IntArray jarg1_);
  public final static native long IntArray_frompointer(long jarg1);
  public final static native int IntArray_getitem(long jarg1, IntArray jarg1_, int jarg2);
  public final static native void IntArray_setitem(long jarg1, IntArray jarg1_, int jarg2, int jarg3);
  /**
   * The ownership flag is named bNew here rather than take_or_release. It sits in the same
   * position, after the object and its address.
   */
  public final static native void KeyFrameProcessCallBack_change_ownership(KeyFrameProcessCallBack obj, long cPtr, boolean bNew);

/**
 * Native JNI bindings for callback functors, keyframe and edit-draft wrappers, geometry value types, lists, maps,
 * smart stabilisation results and video stabilisation configuration.
 */
  public static final native long KeyFrameProcessCallBack_createFunctor(long jarg1, KeyFrameProcessCallBack jarg1_);
  /**
   * Returns a bare handle for this callback, which Player_registerKeyframeProcessCallback accepts
   * as its long. destroyFunctor takes the same long back.
   */
  public static final native void KeyFrameProcessCallBack_destroyFunctor(long jarg1);
  public static final native void KeyFrameProcessCallBack_director_connect(KeyFrameProcessCallBack obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * onProgress passes a String, a long and a second String. The forwarder hands them to the
   * override in that order, without conversion.
   */
  public static final native void KeyFrameProcessCallBack_onProgress(long jarg1, KeyFrameProcessCallBack jarg1_, String jarg2, long jarg3, String jarg4);
  public static final native void KeyFrameProcessCallBack_onProgressSwigExplicitKeyFrameProcessCallBack(long jarg1, KeyFrameProcessCallBack jarg1_, String jarg2, long jarg3, String jarg4);

  /**
   * KeyframeContextInfoProc follows the usual callback wiring; its one method fills a
   * KeyframeContextInfo supplied by the native caller.
   */
  public static final native void KeyframeContextInfoProc_change_ownership(KeyframeContextInfoProc obj, long cptr, boolean take_or_release);
  public static final native long KeyframeContextInfoProc_createFunctor(long jarg1, KeyframeContextInfoProc jarg1_);
  public static final native void KeyframeContextInfoProc_destroyFunctor(long jarg1);
  public static final native void KeyframeContextInfoProc_director_connect(KeyframeContextInfoProc obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The override receives a KeyframeContextInfo that the forwarder builds on the native address
   * with the flag false. Its setters therefore write straight into the struct the native caller
   * passed, and the boolean return goes back to that caller. A proxy kept after the call still
   * points at memory the native side controls.
   */
  public static final native boolean KeyframeContextInfoProc_getKeyframeContextInfo(long jarg1, KeyframeContextInfoProc jarg1_, long jarg2, KeyframeContextInfo jarg3);
  public static final native boolean KeyframeContextInfoProc_getKeyframeContextInfoSwigExplicitKeyframeContextInfoProc(long jarg1, KeyframeContextInfoProc jarg1_, long jarg2, KeyframeContextInfo jarg3);

  /**
   * capture_width and track_px_per_ms are doubles and play_head is a long. They are stored exactly
   * as given, and no conversion between pixels and time happens on the Java side.
   */
  public static final native double KeyframeContextInfo_capture_width_get(long jarg1, KeyframeContextInfo jarg1_);
  public static final native void KeyframeContextInfo_capture_width_set(long jarg1, KeyframeContextInfo jarg1_, double jarg2);
  public static final native long KeyframeContextInfo_play_head_get(long jarg1, KeyframeContextInfo jarg1_);
  public static final native void KeyframeContextInfo_play_head_set(long jarg1, KeyframeContextInfo jarg1_, long jarg2);
  public static final native double KeyframeContextInfo_track_px_per_ms_get(long jarg1, KeyframeContextInfo jarg1_);
  public static final native void KeyframeContextInfo_track_px_per_ms_set(long jarg1, KeyframeContextInfo jarg1_, double jarg2);

  /**
   * Both calls are static and take no object address, so they act on one process-wide capture
   * proc. Setting it from one place replaces what other callers see, and removing it affects them
   * too.
   */
  public static final native void KeyframeContext_remove_keyframe_capture_proc();
  public static final native void KeyframeContext_setKeyframeCaptureProc(long jarg1);

  public static final native void LVVEEditDraftConfigConditionWrapper_change_ownership(LVVEEditDraftConfigConditionWrapper obj, long cptr, boolean take_or_release);
  /**
   * condition takes two ints. On the way into Java, the forwarder converts the first through
   * LVVETrackType.swigToEnum before the override sees it, while the second passes through as an
   * int.
   */
  public static final native boolean LVVEEditDraftConfigConditionWrapper_condition(long jarg1, LVVEEditDraftConfigConditionWrapper jarg1_, int jarg2, int jarg3);
  public static final native boolean LVVEEditDraftConfigConditionWrapper_conditionSwigExplicitLVVEEditDraftConfigConditionWrapper(long jarg1, LVVEEditDraftConfigConditionWrapper jarg1_, int jarg2, int jarg3);
  public static final native long LVVEEditDraftConfigConditionWrapper_createFunctor(long jarg1, LVVEEditDraftConfigConditionWrapper jarg1_);
  public static final native void LVVEEditDraftConfigConditionWrapper_destroyFunctor(long jarg1);
  public static final native void LVVEEditDraftConfigConditionWrapper_director_connect(LVVEEditDraftConfigConditionWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Float point with x and y. The separate Point type further down uses double for the same two
   * coordinates.
   */
  public static final native float LVVEPointF_x_get(long jarg1, LVVEPointF jarg1_);
  public static final native void LVVEPointF_x_set(long jarg1, LVVEPointF jarg1_, float jarg2);
  public static final native float LVVEPointF_y_get(long jarg1, LVVEPointF jarg1_);
  public static final native void LVVEPointF_y_set(long jarg1, LVVEPointF jarg1_, float jarg2);
  /**
   * LVVERectF stores its four edges separately as floats. There are no width or height fields, so
   * resizing means writing two edges.
   */
  public static final native float LVVERectF_bottom_get(long jarg1, LVVERectF jarg1_);
  public static final native void LVVERectF_bottom_set(long jarg1, LVVERectF jarg1_, float jarg2);
  public static final native float LVVERectF_left_get(long jarg1, LVVERectF jarg1_);
  public static final native void LVVERectF_left_set(long jarg1, LVVERectF jarg1_, float jarg2);
  public static final native float LVVERectF_right_get(long jarg1, LVVERectF jarg1_);
  public static final native void LVVERectF_right_set(long jarg1, LVVERectF jarg1_, float jarg2);
  public static final native float LVVERectF_top_get(long jarg1, LVVERectF jarg1_);
  public static final native void LVVERectF_top_set(long jarg1, LVVERectF jarg1_, float jarg2);
  /**
   * LVVESizeF uses float dimensions and LVVESizeI uses int dimensions; choose the type the
   * receiving call declares.
   */
  public static final native float LVVESizeF_height_get(long jarg1, LVVESizeF jarg1_);
  public static final native void LVVESizeF_height_set(long jarg1, LVVESizeF jarg1_, float jarg2);
  public static final native float LVVESizeF_width_get(long jarg1, LVVESizeF jarg1_);
  public static final native void LVVESizeF_width_set(long jarg1, LVVESizeF jarg1_, float jarg2);
  public static final native int LVVESizeI_height_get(long jarg1, LVVESizeI jarg1_);
  public static final native void LVVESizeI_height_set(long jarg1, LVVESizeI jarg1_, int jarg2);
  public static final native int LVVESizeI_width_get(long jarg1, LVVESizeI jarg1_);
  public static final native void LVVESizeI_width_set(long jarg1, LVVESizeI jarg1_, int jarg2);

  /**
   * Iterator calls on ListPairResourceInfo return a new iterator address from advance, next and
   * previous rather than moving the one passed in. deref returns the element address, and set
   * writes a PairResourceInfo at the position.
   */
  public static final native long ListPairResourceInfo_Iterator_advance_unchecked(long jarg1, ListPairResourceInfo.Iterator jarg1_, long jarg2);
  public static final native long ListPairResourceInfo_Iterator_deref_unchecked(long jarg1, ListPairResourceInfo.Iterator jarg1_);
  public static final native long ListPairResourceInfo_Iterator_next_unchecked(long jarg1, ListPairResourceInfo.Iterator jarg1_);
  public static final native long ListPairResourceInfo_Iterator_previous_unchecked(long jarg1, ListPairResourceInfo.Iterator jarg1_);
  public static final native void ListPairResourceInfo_Iterator_set_unchecked(long jarg1, ListPairResourceInfo.Iterator jarg1_, long jarg2, PairResourceInfo jarg3);
  /**
   * addFirst and addLast take a PairResourceInfo by address plus proxy. removeFirst and removeLast
   * take only the list.
   */
  public static final native void ListPairResourceInfo_addFirst(long jarg1, ListPairResourceInfo jarg1_, long jarg2, PairResourceInfo jarg3);
  public static final native void ListPairResourceInfo_addLast(long jarg1, ListPairResourceInfo jarg1_, long jarg2, PairResourceInfo jarg3);
  /**
   * begin and end return iterator addresses. Iterate from begin, using doHasNext and the index
   * calls, until end is reached.
   */
  public static final native long ListPairResourceInfo_begin(long jarg1, ListPairResourceInfo jarg1_);
  public static final native void ListPairResourceInfo_clear(long jarg1, ListPairResourceInfo jarg1_);
  public static final native boolean ListPairResourceInfo_doHasNext(long jarg1, ListPairResourceInfo jarg1_, long jarg2, ListPairResourceInfo.Iterator jarg2_);
  public static final native int ListPairResourceInfo_doNextIndex(long jarg1, ListPairResourceInfo jarg1_, long jarg2, ListPairResourceInfo.Iterator jarg2_);
  public static final native int ListPairResourceInfo_doPreviousIndex(long jarg1, ListPairResourceInfo jarg1_, long jarg2, ListPairResourceInfo.Iterator jarg2_);
  public static final native int ListPairResourceInfo_doSize(long jarg1, ListPairResourceInfo jarg1_);
  public static final native long ListPairResourceInfo_end(long jarg1, ListPairResourceInfo jarg1_);
  /**
   * insert places a PairResourceInfo at the iterator position and returns an iterator address.
   * remove takes an iterator and also returns one; continue from the returned iterator rather than
   * reusing the removed one.
   */
  public static final native long ListPairResourceInfo_insert(long jarg1, ListPairResourceInfo jarg1_, long jarg2, ListPairResourceInfo.Iterator jarg2_, long jarg3, PairResourceInfo jarg3_);
  public static final native boolean ListPairResourceInfo_isEmpty(long jarg1, ListPairResourceInfo jarg1_);
  public static final native long ListPairResourceInfo_remove(long jarg1, ListPairResourceInfo jarg1_, long jarg2, ListPairResourceInfo.Iterator jarg2_);
  public static final native void ListPairResourceInfo_removeFirst(long jarg1, ListPairResourceInfo jarg1_);
  public static final native void ListPairResourceInfo_removeLast(long jarg1, ListPairResourceInfo jarg1_);

  /**
   * onLoadPinData returns a long. The forwarder turns the VectorOfChar the Java override returns
   * into its native address with VectorOfChar.getCPtr, so the native caller receives a vector
   * address, not a Java array.
   */
  public static final native void LoadPinDataCallback_change_ownership(LoadPinDataCallback obj, long cptr, boolean take_or_release);
  public static final native long LoadPinDataCallback_createFunctor(long jarg1, LoadPinDataCallback jarg1_);
  public static final native void LoadPinDataCallback_destroyFunctor(long jarg1);
  public static final native void LoadPinDataCallback_director_connect(LoadPinDataCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public static final native long LoadPinDataCallback_onLoadPinData(long jarg1, LoadPinDataCallback jarg1_, String jarg2);
  public static final native long LoadPinDataCallback_onLoadPinDataSwigExplicitLoadPinDataCallback(long jarg1, LoadPinDataCallback jarg1_, String jarg2);

  /**
   * onLoadPinPtsData takes and returns a String, with no address conversion in its forwarder.
   */
  public static final native void LoadPinPtsDataCallback_change_ownership(LoadPinPtsDataCallback obj, long cptr, boolean take_or_release);
  public static final native long LoadPinPtsDataCallback_createFunctor(long jarg1, LoadPinPtsDataCallback jarg1_);
  public static final native void LoadPinPtsDataCallback_destroyFunctor(long jarg1);
  public static final native void LoadPinPtsDataCallback_director_connect(LoadPinPtsDataCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public static final native String LoadPinPtsDataCallback_onLoadPinPtsData(long jarg1, LoadPinPtsDataCallback jarg1_, String jarg2);
  public static final native String LoadPinPtsDataCallback_onLoadPinPtsDataSwigExplicitLoadPinPtsDataCallback(long jarg1, LoadPinPtsDataCallback jarg1_, String jarg2);

  /**
   * LogCallbackWrapper receives one message String. LogWithLevelCallbackWrapper further down also
   * takes an int level first. setLogCallback and setLogCallbackWithLevel register them as bare
   * handles.
   */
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
   * LongArray works like IntArray with long elements. new_LongArray(n) allocates n of them, and
   * the caller tracks n.
   */
  public static final native long LongArray_cast(long jarg1, LongArray jarg1_);
  public static final native long LongArray_frompointer(long jarg1);
  public static final native long LongArray_getitem(long jarg1, LongArray jarg1_, int jarg2);
  public static final native void LongArray_setitem(long jarg1, LongArray jarg1_, int jarg2, long jarg3);

  /**
   * LongLongPtr wraps a single native value. new_LongLongPtr allocates it, assign writes it, value
   * reads it, cast returns its address for natives that take it by pointer, and frompointer wraps
   * an existing address.
   */
  public static final native void LongLongPtr_assign(long jarg1, LongLongPtr jarg1_, long jarg2);
  public static final native long LongLongPtr_cast(long jarg1, LongLongPtr jarg1_);
  public static final native long LongLongPtr_frompointer(long jarg1);
  public static final native long LongLongPtr_value(long jarg1, LongLongPtr jarg1_);

  /**
   * The Ex form holds ptsMatrix as a VectorOfLongLong by address, plus width, height and
   * resultList. Compare it with LvSmartStabResult below.
   */
  public static final native int LvSmartStabResultEx_height_get(long jarg1, LvSmartStabResultEx jarg1_);
  public static final native void LvSmartStabResultEx_height_set(long jarg1, LvSmartStabResultEx jarg1_, int jarg2);
  public static final native long LvSmartStabResultEx_ptsMatrix_get(long jarg1, LvSmartStabResultEx jarg1_);
  public static final native void LvSmartStabResultEx_ptsMatrix_set(long jarg1, LvSmartStabResultEx jarg1_, long jarg2, VectorOfLongLong jarg2_);
  public static final native long LvSmartStabResultEx_resultList_get(long jarg1, LvSmartStabResultEx jarg1_);
  public static final native void LvSmartStabResultEx_resultList_set(long jarg1, LvSmartStabResultEx jarg1_, long jarg2);
  public static final native int LvSmartStabResultEx_width_get(long jarg1, LvSmartStabResultEx jarg1_);
  public static final native void LvSmartStabResultEx_width_set(long jarg1, LvSmartStabResultEx jarg1_, int jarg2);
  /**
   * The plain form holds ptsMatrix as a String, with ptsSize as an int beside it. Its resultList
   * is a VectorOfLvStabResult, while the Ex form's resultList setter takes a bare long.
   */
  public static final native int LvSmartStabResult_height_get(long jarg1, LvSmartStabResult jarg1_);
  public static final native void LvSmartStabResult_height_set(long jarg1, LvSmartStabResult jarg1_, int jarg2);
  public static final native String LvSmartStabResult_ptsMatrix_get(long jarg1, LvSmartStabResult jarg1_);
  public static final native void LvSmartStabResult_ptsMatrix_set(long jarg1, LvSmartStabResult jarg1_, String jarg2);
  public static final native int LvSmartStabResult_ptsSize_get(long jarg1, LvSmartStabResult jarg1_);
  public static final native void LvSmartStabResult_ptsSize_set(long jarg1, LvSmartStabResult jarg1_, int jarg2);
  public static final native long LvSmartStabResult_resultList_get(long jarg1, LvSmartStabResult jarg1_);
  public static final native void LvSmartStabResult_resultList_set(long jarg1, LvSmartStabResult jarg1_, long jarg2, VectorOfLvStabResult jarg2_);
  public static final native int LvSmartStabResult_width_get(long jarg1, LvSmartStabResult jarg1_);
  public static final native void LvSmartStabResult_width_set(long jarg1, LvSmartStabResult jarg1_, int jarg2);

  /**
   * LvStabResultEx carries matrixList as a VectorOfDouble, while LvStabResult carries it as a
   * String. Converting between the two layouts is left to the code that reads them.
   */
  public static final native long LvStabResultEx_matrixList_get(long jarg1, LvStabResultEx jarg1_);
  public static final native void LvStabResultEx_matrixList_set(long jarg1, LvStabResultEx jarg1_, long jarg2, VectorOfDouble jarg2_);
  public static final native String LvStabResult_matrixList_get(long jarg1, LvStabResult jarg1_);
  public static final native void LvStabResult_matrixList_set(long jarg1, LvStabResult jarg1_, String jarg2);
  /**
   * realCropRatio and realRadius sit beside the videoStab fields that mirror LvVideoStabConfig:
   * max crop ratio as float, and motion type and smooth radius as int.
   */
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

  /**
   * Stabilization settings: max crop ratio as float, motion type and smooth radius as int.
   * MediaAlgorithm_GetStableResult takes a VectorOfLvVideoStabConfig of these.
   */
  public static final native float LvVideoStabConfig_videoStabMaxCropRatio_get(long jarg1, LvVideoStabConfig jarg1_);
  public static final native void LvVideoStabConfig_videoStabMaxCropRatio_set(long jarg1, LvVideoStabConfig jarg1_, float jarg2);
  public static final native int LvVideoStabConfig_videoStabMotionType_get(long jarg1, LvVideoStabConfig jarg1_);
  public static final native void LvVideoStabConfig_videoStabMotionType_set(long jarg1, LvVideoStabConfig jarg1_, int jarg2);
  public static final native int LvVideoStabConfig_videoStabSmoothRadius_get(long jarg1, LvVideoStabConfig jarg1_);
  public static final native void LvVideoStabConfig_videoStabSmoothRadius_set(long jarg1, LvVideoStabConfig jarg1_, int jarg2);

  /**
   * MapOfAudioMetaString maps int keys to String values. Iterator getKey and getValue read the
   * entry under the iterator, and setValue overwrites its value in place.
   */
  public static final native int MapOfAudioMetaString_Iterator_getKey(long jarg1, MapOfAudioMetaString.Iterator jarg1_);
  public static final native long MapOfAudioMetaString_Iterator_getNextUnchecked(long jarg1, MapOfAudioMetaString.Iterator jarg1_);
  public static final native String MapOfAudioMetaString_Iterator_getValue(long jarg1, MapOfAudioMetaString.Iterator jarg1_);
  public static final native boolean MapOfAudioMetaString_Iterator_isNot(long jarg1, MapOfAudioMetaString.Iterator jarg1_, long jarg2, MapOfAudioMetaString.Iterator jarg2_);
  public static final native void MapOfAudioMetaString_Iterator_setValue(long jarg1, MapOfAudioMetaString.Iterator jarg1_, String jarg2);
  /**
   * To walk the map, take begin and end, and while Iterator_isNot reports the current iterator
   * differs from end, read the entry and step with getNextUnchecked. On an empty map, begin
   * already equals end and the loop body never runs.
   */
  public static final native long MapOfAudioMetaString_begin(long jarg1, MapOfAudioMetaString jarg1_);
  public static final native void MapOfAudioMetaString_clear(long jarg1, MapOfAudioMetaString jarg1_);
  /**
   * containsImpl tests an int key. find returns an iterator address, to be compared with end
   * before use.
   */
  public static final native boolean MapOfAudioMetaString_containsImpl(long jarg1, MapOfAudioMetaString jarg1_, int jarg2);
  public static final native long MapOfAudioMetaString_end(long jarg1, MapOfAudioMetaString jarg1_);
  public static final native long MapOfAudioMetaString_find(long jarg1, MapOfAudioMetaString jarg1_, int jarg2);
  public static final native boolean MapOfAudioMetaString_isEmpty(long jarg1, MapOfAudioMetaString jarg1_);
  /**
   * putUnchecked stores an int key with a String value. removeUnchecked erases the entry at the
   * given iterator, which has to come from this map.
   */
  public static final native void MapOfAudioMetaString_putUnchecked(long jarg1, MapOfAudioMetaString jarg1_, int jarg2, String jarg3);
  public static final native void MapOfAudioMetaString_removeUnchecked(long jarg1, MapOfAudioMetaString jarg1_, long jarg2, MapOfAudioMetaString.Iterator jarg2_);
  public static final native int MapOfAudioMetaString_sizeImpl(long jarg1, MapOfAudioMetaString jarg1_);

  /**
   * MapOfDevideResult has the same map interface with int keys and PairFloat values. Its values
   * are set by address plus proxy and read as an address.
   */
  public static final native int MapOfDevideResult_Iterator_getKey(long jarg1, MapOfDevideResult.Iterator jarg1_);
  public static final native long MapOfDevideResult_Iterator_getNextUnchecked(long jarg1, MapOfDevideResult.Iterator jarg1_);
  public static final native long MapOfDevideResult_Iterator_getValue(long jarg1, MapOfDevideResult.Iterator jarg1_);
  public static final native boolean MapOfDevideResult_Iterator_isNot(long jarg1, MapOfDevideResult.Iterator jarg1_, long jarg2, MapOfDevideResult.Iterator jarg2_);
  public static final native void MapOfDevideResult_Iterator_setValue(long jarg1, MapOfDevideResult.Iterator jarg1_, long jarg2, PairFloat jarg2_);
  public static final native long MapOfDevideResult_begin(long jarg1, MapOfDevideResult jarg1_);
  public static final native void MapOfDevideResult_clear(long jarg1, MapOfDevideResult jarg1_);
  public static final native boolean MapOfDevideResult_containsImpl(long jarg1, MapOfDevideResult jarg1_, int jarg2);
  public static final native long MapOfDevideResult_end(long jarg1, MapOfDevideResult jarg1_);
  public static final native long MapOfDevideResult_find(long jarg1, MapOfDevideResult jarg1_, int jarg2);
  public static final native boolean MapOfDevideResult_isEmpty(long jarg1, MapOfDevideResult jarg1_);
  public static final native void MapOfDevideResult_putUnchecked(long jarg1, MapOfDevideResult jarg1_, int jarg2, long jarg3, PairFloat jarg3_);
  public static final native void MapOfDevideResult_removeUnchecked(long jarg1, MapOfDevideResult jarg1_, long jarg2, MapOfDevideResult.Iterator jarg2_);
  public static final native int MapOfDevideResult_sizeImpl(long jarg1, MapOfDevideResult jarg1_);

  /**
   * MattingDoneCallback carries one float to its override; it and the other matting callbacks
   * below use the standard wiring.
   */
  public static final native void MattingDoneCallback_change_ownership(MattingDoneCallback obj, long cptr, boolean take_or_release);
  public static final native long MattingDoneCallback_createFunctor(long jarg1, MattingDoneCallback jarg1_);
  public static final native void MattingDoneCallback_destroyFunctor(long jarg1);
  public static final native void MattingDoneCallback_director_connect(MattingDoneCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public static final native void MattingDoneCallback_onMattingDone(long jarg1, MattingDoneCallback jarg1_, float jarg2);
  public static final native void MattingDoneCallback_onMattingDoneSwigExplicitMattingDoneCallback(long jarg1, MattingDoneCallback jarg1_, float jarg2);

  public static final native void MattingErrorCallBack_change_ownership(MattingErrorCallBack obj, long cptr, boolean take_or_release);
  public static final native long MattingErrorCallBack_createFunctor(long jarg1, MattingErrorCallBack jarg1_);
  public static final native void MattingErrorCallBack_destroyFunctor(long jarg1);
  public static final native void MattingErrorCallBack_director_connect(MattingErrorCallBack obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * onMattingError passes two ints and a float, in the order the forwarder hands them to the
   * override.
   */
  public static final native void MattingErrorCallBack_onMattingError(long jarg1, MattingErrorCallBack jarg1_, int jarg2, int jarg3, float jarg4);
  public static final native void MattingErrorCallBack_onMattingErrorSwigExplicitMattingErrorCallBack(long jarg1, MattingErrorCallBack jarg1_, int jarg2, int jarg3, float jarg4);

  public static final native void MattingProgressCallback_change_ownership(MattingProgressCallback obj, long cptr, boolean take_or_release);
  public static final native long MattingProgressCallback_createFunctor(long jarg1, MattingProgressCallback jarg1_);
  public static final native void MattingProgressCallback_destroyFunctor(long jarg1);
  public static final native void MattingProgressCallback_director_connect(MattingProgressCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * onMattingProgress passes a String, two floats and a boolean, unchanged.
   */
  public static final native void MattingProgressCallback_onMattingProgress(long jarg1, MattingProgressCallback jarg1_, String jarg2, float jarg3, float jarg4, boolean jarg5);
  public static final native void MattingProgressCallback_onMattingProgressSwigExplicitMattingProgressCallback(long jarg1, MattingProgressCallback jarg1_, String jarg2, float jarg3, float jarg4, boolean jarg5);

  public static final native void MattingStartCallBack_change_ownership(MattingStartCallBack obj, long cptr, boolean take_or_release);
  public static final native long MattingStartCallBack_createFunctor(long jarg1, MattingStartCallBack jarg1_);
  public static final native void MattingStartCallBack_destroyFunctor(long jarg1);
  public static final native void MattingStartCallBack_director_connect(MattingStartCallBack obj, long cptr, boolean mem_own, boolean weak_global);
  public static final native void MattingStartCallBack_onMattingStart(long jarg1, MattingStartCallBack jarg1_);

// Native JNI declarations for callback wrappers, media algorithms, muxers,
// metadata, player managers and pin callbacks.
  public final static native void MattingStartCallBack_onMattingStartSwigExplicitMattingStartCallBack(long jarg1, MattingStartCallBack jarg1_);
  /**
   * Parameter names are jarg1 to jarg4 here, but the positions match the other callback classes:
   * object, address, then the flags.
   */
  public final static native void MattingTaskChangeCallBack_change_ownership(MattingTaskChangeCallBack jarg1, long jarg2, boolean jarg3);
  public final static native long MattingTaskChangeCallBack_createFunctor(long jarg1, MattingTaskChangeCallBack jarg1_);
  public final static native void MattingTaskChangeCallBack_destroyFunctor(long jarg1);
  public final static native void MattingTaskChangeCallBack_director_connect(MattingTaskChangeCallBack jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void MattingTaskChangeCallBack_onMattingTaskChange(long jarg1, MattingTaskChangeCallBack jarg1_, String jarg2, boolean jarg3);
  public final static native void MattingTaskChangeCallBack_onMattingTaskChangeSwigExplicitMattingTaskChangeCallBack(long jarg1, MattingTaskChangeCallBack jarg1_, String jarg2, boolean jarg3);
  /**
   * GetStableResult takes a path String, then jarg3 with jarg4 as the VectorOfLvVideoStabConfig
   * address and proxy, and a bare long. It returns a result address.
   */
  public final static native long MediaAlgorithm_GetStableResult(long jarg1, MediaAlgorithm jarg1_, String jarg2, long jarg3, VectorOfLvVideoStabConfig jarg4, long jarg5);
  /**
   * create for MediaAlgorithm and for MediaUtils is a static factory; each returns a new object's
   * address, freed with the matching delete_ call.
   */
  public final static native long MediaAlgorithm_create();
  public final static native long MediaUtils_create();
  /**
   * isCanTransCode takes a path and an int and answers with a boolean.
   */
  public final static native boolean MediaUtils_isCanTransCode(long jarg1, MediaUtils jarg1_, String jarg2, int jarg3);
  public final static native long MetadataRetriever_create();
  /**
   * getAvByPath _0 takes two Strings and _1 takes only the first. Both return an address.
   */
  public final static native long MetadataRetriever_getAvByPath__SWIG_0(long jarg1, MetadataRetriever jarg1_, String jarg2, String jarg3);
  public final static native long MetadataRetriever_getAvByPath__SWIG_1(long jarg1, MetadataRetriever jarg1_, String jarg2);
  /**
   * Returns the address of a Metadata for the path. Its fields are read with the Metadata_
   * accessors that follow.
   */
  public final static native long MetadataRetriever_getMetadataByPath(long jarg1, MetadataRetriever jarg1_, String jarg2);
  /**
   * audioMeta is a MapOfAudioMetaString reached by address, and colorInfo is a VEColorInfo handled
   * the same way.
   */
  public final static native long Metadata_audioMeta_get(long jarg1, Metadata jarg1_);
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
  /**
   * fixRotationWidth and fixRotationHeight are kept beside width, height and rotation as separate
   * fields. Nothing in Java derives one set from the other.
   */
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
  /**
   * isAlphaFormat, isGif and isHEIF are independent booleans, so more than one can be set without
   * any check here.
   */
  public final static native boolean Metadata_isAlphaFormat_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_isAlphaFormat_set(long jarg1, Metadata jarg1_, boolean jarg2);
  public final static native boolean Metadata_isGif_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_isGif_set(long jarg1, Metadata jarg1_, boolean jarg2);
  public final static native boolean Metadata_isHEIF_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_isHEIF_set(long jarg1, Metadata jarg1_, boolean jarg2);
  public final static native long Metadata_keyFrameCount_get(long jarg1, Metadata jarg1_);
  public final static native void Metadata_keyFrameCount_set(long jarg1, Metadata jarg1_, long jarg2);
  /**
   * latitude and longitude cross as long, not double; read them as whatever integer encoding the
   * native side stores.
   */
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
  /**
   * MuxerAudioInfo holds a path, source and target AdapterTimeRange structs, and speed_points as a
   * VectorOfPoint, each reached by address.
   */
  public final static native String MuxerAudioInfo_path_get(long jarg1, MuxerAudioInfo jarg1_);
  public final static native void MuxerAudioInfo_path_set(long jarg1, MuxerAudioInfo jarg1_, String jarg2);
  public final static native long MuxerAudioInfo_source_time_range_get(long jarg1, MuxerAudioInfo jarg1_);
  public final static native void MuxerAudioInfo_source_time_range_set(long jarg1, MuxerAudioInfo jarg1_, long jarg2, AdapterTimeRange jarg2_);
  public final static native long MuxerAudioInfo_speed_points_get(long jarg1, MuxerAudioInfo jarg1_);
  public final static native void MuxerAudioInfo_speed_points_set(long jarg1, MuxerAudioInfo jarg1_, long jarg2, VectorOfPoint jarg2_);
  public final static native long MuxerAudioInfo_target_time_range_get(long jarg1, MuxerAudioInfo jarg1_);
  public final static native void MuxerAudioInfo_target_time_range_set(long jarg1, MuxerAudioInfo jarg1_, long jarg2, AdapterTimeRange jarg2_);
  /**
   * Muxer progress reports a double through onProgress; the wiring matches the other callback
   * classes.
   */
  public final static native void MuxerProgressCallbackWrapper_change_ownership(MuxerProgressCallbackWrapper jarg1, long jarg2, boolean jarg3);
  public final static native long MuxerProgressCallbackWrapper_createFunctor(long jarg1, MuxerProgressCallbackWrapper jarg1_);
  public final static native void MuxerProgressCallbackWrapper_destroyFunctor(long jarg1);
  public final static native void MuxerProgressCallbackWrapper_director_connect(MuxerProgressCallbackWrapper jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void MuxerProgressCallbackWrapper_onProgress(long jarg1, MuxerProgressCallbackWrapper jarg1_, double jarg2);
  public final static native void MuxerProgressCallbackWrapper_onProgressSwigExplicitMuxerProgressCallbackWrapper(long jarg1, MuxerProgressCallbackWrapper jarg1_, double jarg2);
  /**
   * MuxerVideoInfo adds has_audio to the same path, time-range and speed-point fields that
   * MuxerAudioInfo has.
   */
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
   * These export calls take vectors of video and audio infos by address plus proxy, a bare long,
   * an output String and another bare long. ExportAudio__SWIG_0 adds a trailing String that
   * __SWIG_1 leaves out.
   */
  public final static native boolean Muxer_ExportAudioDirectly(long jarg1, Muxer jarg1_, long jarg2, VectorMuxerVideoInfo jarg2_, long jarg3, VectorMuxerAudioInfo jarg3_, long jarg4, String jarg5, long jarg6);
  public final static native boolean Muxer_ExportAudio__SWIG_0(long jarg1, Muxer jarg1_, long jarg2, VectorMuxerVideoInfo jarg2_, long jarg3, VectorMuxerAudioInfo jarg3_, long jarg4, String jarg5, long jarg6, String jarg7);
  public final static native boolean Muxer_ExportAudio__SWIG_1(long jarg1, Muxer jarg1_, long jarg2, VectorMuxerVideoInfo jarg2_, long jarg3, VectorMuxerAudioInfo jarg3_, long jarg4, String jarg5, long jarg6);
  /**
   * GetLastExportInfo returns an address describing the previous export. Calling it before any
   * export has run depends entirely on the native side.
   */
  public final static native long Muxer_GetLastExportInfo(long jarg1, Muxer jarg1_);
  /**
   * MuxAV takes three Strings and returns an int status.
   */
  public final static native int Muxer_MuxAV(long jarg1, Muxer jarg1_, String jarg2, String jarg3, String jarg4);
  /**
   * RecompileVideo takes a MuxerVideoInfo and an ExportConfig by address plus proxy, a bare long,
   * a String, another bare long and a boolean; _0 adds a final String.
   */
  public final static native boolean Muxer_RecompileVideo__SWIG_0(long jarg1, Muxer jarg1_, long jarg2, MuxerVideoInfo jarg2_, long jarg3, ExportConfig jarg3_, long jarg4, String jarg5, long jarg6, boolean jarg7, String jarg8);
  public final static native boolean Muxer_RecompileVideo__SWIG_1(long jarg1, Muxer jarg1_, long jarg2, MuxerVideoInfo jarg2_, long jarg3, ExportConfig jarg3_, long jarg4, String jarg5, long jarg6, boolean jarg7);
  /**
   * ReverseVideo takes a MuxerVideoInfo by address plus proxy, while reverse_video takes a bare
   * long and two Strings. Each has a form with one extra trailing String.
   */
  public final static native boolean Muxer_ReverseVideo__SWIG_0(long jarg1, Muxer jarg1_, long jarg2, MuxerVideoInfo jarg2_, String jarg3, long jarg4, long jarg5, String jarg6);
  public final static native boolean Muxer_ReverseVideo__SWIG_1(long jarg1, Muxer jarg1_, long jarg2, MuxerVideoInfo jarg2_, String jarg3, long jarg4, long jarg5);
  public final static native long Muxer_create();
  public final static native boolean Muxer_reverse_video__SWIG_0(long jarg1, Muxer jarg1_, long jarg2, String jarg3, String jarg4, long jarg5, String jarg6);
  public final static native boolean Muxer_reverse_video__SWIG_1(long jarg1, Muxer jarg1_, long jarg2, String jarg3, String jarg4, long jarg5);
  /**
   * startConvertGameplayMaterial returns nothing and takes three bare longs after its two structs.
   * Any progress or result has to come back through those handles.
   */
  public final static native void Muxer_startConvertGameplayMaterial(long jarg1, Muxer jarg1_, long jarg2, GameplayInfo jarg2_, long jarg3, ExportConfig jarg3_, long jarg4, long jarg5, long jarg6);
  /**
   * Reads a string value from the native library. Compare against it instead of assuming null or
   * any particular Java string.
   */
  public final static native String NULL_STRING_get();
  public final static native void OnFrameAvailableCallbackWrapper_change_ownership(OnFrameAvailableCallbackWrapper jarg1, long jarg2, boolean jarg3);
  public final static native long OnFrameAvailableCallbackWrapper_createFunctor(long jarg1, OnFrameAvailableCallbackWrapper jarg1_);
  public final static native void OnFrameAvailableCallbackWrapper_destroyFunctor(long jarg1);
  public final static native void OnFrameAvailableCallbackWrapper_director_connect(OnFrameAvailableCallbackWrapper jarg1, long jarg2, boolean jarg3, boolean jarg4);
  /**
   * onFrameAvailable passes five longs. The forwarder wraps the first two as pointer proxies, or
   * as null when zero, and returns the override's boolean to native code.
   */
  public final static native boolean OnFrameAvailableCallbackWrapper_onFrameAvailable(long jarg1, OnFrameAvailableCallbackWrapper jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native boolean OnFrameAvailableCallbackWrapper_onFrameAvailableSwigExplicitOnFrameAvailableCallbackWrapper(long jarg1, OnFrameAvailableCallbackWrapper jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  /**
   * OnPinFailed carries an int and a String; OnPinSuccess carries two Strings. Both method names
   * start with a capital letter, unlike the other callbacks.
   */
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
  /**
   * onUpdatePinProgress passes one float, with no clamping in Java.
   */
  public final static native void OnUpdatePinProgressCallback_change_ownership(OnUpdatePinProgressCallback jarg1, long jarg2, boolean jarg3);
  public final static native long OnUpdatePinProgressCallback_createFunctor(long jarg1, OnUpdatePinProgressCallback jarg1_);
  public final static native void OnUpdatePinProgressCallback_destroyFunctor(long jarg1);
  public final static native void OnUpdatePinProgressCallback_director_connect(OnUpdatePinProgressCallback jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void OnUpdatePinProgressCallback_onUpdatePinProgress(long jarg1, OnUpdatePinProgressCallback jarg1_, float jarg2);
  public final static native void OnUpdatePinProgressCallback_onUpdatePinProgressSwigExplicitOnUpdatePinProgressCallback(long jarg1, OnUpdatePinProgressCallback jarg1_, float jarg2);
  /**
   * PairFloat has first and second float fields, each with a getter and a setter.
   */
  public final static native float PairFloat_first_get(long jarg1, PairFloat jarg1_);
  public final static native void PairFloat_first_set(long jarg1, PairFloat jarg1_, float jarg2);
  public final static native float PairFloat_second_get(long jarg1, PairFloat jarg1_);
  public final static native void PairFloat_second_set(long jarg1, PairFloat jarg1_, float jarg2);
  /**
   * PairParam declares only getters, so its contents are fixed when it is built through
   * new_PairParam. second comes back as an address.
   */
  public final static native String PairParam_first_get(long jarg1, PairParam jarg1_);
  public final static native long PairParam_second_get(long jarg1, PairParam jarg1_);
  /**
   * PairResourceInfo keys a ResourceInfo struct by a String; second is read as an address and set
   * by address plus proxy.
   */
  public final static native String PairResourceInfo_first_get(long jarg1, PairResourceInfo jarg1_);
  public final static native void PairResourceInfo_first_set(long jarg1, PairResourceInfo jarg1_, String jarg2);
  public final static native long PairResourceInfo_second_get(long jarg1, PairResourceInfo jarg1_);
  public final static native void PairResourceInfo_second_set(long jarg1, PairResourceInfo jarg1_, long jarg2, ResourceInfo jarg2_);
  public final static native String PairString_first_get(long jarg1, PairString jarg1_);
  public final static native void PairString_first_set(long jarg1, PairString jarg1_, String jarg2);
  public final static native String PairString_second_get(long jarg1, PairString jarg1_);
  public final static native void PairString_second_set(long jarg1, PairString jarg1_, String jarg2);
  /**
   * check_HD_Video_Can_Fast_Import takes three ints and answers with a boolean.
   * get_HW_Codec_Max_Size returns an int.
   */
  public final static native boolean PerformUtils_check_HD_Video_Can_Fast_Import(long jarg1, PerformUtils jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native long PerformUtils_create();
  public final static native int PerformUtils_get_HW_Codec_Max_Size(long jarg1, PerformUtils jarg1_);
  /**
   * onError passes an int, a long, a float and a String to the override in that order.
   */
  public final static native void PlayerErrorCallBackWrapper_change_ownership(PlayerErrorCallBackWrapper jarg1, long jarg2, boolean jarg3);
  public final static native long PlayerErrorCallBackWrapper_createFunctor(long jarg1, PlayerErrorCallBackWrapper jarg1_);
  public final static native void PlayerErrorCallBackWrapper_destroyFunctor(long jarg1);
  public final static native void PlayerErrorCallBackWrapper_director_connect(PlayerErrorCallBackWrapper jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void PlayerErrorCallBackWrapper_onError(long jarg1, PlayerErrorCallBackWrapper jarg1_, int jarg2, long jarg3, float jarg4, String jarg5);
  public final static native void PlayerErrorCallBackWrapper_onErrorSwigExplicitPlayerErrorCallBackWrapper(long jarg1, PlayerErrorCallBackWrapper jarg1_, int jarg2, long jarg3, float jarg4, String jarg5);
  /**
   * Handles for this class come from _create rather than createFunctor. Each render callback
   * delivers a long and an int.
   */
  public final static native void PlayerFrameRenderedCallbackWrapper_change_ownership(PlayerFrameRenderedCallbackWrapper jarg1, long jarg2, boolean jarg3);
  public final static native long PlayerFrameRenderedCallbackWrapper_create(long jarg1, PlayerFrameRenderedCallbackWrapper jarg1_);
  public final static native void PlayerFrameRenderedCallbackWrapper_director_connect(PlayerFrameRenderedCallbackWrapper jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void PlayerFrameRenderedCallbackWrapper_onRendered(long jarg1, PlayerFrameRenderedCallbackWrapper jarg1_, long jarg2, int jarg3);
  public final static native void PlayerFrameRenderedCallbackWrapper_onRenderedSwigExplicitPlayerFrameRenderedCallbackWrapper(long jarg1, PlayerFrameRenderedCallbackWrapper jarg1_, long jarg2, int jarg3);
  /**
   * Video tracking is keyed by String ids. Start takes an AdapterTimeRange and a VideoTracking by
   * address plus proxy, while Cancel, Copy and Remove take Strings only.
   */
  public final static native void PlayerManager_CancelVideoTracking(long jarg1, PlayerManager jarg1_, String jarg2);
  public final static native void PlayerManager_CopyVideoTrackingMap(long jarg1, PlayerManager jarg1_, String jarg2, String jarg3, String jarg4);
  /**
   * Create is static and takes three bare longs, returning the address of a new PlayerManager.
   */
  public final static native long PlayerManager_Create(long jarg1, long jarg2, long jarg3);
  public final static native void PlayerManager_DestoryVEPlayer(long jarg1, PlayerManager jarg1_, long jarg2);
  public final static native int PlayerManager_GetSingleTrackProcessedImageWithEffect(long jarg1, PlayerManager jarg1_, long jarg2, int jarg3, int jarg4, String jarg5);
  /**
   * The _0 form returns an address directly. The _1 form returns nothing and takes an extra bare
   * long, the shape this class uses for callback handles, so its answer comes back through that
   * handle.
   */
  public final static native long PlayerManager_GetStickerBoundingBoxPosition__SWIG_0(long jarg1, PlayerManager jarg1_, String jarg2, boolean jarg3);
  public final static native void PlayerManager_GetStickerBoundingBoxPosition__SWIG_1(long jarg1, PlayerManager jarg1_, String jarg2, boolean jarg3, long jarg4);
  public final static native void PlayerManager_MuteAllTracks(long jarg1, PlayerManager jarg1_, boolean jarg2);
  public final static native void PlayerManager_QueryTextTemplateParams(long jarg1, PlayerManager jarg1_, String jarg2, long jarg3);
  public final static native void PlayerManager_RemoveVideoTrackingMap(long jarg1, PlayerManager jarg1_, String jarg2, String jarg3);
  /**
   * Takes a PlayerManager address and returns an address for the same object as held through its
   * base type. Use the returned value wherever the base type is expected.
   */
  public final static native long PlayerManager_SWIGSmartPtrUpcast(long jarg1);
  public final static native void PlayerManager_SetApplyChangeToOffScreenEditor(long jarg1, PlayerManager jarg1_, boolean jarg2, long jarg3);
  public final static native void PlayerManager_SetPreCommitOpt(long jarg1, PlayerManager jarg1_, boolean jarg2);
  public final static native void PlayerManager_StartVideoTracking(long jarg1, PlayerManager jarg1_, String jarg2, long jarg3, AdapterTimeRange jarg3_, long jarg4, VideoTracking jarg4_);
  /**
   * addMattingListener takes five bare longs. With no proxies, argument order is all that tells
   * the handles apart, and the compiler cannot catch a swap.
   */
  public final static native void PlayerManager_addAllMattingFinishListener(long jarg1, PlayerManager jarg1_, long jarg2);
  public final static native void PlayerManager_addMattingListener(long jarg1, PlayerManager jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native void PlayerManager_addVideoTrackingDataListener(long jarg1, PlayerManager jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native void PlayerManager_addVideoTrackingListener(long jarg1, PlayerManager jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native void PlayerManager_exportCancel(long jarg1, PlayerManager jarg1_);
  /**
   * exportStart takes an output String, an ExportConfig by address plus proxy and two bare longs;
   * _0 adds a trailing String. exportCancel takes only the manager.
   */
  public final static native void PlayerManager_exportStart__SWIG_0(long jarg1, PlayerManager jarg1_, String jarg2, long jarg3, ExportConfig jarg3_, long jarg4, long jarg5, String jarg6);
  public final static native void PlayerManager_exportStart__SWIG_1(long jarg1, PlayerManager jarg1_, String jarg2, long jarg3, ExportConfig jarg3_, long jarg4, long jarg5);
  /**
   * getAvFileInfo and getAvFileInfoSync both take a path and return a String.
   */
  public final static native String PlayerManager_getAvFileInfo(long jarg1, PlayerManager jarg1_, String jarg2);
  public final static native String PlayerManager_getAvFileInfoSync(long jarg1, PlayerManager jarg1_, String jarg2);
  public final static native long PlayerManager_getDecodeImageSize(long jarg1, PlayerManager jarg1_, String jarg2);
  public final static native String PlayerManager_getEffectIdentifier(long jarg1, PlayerManager jarg1_, String jarg2, long jarg3);
  public final static native String PlayerManager_getMaterialIdentifier(long jarg1, PlayerManager jarg1_, String jarg2);
  /**
   * getMattingProgress _0 asks about one String id and _1 takes none. queryMattingProgress instead
   * returns nothing and answers through a bare long.
   */
  public final static native double PlayerManager_getMattingProgress__SWIG_0(long jarg1, PlayerManager jarg1_, String jarg2);
  public final static native double PlayerManager_getMattingProgress__SWIG_1(long jarg1, PlayerManager jarg1_);
  public final static native long PlayerManager_getStickerBoundingBoxRect__SWIG_0(long jarg1, PlayerManager jarg1_, String jarg2, boolean jarg3);
  public final static native void PlayerManager_getStickerBoundingBoxRect__SWIG_1(long jarg1, PlayerManager jarg1_, String jarg2, boolean jarg3, long jarg4);
  public final static native void PlayerManager_getStickerBoundingBoxSize(long jarg1, PlayerManager jarg1_, String jarg2, boolean jarg3, long jarg4);
  public final static native String PlayerManager_getTextTemplateParams(long jarg1, PlayerManager jarg1_, String jarg2);
  public final static native void PlayerManager_previewInTimeRange(long jarg1, PlayerManager jarg1_, long jarg2, long jarg3);
  public final static native void PlayerManager_queryMattingProgress(long jarg1, PlayerManager jarg1_, String jarg2, long jarg3);

  /**
   * These removals take only the manager and name no listener, so they cannot single out one
   * registration among several.
   */
  public final static native void PlayerManager_removeMattingListener(long jarg1, PlayerManager jarg1_);
  public final static native void PlayerManager_removeVideoTrackingListener(long jarg1, PlayerManager jarg1_);
  public final static native void PlayerManager_resumeVEPlayer(long jarg1, PlayerManager jarg1_, long jarg2);
  /**
   * setAvFilesInfo takes a MapOfStringString by address plus proxy.
   */
  public final static native void PlayerManager_setAvFilesInfo(long jarg1, PlayerManager jarg1_, long jarg2, MapOfStringString jarg3);
  public final static native void PlayerManager_setEffectRenderIndexCallback(long jarg1, PlayerManager jarg1_, long jarg2);
  /**
   * setPreviewSurfaceImage takes a bare long and two ints. The preview-mode setters that follow
   * take a String id and an int mode.
   */
  public final static native void PlayerManager_setPreviewSurfaceImage(long jarg1, PlayerManager jarg1_, long jarg2, int jarg3, int jarg4);
  public final static native void PlayerManager_setTextTemplatePreviewMode(long jarg1, PlayerManager jarg1_, String jarg2, int jarg3);
  public final static native void PlayerManager_setStickerAnimPreviewMode(long jarg1, PlayerManager jarg1_, String jarg2, int jarg3);
  /**
   * Here the address parameter is named jarg1_, a name that elsewhere labels the proxy. The order
   * is still object, address, then flags.
   */
  public final static native void PlayerProgressCallbackWrapper_change_ownership(PlayerProgressCallbackWrapper jarg1, long jarg1_, boolean jarg2);
  public final static native void PlayerProgressCallbackWrapper_director_connect(PlayerProgressCallbackWrapper jarg1, long jarg1_, boolean jarg2, boolean jarg3);
  public final static native long PlayerProgressCallbackWrapper_createFunctor(long jarg1, PlayerProgressCallbackWrapper jarg1_);
  public final static native void PlayerProgressCallbackWrapper_destroyFunctor(long jarg1);
  /**
   * onProgress passes a long and a boolean, unchanged.
   */
  public final static native void PlayerProgressCallbackWrapper_onProgress(long jarg1, PlayerProgressCallbackWrapper jarg1_, long jarg2, boolean jarg3);
  public final static native void PlayerProgressCallbackWrapper_onProgressSwigExplicitPlayerProgressCallbackWrapper(long jarg1, PlayerProgressCallbackWrapper jarg1_, long jarg2, boolean jarg3);
  /**
   * Handles come from _create. The int status reaching the forwarder is converted through
   * PlayerStatus.swigToEnum before the override sees it.
   */
  public final static native void PlayerStatusCallbackWrapper_change_ownership(PlayerStatusCallbackWrapper jarg1, long jarg1_, boolean jarg2);
  public final static native void PlayerStatusCallbackWrapper_director_connect(PlayerStatusCallbackWrapper jarg1, long jarg1_, boolean jarg2, boolean jarg3);
  public final static native long PlayerStatusCallbackWrapper_create(long jarg1, PlayerStatusCallbackWrapper jarg1_);
  public final static native void PlayerStatusCallbackWrapper_onStatusChanged(long jarg1, PlayerStatusCallbackWrapper jarg1_, int jarg2);
  public final static native void PlayerStatusCallbackWrapper_onStatusChangedSwigExplicitPlayerStatusCallbackWrapper(long jarg1, PlayerStatusCallbackWrapper jarg1_, int jarg2);
  /**
   * PlayerVoidCallBackWrapper carries no arguments; onCallback only signals that its event
   * happened.
   */
  public final static native void PlayerVoidCallBackWrapper_change_ownership(PlayerVoidCallBackWrapper jarg1, long jarg1_, boolean jarg2);
  public final static native void PlayerVoidCallBackWrapper_director_connect(PlayerVoidCallBackWrapper jarg1, long jarg1_, boolean jarg2, boolean jarg3);
  public final static native long PlayerVoidCallBackWrapper_createFunctor(long jarg1, PlayerVoidCallBackWrapper jarg1_);
  public final static native void PlayerVoidCallBackWrapper_destroyFunctor(long jarg1);
  public final static native void PlayerVoidCallBackWrapper_onCallback(long jarg1, PlayerVoidCallBackWrapper jarg1_);
  public final static native void PlayerVoidCallBackWrapper_onCallbackSwigExplicitPlayerVoidCallBackWrapper(long jarg1, PlayerVoidCallBackWrapper jarg1_);
  /**
   * GetAutoRepeatPlay and SetAutoRepeatPlay read and write one boolean on the native player.
   */
  public final static native boolean Player_GetAutoRepeatPlay(long jarg1, Player jarg1_);
  /**
   * The time is a java.math.BigInteger because Java long cannot hold unsigned 64-bit values: 2^63,
   * which is 9223372036854775808, is one past Long.MAX_VALUE. The four forms differ by a trailing
   * long and a boolean.
   */
  public final static native void Player_GetSpecificTimeImageAsync__SWIG_0(long jarg1, Player jarg1_, java.math.BigInteger jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native void Player_GetSpecificTimeImageAsync__SWIG_1(long jarg1, Player jarg1_, java.math.BigInteger jarg2, long jarg3, long jarg4, long jarg5);
  public final static native void Player_GetSpecificTimeImageAsync__SWIG_2(long jarg1, Player jarg1_, java.math.BigInteger jarg2, long jarg3, long jarg4, long jarg5, boolean jarg6, long jarg7);
  public final static native void Player_GetSpecificTimeImageAsync__SWIG_3(long jarg1, Player jarg1_, java.math.BigInteger jarg2, long jarg3, long jarg4, long jarg5, boolean jarg6);
  /**
   * The Register and register calls take bare long handles. UnRegisterRefreshFinishedCallback
   * takes none, so it clears whatever refresh callback is registered.
   */
  public final static native void Player_RegisterBeginActionRendered(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_RegisterRefreshFinishedCallback(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_RegisterScopeImageReceivedCallback(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_SetAutoRepeatPlay(long jarg1, Player jarg1_, boolean jarg2);
  public final static native void Player_SetScopeParam(long jarg1, Player jarg1_, boolean jarg2, String jarg3);
  public final static native void Player_UnRegisterRefreshFinishedCallback(long jarg1, Player jarg1_);
  /**
   * currentTime returns a long. generateFrameTime maps a long to a long.
   */
  public final static native long Player_currentTime(long jarg1, Player jarg1_);
  public final static native void Player_flushSeekCmd(long jarg1, Player jarg1_);
  public final static native long Player_generateFrameTime(long jarg1, Player jarg1_, long jarg2);
  /**
   * These image calls return an int status and take a bare long target plus sizes and, for some, a
   * String.
   */
  public final static native int Player_getCurrDecodeImage(long jarg1, Player jarg1_, long jarg2, String jarg3, int jarg4, int jarg5);
  public final static native int Player_getDecodeImageSize(long jarg1, Player jarg1_, String jarg2, long jarg3, long jarg4);
  public final static native int Player_getDisplayImage(long jarg1, Player jarg1_, long jarg2, int jarg3, int jarg4);
  public final static native boolean Player_getHotUpdateEnable(long jarg1, Player jarg1_);
  /**
   * getPlayFrameRate returns a double, while getPlayerStatus returns a raw int, not the
   * PlayerStatus enum used by the status callback.
   */
  public final static native double Player_getPlayFrameRate(long jarg1, Player jarg1_);
  public final static native int Player_getPlayerStatus(long jarg1, Player jarg1_);
  public final static native int Player_getSingleTrackProcessedImage(long jarg1, Player jarg1_, long jarg2, int jarg3, int jarg4, String jarg5);
  public final static native int Player_getSpecificTimeImage(long jarg1, Player jarg1_, long jarg2, long jarg3, int jarg4, int jarg5);
  public final static native boolean Player_isRefreshing(long jarg1, Player jarg1_);
  /**
   * pause, play and stop take only the player and return nothing, so any outcome arrives through
   * the registered status callback.
   */
  public final static native void Player_pause(long jarg1, Player jarg1_);
  public final static native void Player_play(long jarg1, Player jarg1_);
  /**
   * refreshCurrentFrame _0 takes an int and _1 takes nothing.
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
   * seekBackward and seekForward each have a boolean form and a no-argument form.
   */
  public final static native void Player_seekBackward__SWIG_0(long jarg1, Player jarg1_, boolean jarg2);
  public final static native void Player_seekBackward__SWIG_1(long jarg1, Player jarg1_);
  public final static native void Player_seekForward__SWIG_0(long jarg1, Player jarg1_, boolean jarg2);
  public final static native void Player_seekForward__SWIG_1(long jarg1, Player jarg1_);
  /**
   * seekTime takes a long and an int. _1 adds a long and a boolean, and _2 adds the long only.
   */
  public final static native void Player_seekTime__SWIG_0(long jarg1, Player jarg1_, long jarg2, int jarg3);
  public final static native void Player_seekTime__SWIG_1(long jarg1, Player jarg1_, long jarg2, int jarg3, long jarg4, boolean jarg5);
  public final static native void Player_seekTime__SWIG_2(long jarg1, Player jarg1_, long jarg2, int jarg3, long jarg4);
  /**
   * seekWithSpeed takes a long, an int and two floats.
   */
  public final static native void Player_seekWithSpeed(long jarg1, Player jarg1_, long jarg2, int jarg3, float jarg4, float jarg5);
  /**
   * setCanvasSize and setPreviewSize each take a width and height as two ints.
   */
  public final static native void Player_setCanvasSize(long jarg1, Player jarg1_, int jarg2, int jarg3);
  public final static native void Player_setColorSpace(long jarg1, Player jarg1_, int jarg2);
  /**
   * setDisplayState takes four floats and then two ints.
   */
  public final static native void Player_setDisplayState(long jarg1, Player jarg1_, float jarg2, float jarg3, float jarg4, float jarg5, int jarg6, int jarg7);
  public final static native void Player_setFps(long jarg1, Player jarg1_, double jarg2);
  public final static native void Player_setOffscreen(long jarg1, Player jarg1_, boolean jarg2);
  public final static native void Player_setPreviewSize(long jarg1, Player jarg1_, int jarg2, int jarg3);
  /**
   * setSurfaceAsync and setSurface both take a bare long. The Async name marks the asynchronous
   * form.
   */
  public final static native void Player_setSurfaceAsync(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_setSurface(long jarg1, Player jarg1_, long jarg2);
  public final static native void Player_stop(long jarg1, Player jarg1_);
  /**
   * Point uses double coordinates, unlike LVVEPointF. VectorOfPoint and SpeedConfig points hold
   * this type.
   */
  public final static native double Point_x_get(long jarg1, Point jarg1_);
  public final static native void Point_x_set(long jarg1, Point jarg1_, double jarg2);
  public final static native double Point_y_get(long jarg1, Point jarg1_);
  public final static native void Point_y_set(long jarg1, Point jarg1_, double jarg2);
  /**
   * create returns a new PromptProcessUtils address. init takes a VESpeechTrackingConfigWrapper by
   * address plus proxy.
   */
  public final static native long PromptProcessUtils_create();
  public final static native void PromptProcessUtils_init(long jarg1, PromptProcessUtils jarg1_, long jarg2, VESpeechTrackingConfigWrapper jarg2_);
  /**
   * processAudioFrame takes a bare long and an int and returns nothing; results arrive through the
   * listener.
   */
  public final static native void PromptProcessUtils_processAudioFrame(long jarg1, PromptProcessUtils jarg1_, long jarg2, int jarg3);
  public final static native int PromptProcessUtils_setSpeechTrackingRange(long jarg1, PromptProcessUtils jarg1_, int jarg2, int jarg3);
  /**
   * The listener goes as address plus proxy here, unlike the bare-long registrations elsewhere, so
   * the call itself keeps the proxy reachable while it runs.
   */
  public final static native void PromptProcessUtils_setSpeechTrackingResultListener(long jarg1, PromptProcessUtils jarg1_, long jarg2, SpeechTrackingResultListener jarg2_);
  /**
   * ReaderConfig holds four int count limits, and VEGlobalConfig carries one as veReaderConfig.
   */
  public final static native int ReaderConfig_maxCount_get(long jarg1, ReaderConfig jarg1_);
  public final static native void ReaderConfig_maxCount_set(long jarg1, ReaderConfig jarg1_, int jarg2);
  public final static native int ReaderConfig_maxFreeCount_get(long jarg1, ReaderConfig jarg1_);
  public final static native void ReaderConfig_maxFreeCount_set(long jarg1, ReaderConfig jarg1_, int jarg2);
  public final static native int ReaderConfig_maxHwCount_get(long jarg1, ReaderConfig jarg1_);
  public final static native void ReaderConfig_maxHwCount_set(long jarg1, ReaderConfig jarg1_, int jarg2);
  public final static native int ReaderConfig_maxPreloadCount_get(long jarg1, ReaderConfig jarg1_);
  public final static native void ReaderConfig_maxPreloadCount_set(long jarg1, ReaderConfig jarg1_, int jarg2);
  /**
   * denoise_mode is read and written as a double, beside the denoise_rate double and the
   * is_denoise boolean.
   */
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
  /**
   * create is a factory. init takes three config structs by address plus proxy: denoise, speech
   * tracking and voice activity detection.
   */
  public final static native long RecordProcessUtils_create();
  /**
   * detectAudioLoudness and devideSentence take a VectorOfString by address plus proxy and return
   * an address.
   */
  public final static native long RecordProcessUtils_detectAudioLoudness(long jarg1, RecordProcessUtils jarg1_, long jarg2, VectorOfString jarg3, long jarg4, long jarg5);
  public final static native long RecordProcessUtils_devideSentence(long jarg1, RecordProcessUtils jarg1_, long jarg2, VectorOfString jarg3);
  public final static native void RecordProcessUtils_init(long jarg1, RecordProcessUtils jarg1_, long jarg2, VEDenoiseUtilsConfigWrapper jarg2_, long jarg3, VESpeechTrackingConfigWrapper jarg3_, long jarg4, VEVoiceActivityDetectionConfigWrapper jarg4_);
  /**
   * parseAlgorithmFile takes a path and returns an address.
   */
  public final static native long RecordProcessUtils_parseAlgorithmFile(long jarg1, RecordProcessUtils jarg1_, String jarg2);
  /**
   * processAudioFrame returns a long here, unlike the void form on PromptProcessUtils.
   */
  public final static native long RecordProcessUtils_processAudioFrame(long jarg1, RecordProcessUtils jarg1_, long jarg2, int jarg3);
  public final static native int RecordProcessUtils_rebaseSpeechTracking(long jarg1, RecordProcessUtils jarg1_, long jarg2, VETrackingWordWrapper jarg2_, float jarg3);
  /**
   * Both listener setters pass the listener as address plus proxy.
   */
  public final static native void RecordProcessUtils_setDetectionListener(long jarg1, RecordProcessUtils jarg1_, long jarg2, VoiceActivityDetectionListener jarg2_);
  public final static native void RecordProcessUtils_setSpeechTrackingListener(long jarg1, RecordProcessUtils jarg1_, long jarg2, SpeechTrackingListener jarg2_);
  /**
   * stopSpeechTracking takes a String and returns an int status. rebaseSpeechTracking takes a
   * VETrackingWordWrapper and a float.
   */
  public final static native int RecordProcessUtils_stopSpeechTracking(long jarg1, RecordProcessUtils jarg1_, String jarg2);
  /**
   * RectF stores four float edges, with constructors that take four to zero floats.
   */
  public final static native float RectF_bottom_get(long jarg1, RectF jarg1_);
  public final static native void RectF_bottom_set(long jarg1, RectF jarg1_, float jarg2);
  public final static native float RectF_left_get(long jarg1, RectF jarg1_);
  public final static native void RectF_left_set(long jarg1, RectF jarg1_, float jarg2);
  public final static native float RectF_right_get(long jarg1, RectF jarg1_);
  public final static native void RectF_right_set(long jarg1, RectF jarg1_, float jarg2);
  public final static native float RectF_top_get(long jarg1, RectF jarg1_);
  public final static native void RectF_top_set(long jarg1, RectF jarg1_, float jarg2);
  /**
   * onRefreshFinished passes one int to the override.
   */
  public final static native void RefreshFinishedCallbackWrapper_change_ownership(RefreshFinishedCallbackWrapper jarg1, long jarg1_, boolean jarg2);
  public final static native void RefreshFinishedCallbackWrapper_director_connect(RefreshFinishedCallbackWrapper jarg1, long jarg1_, boolean jarg2, boolean jarg3);
  public final static native long RefreshFinishedCallbackWrapper_createFunctor(long jarg1, RefreshFinishedCallbackWrapper jarg1_);
  public final static native void RefreshFinishedCallbackWrapper_destroyFunctor(long jarg1);
  public final static native void RefreshFinishedCallbackWrapper_onRefreshFinished(long jarg1, RefreshFinishedCallbackWrapper jarg1_, int jarg2);
  public final static native void RefreshFinishedCallbackWrapper_onRefreshFinishedSwigExplicitRefreshFinishedCallbackWrapper(long jarg1, RefreshFinishedCallbackWrapper jarg1_, int jarg2);
  /**
   * ResourceInfo fields: types as int and ids, panel and path as String.
   */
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
   * Counterpart to ERROR_CODE_get, read from native code. Compare returned codes with it rather
   * than with a literal.
   */
  public final static native int SUCCESS_CODE_get();
  public final static native void SavePinDataCallback_change_ownership(SavePinDataCallback jarg1, long jarg1_, boolean jarg2);
  public final static native void SavePinDataCallback_director_connect(SavePinDataCallback jarg1, long jarg1_, boolean jarg2, boolean jarg3);
  public final static native long SavePinDataCallback_createFunctor(long jarg1, SavePinDataCallback jarg1_);
  public final static native void SavePinDataCallback_destroyFunctor(long jarg1);
  /**
   * onSavePinData passes a String, a VectorOfChar by address and proxy, and a String. The
   * forwarder wraps the vector with the flag true.
   */
  public final static native void SavePinDataCallback_onSavePinData(long jarg1, SavePinDataCallback jarg1_, String jarg2, long jarg3, VectorOfChar jarg4, String jarg5);
  public final static native void SavePinDataCallback_onSavePinDataSwigExplicitSavePinDataCallback(long jarg1, SavePinDataCallback jarg1_, String jarg2, long jarg3, VectorOfChar jarg4, String jarg5);
  /**
   * SecurityCheckConfig holds an enable boolean, an fps double and segment_ids as a
   * VectorOfString.
   */
  public final static native boolean SecurityCheckConfig_enable_get(long jarg1, SecurityCheckConfig jarg1_);
  public final static native void SecurityCheckConfig_enable_set(long jarg1, SecurityCheckConfig jarg1_, boolean jarg2);
  public final static native double SecurityCheckConfig_fps_get(long jarg1, SecurityCheckConfig jarg1_);
  public final static native void SecurityCheckConfig_fps_set(long jarg1, SecurityCheckConfig jarg1_, double jarg2);
  public final static native long SecurityCheckConfig_segment_ids_get(long jarg1, SecurityCheckConfig jarg1_);
  public final static native void SecurityCheckConfig_segment_ids_set(long jarg1, SecurityCheckConfig jarg1_, long jarg2, VectorOfString jarg2_);
  /**
   * createDraftManager mirrors the DraftManager_create forms: a String, a Draft, or nothing.
   * getDraftManager returns the manager the session holds.
   */
  public final static native long Session_createDraftManager__SWIG_0(long jarg1, Session jarg1_, String jarg2);
  public final static native long Session_createDraftManager__SWIG_1(long jarg1, Session jarg1_, long jarg2, Draft jarg2_);
  public final static native long Session_createDraftManager__SWIG_3(long jarg1, Session jarg1_);
  /**
   * createPlayerManager takes three bare longs, and getPlayerManager returns the address the
   * session holds.
   */
  public final static native long Session_createPlayerManager(long jarg1, Session jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native long Session_getDraftManager(long jarg1, Session jarg1_);
  public final static native long Session_getPlayerManager(long jarg1, Session jarg1_);
  /**
   * destroyPlayerManager and restoreDraft take only the session.
   */
  public final static native void Session_destroyPlayerManager(long jarg1, Session jarg1_);
  public final static native void Session_restoreDraft(long jarg1, Session jarg1_);
  public final static native void SetEffectRenderIndexFetcher(long jarg1);
  public final static native void SetMaterialPhotoMaxDuration(long jarg1);
  /**
   * SetVELogConfig takes a String and an int, with no object address, so it is a process-wide
   * setting.
   */
  public final static native void SetVELogConfig(String jarg1, int jarg2);
  /**
   * ShortArray works like IntArray with short elements.
   */
  public final static native long ShortArray_cast(long jarg1, ShortArray jarg1_);
  public final static native long ShortArray_frompointer(long jarg1);
  public final static native short ShortArray_getitem(long jarg1, ShortArray jarg1_, int jarg2);
  public final static native void ShortArray_setitem(long jarg1, ShortArray jarg1_, int jarg2, short jarg3);
  /**
   * updateVideoTransform _0 takes four doubles; _1 adds a fifth double, a boolean and a String.
   */
  public final static native void SingleResourcePlayer_updateVideoTransform__SWIG_0(long jarg1, SingleResourcePlayer jarg1_, double jarg2, double jarg3, double jarg4, double jarg5);
  public final static native void SingleResourcePlayer_updateVideoTransform__SWIG_1(long jarg1, SingleResourcePlayer jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, boolean jarg7, String jarg8);
  /**
   * isPlayEof answers with a boolean. setView takes a bare long.
   */
  public final static native boolean SingleResourcePlayer_isPlayEof(long jarg1, SingleResourcePlayer jarg1_);
  public final static native void SingleResourcePlayer_setView(long jarg1, SingleResourcePlayer jarg1_, long jarg2);
  /**
   * setResource has eight forms. _0 to _2 take a Video and a Size, with optional long and int. _3
   * and _4 take an Audio and a String. _5 to _7 take a Video with optional long and int. Only the
   * suffix picks among same-typed forms.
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
   * Returns an int status after filling a bare long target with two ints for size.
   */
  public final static native int SingleResourcePlayer_getDisplayImageWaitLaskSeek(long jarg1, SingleResourcePlayer jarg1_, long jarg2, int jarg3, int jarg4);
  public final static native void SingleResourcePlayer_setCanvasSize(long jarg1, SingleResourcePlayer jarg1_, int jarg2, int jarg3);
  /**
   * SizeF has float dimensions and Size has int dimensions; ExportConfig.size and Video.size use
   * Size.
   */
  public final static native float SizeF_height_get(long jarg1, SizeF jarg1_);
  public final static native void SizeF_height_set(long jarg1, SizeF jarg1_, float jarg2);
  public final static native float SizeF_width_get(long jarg1, SizeF jarg1_);
  public final static native void SizeF_width_set(long jarg1, SizeF jarg1_, float jarg2);
  public final static native int Size_height_get(long jarg1, Size jarg1_);
  public final static native void Size_height_set(long jarg1, Size jarg1_, int jarg2);
  public final static native int Size_width_get(long jarg1, Size jarg1_);
  public final static native void Size_width_set(long jarg1, Size jarg1_, int jarg2);
  /**
   * SpeechTrackingListener uses the usual wiring, with the same jarg1_ naming shift as the player
   * callbacks.
   */
  public final static native void SpeechTrackingListener_change_ownership(SpeechTrackingListener jarg1, long jarg1_, boolean jarg2);
  public final static native void SpeechTrackingListener_director_connect(SpeechTrackingListener jarg1, long jarg1_, boolean jarg2, boolean jarg3);
  public final static native void SpeechTrackingListener_onTrackingInfo(long jarg1, SpeechTrackingListener jarg1_, long jarg2, VectorOfTrackingSentenceWrapper jarg2_);

    /**
     * Runs the native base onTrackingInfo without dispatching back into Java. This is the path a
     * Java override takes when it calls super.
     */
    public static final native void SpeechTrackingListener_onTrackingInfoSwigExplicitSpeechTrackingListener(long cPtr, SpeechTrackingListener speechTrackingListener, long sentencesPtr, VectorOfTrackingSentenceWrapper sentences);

    /**
     * onTrackingStop passes a String and two VETrackingWordWrapper values by address plus proxy.
     * The forwarder wraps both with the flag false.
     */
    public static final native void SpeechTrackingListener_onTrackingStop(long cPtr, SpeechTrackingListener speechTrackingListener, String text, long firstWordPtr, VETrackingWordWrapper firstWord, long secondWordPtr, VETrackingWordWrapper secondWord);

    public static final native void SpeechTrackingListener_onTrackingStopSwigExplicitSpeechTrackingListener(long cPtr, SpeechTrackingListener speechTrackingListener, String text, long firstWordPtr, VETrackingWordWrapper firstWord, long secondWordPtr, VETrackingWordWrapper secondWord);

    /**
     * SpeechTrackingResultListener has connect and ownership natives and onTrackingResult. It is
     * registered through PromptProcessUtils.
     */
    public static final native void SpeechTrackingResultListener_change_ownership(SpeechTrackingResultListener speechTrackingResultListener, long cPtr, boolean take);

    public static final native void SpeechTrackingResultListener_director_connect(SpeechTrackingResultListener speechTrackingResultListener, long cPtr, boolean memoryOwn, boolean weakGlobal);

    public static final native void SpeechTrackingResultListener_onTrackingResult(long cPtr, SpeechTrackingResultListener speechTrackingResultListener, long resultPtr, VESpeechTrackingResultWrapper result);

    /**
     * SpeedConfig holds mode and repeat_duration as long and points as a VectorOfPoint.
     */
    public static final native long SpeedConfig_mode_get(long cPtr, SpeedConfig speedConfig);

    public static final native void SpeedConfig_mode_set(long cPtr, SpeedConfig speedConfig, long value);

    public static final native long SpeedConfig_points_get(long cPtr, SpeedConfig speedConfig);

    public static final native void SpeedConfig_points_set(long cPtr, SpeedConfig speedConfig, long pointsPtr, VectorOfPoint points);

    public static final native long SpeedConfig_repeat_duration_get(long cPtr, SpeedConfig speedConfig);

    public static final native void SpeedConfig_repeat_duration_set(long cPtr, SpeedConfig speedConfig, long value);

    /**
     * Static entry point through which native code reaches the Java override. It calls onProgress
     * on the given wrapper and returns that boolean to the native caller unchanged.
     * MethodCollector.i and MethodCollector.o bracket the call with one number, and each forwarder
     * here and the static initializer uses its own distinct number.
     */
    public static boolean SwigDirector_AlgorithmProgressCallbackWrapper_onProgress(AlgorithmProgressCallbackWrapper algorithmProgressCallbackWrapper, float progress) {
        MethodCollector.i(26278);
        boolean onProgress = algorithmProgressCallbackWrapper.onProgress(progress);
        MethodCollector.o(26278);
        return onProgress;
    }

    /**
     * Forwards the finish event to the Java override; there is no argument and no return.
     */
    public static void SwigDirector_AllMattingsFinishCallback_onAllMattingsFinish(AllMattingsFinishCallback allMattingsFinishCallback) {
        MethodCollector.i(26292);
        allMattingsFinishCallback.onAllMattingsFinish();
        MethodCollector.o(26292);
    }

    /**
     * rectPtr arrives as a raw address and is wrapped in a new LVVERectF before the override sees
     * it.
     */
    public static void SwigDirector_BoundingBoxCallbackWrapper_onSizeChanged(BoundingBoxCallbackWrapper boundingBoxCallbackWrapper, long rectPtr) {
        MethodCollector.i(26261);
        // The flag true marks the new proxy as owner of the native rectangle. The override may
        // therefore keep it after returning, and every call builds a new proxy whatever the
        // address.
        boundingBoxCallbackWrapper.onSizeChanged(new LVVERectF(rectPtr, true));
        MethodCollector.o(26261);
    }

    /**
     * Same shape as the rectangle forwarder, for an LVVESizeF built with the flag true.
     */
    public static void SwigDirector_BoundingBoxSizeCallbackWrapper_onSizeChanged(BoundingBoxSizeCallbackWrapper boundingBoxSizeCallbackWrapper, long sizePtr) {
        MethodCollector.i(26260);
        boundingBoxSizeCallbackWrapper.onSizeChanged(new LVVESizeF(sizePtr, true));
        MethodCollector.o(26260);
    }

    /**
     * Returns the override's doCancel answer to native code at the moment it is asked.
     */
    public static boolean SwigDirector_CancellationCallbackWrapper_doCancel(CancellationCallbackWrapper cancellationCallbackWrapper) {
        MethodCollector.i(26275);
        boolean doCancel = cancellationCallbackWrapper.doCancel();
        MethodCollector.o(26275);
        return doCancel;
    }

    /**
     * Passes the success boolean straight to the override.
     */
    public static void SwigDirector_CompletionCallbackWrapper_onComplete(CompletionCallbackWrapper completionCallbackWrapper, boolean success) {
        MethodCollector.i(26262);
        completionCallbackWrapper.onComplete(success);
        MethodCollector.o(26262);
    }

    /**
     * Entry point for draft update notifications.
     */
    public static void SwigDirector_DraftUpdateCallbackWrapper_onUpdate(DraftUpdateCallbackWrapper draftUpdateCallbackWrapper, long resultPtr) {
        MethodCollector.i(26258);
        // A zero address becomes null instead of a proxy on address 0. Otherwise the EditResult is
        // built with the flag false, so it stays under native ownership and should not be kept
        // past the callback.
        draftUpdateCallbackWrapper.onUpdate(resultPtr == 0 ? null : new EditResult(resultPtr, false));
        MethodCollector.o(26258);
    }

    /**
     * Returns the int from the override, for the given effect id, to native code unchanged.
     */
    public static int SwigDirector_EffectRenderIndexCallback_onRenderIndexChangeCallback(EffectRenderIndexCallback effectRenderIndexCallback, String value) {
        MethodCollector.i(26285);
        int onRenderIndexChangeCallback = effectRenderIndexCallback.onRenderIndexChangeCallback(value);
        MethodCollector.o(26285);
        return onRenderIndexChangeCallback;
    }

    /**
     * Entry point for export completion; it receives the error's raw address.
     */
    public static void SwigDirector_ExportCompletionCallbackWrapper_onComplete(ExportCompletionCallbackWrapper exportCompletionCallbackWrapper, boolean success, long errorPtr) {
        MethodCollector.i(26271);
        // A zero errorPtr becomes null, so overrides see null on success paths with no error. A
        // non-zero one is wrapped in an Error with the flag true.
        exportCompletionCallbackWrapper.onComplete(success, errorPtr == 0 ? null : new Error(errorPtr, true));
        MethodCollector.o(26271);
    }

    /**
     * Forwards the export progress double unchanged.
     */
    public static void SwigDirector_ExportProgressCallbackWrapper_onProgress(ExportProgressCallbackWrapper exportProgressCallbackWrapper, double progress) {
        MethodCollector.i(26270);
        exportProgressCallbackWrapper.onProgress(progress);
        MethodCollector.o(26270);
    }

    /**
     * Signals the first rendered frame with no arguments.
     */
    public static void SwigDirector_FirstFrameRenderedCallbackWrapper_onFirstFrameRendered(FirstFrameRenderedCallbackWrapper firstFrameRenderedCallbackWrapper) {
        MethodCollector.i(26269);
        firstFrameRenderedCallbackWrapper.onFirstFrameRendered();
        MethodCollector.o(26269);
    }

    /**
     * Forwards a String, a long and a String to the keyframe progress override in that order.
     */
    public static void SwigDirector_KeyFrameProcessCallBack_onProgress(KeyFrameProcessCallBack keyFrameProcessCallBack, String text, long value, String extra) {
        MethodCollector.i(26268);
        keyFrameProcessCallBack.onProgress(text, value, extra);
        MethodCollector.o(26268);
    }

    /**
     * Entry point for keyframe context queries.
     */
    public static boolean SwigDirector_KeyframeContextInfoProc_getKeyframeContextInfo(KeyframeContextInfoProc keyframeContextInfoProc, long infoPtr) {
        MethodCollector.i(26279);
        // The KeyframeContextInfo proxy is built with the flag false on the caller's struct. The
        // override fills it through its setters, and the boolean result goes back to native code.
        boolean keyframeContextInfo = keyframeContextInfoProc.getKeyframeContextInfo(new KeyframeContextInfo(infoPtr, false));
        MethodCollector.o(26279);
        return keyframeContextInfo;
    }

    /**
     * Entry point for the draft config condition.
     */
    public static boolean SwigDirector_LVVEEditDraftConfigConditionWrapper_condition(LVVEEditDraftConfigConditionWrapper lVVEEditDraftConfigConditionWrapper, int trackType, int value) {
        MethodCollector.i(26277);
        // The track type crosses as an int and is turned into an LVVETrackType before the call.
        // The second int passes through untouched.
        boolean condition = lVVEEditDraftConfigConditionWrapper.condition(LVVETrackType.swigToEnum(trackType), value);
        MethodCollector.o(26277);
        return condition;
    }

    /**
     * Entry point for loading pin data.
     */
    public static long SwigDirector_LoadPinDataCallback_onLoadPinData(LoadPinDataCallback loadPinDataCallback, String key) {
        MethodCollector.i(26286);
        // The override returns a VectorOfChar proxy, and getCPtr turns it into the address the
        // native caller receives.
        long cPtr = VectorOfChar.getCPtr(loadPinDataCallback.onLoadPinData(key));
        MethodCollector.o(26286);
        return cPtr;
    }

    /**
     * Returns the override's String to native code unchanged.
     */
    public static String SwigDirector_LoadPinPtsDataCallback_onLoadPinPtsData(LoadPinPtsDataCallback loadPinPtsDataCallback, String key) {
        MethodCollector.i(26287);
        String onLoadPinPtsData = loadPinPtsDataCallback.onLoadPinPtsData(key);
        MethodCollector.o(26287);
        return onLoadPinPtsData;
    }

    /**
     * Forwards one log message String.
     */
    public static void SwigDirector_LogCallbackWrapper_onLog(LogCallbackWrapper logCallbackWrapper, String message) {
        MethodCollector.i(26272);
        logCallbackWrapper.onLog(message);
        MethodCollector.o(26272);
    }

    /**
     * Forwards the level int and the message String in that order.
     */
    public static void SwigDirector_LogWithLevelCallbackWrapper_onLog(LogWithLevelCallbackWrapper logWithLevelCallbackWrapper, int level, String message) {
        MethodCollector.i(26273);
        logWithLevelCallbackWrapper.onLog(level, message);
        MethodCollector.o(26273);
    }

    /**
     * Forwards the float the matting-done override receives.
     */
    public static void SwigDirector_MattingDoneCallback_onMattingDone(MattingDoneCallback mattingDoneCallback, float value) {
        MethodCollector.i(26282);
        mattingDoneCallback.onMattingDone(value);
        MethodCollector.o(26282);
    }

    /**
     * Forwards two ints and a float to the matting error override.
     */
    public static void SwigDirector_MattingErrorCallBack_onMattingError(MattingErrorCallBack mattingErrorCallBack, int code, int extra, float value) {
        MethodCollector.i(26283);
        mattingErrorCallBack.onMattingError(code, extra, value);
        MethodCollector.o(26283);
    }

    /**
     * Forwards a String, two floats and a boolean to the matting progress override.
     */
    public static void SwigDirector_MattingProgressCallback_onMattingProgress(MattingProgressCallback mattingProgressCallback, String name, float value, float secondValue, boolean flag) {
        MethodCollector.i(26281);
        mattingProgressCallback.onMattingProgress(name, value, secondValue, flag);
        MethodCollector.o(26281);
    }

    /**
     * Signals matting start with no arguments.
     */
    public static void SwigDirector_MattingStartCallBack_onMattingStart(MattingStartCallBack mattingStartCallBack) {
        MethodCollector.i(26280);
        mattingStartCallBack.onMattingStart();
        MethodCollector.o(26280);
    }

    /**
     * Forwards a String and a boolean to the task-change override.
     */
    public static void SwigDirector_MattingTaskChangeCallBack_onMattingTaskChange(MattingTaskChangeCallBack mattingTaskChangeCallBack, String name, boolean flag) {
        MethodCollector.i(26284);
        mattingTaskChangeCallBack.onMattingTaskChange(name, flag);
        MethodCollector.o(26284);
    }

    /**
     * Forwards the muxer progress double.
     */
    public static void SwigDirector_MuxerProgressCallbackWrapper_onProgress(MuxerProgressCallbackWrapper muxerProgressCallbackWrapper, double progress) {
        MethodCollector.i(26274);
        muxerProgressCallbackWrapper.onProgress(progress);
        MethodCollector.o(26274);
    }

    /**
     * Entry point for frame delivery.
     */
    public static boolean SwigDirector_OnFrameAvailableCallbackWrapper_onFrameAvailable(OnFrameAvailableCallbackWrapper onFrameAvailableCallbackWrapper, long dataPtr, long bufferPtr, long firstValue, long secondValue, long thirdValue) {
        MethodCollector.i(26276);
        // Both pointer arguments are null-mapped: a zero dataPtr gives null, and a zero bufferPtr
        // gives null, written with the test inverted. Non-zero addresses become pointer proxies
        // with the flag false, so they are valid only during the call; the three longs pass
        // through unchanged.
        boolean onFrameAvailable = onFrameAvailableCallbackWrapper.onFrameAvailable(dataPtr == 0 ? null : new SWIGTYPE_p_void(dataPtr, false), bufferPtr != 0 ? new SWIGTYPE_p_unsigned_char(bufferPtr, false) : null, firstValue, secondValue, thirdValue);
        MethodCollector.o(26276);
        return onFrameAvailable;
    }

    /**
     * Forwards an int code and a String message to OnPinFailed.
     */
    public static void SwigDirector_OnPinFailedCallback_OnPinFailed(OnPinFailedCallback onPinFailedCallback, int code, String message) {
        MethodCollector.i(26291);
        onPinFailedCallback.OnPinFailed(code, message);
        MethodCollector.o(26291);
    }

    /**
     * Forwards two Strings to OnPinSuccess.
     */
    public static void SwigDirector_OnPinSuccessCallback_OnPinSuccess(OnPinSuccessCallback onPinSuccessCallback, String name, String value) {
        MethodCollector.i(26290);
        onPinSuccessCallback.OnPinSuccess(name, value);
        MethodCollector.o(26290);
    }

    /**
     * Forwards the pin progress float.
     */
    public static void SwigDirector_OnUpdatePinProgressCallback_onUpdatePinProgress(OnUpdatePinProgressCallback onUpdatePinProgressCallback, float progress) {
        MethodCollector.i(26289);
        onUpdatePinProgressCallback.onUpdatePinProgress(progress);
        MethodCollector.o(26289);
    }

    /**
     * Forwards an int, a long, a float and a String to the player error override.
     */
    public static void SwigDirector_PlayerErrorCallBackWrapper_onError(PlayerErrorCallBackWrapper playerErrorCallBackWrapper, int code, long time, float value, String message) {
        MethodCollector.i(26266);
        playerErrorCallBackWrapper.onError(code, time, value, message);
        MethodCollector.o(26266);
    }

    /**
     * Forwards a long and an int to the frame-rendered override.
     */
    public static void SwigDirector_PlayerFrameRenderedCallbackWrapper_onRendered(PlayerFrameRenderedCallbackWrapper playerFrameRenderedCallbackWrapper, long value, int index) {
        MethodCollector.i(26267);
        playerFrameRenderedCallbackWrapper.onRendered(value, index);
        MethodCollector.o(26267);
    }

    /**
     * Forwards a long and a boolean to the player progress override.
     */
    public static void SwigDirector_PlayerProgressCallbackWrapper_onProgress(PlayerProgressCallbackWrapper playerProgressCallbackWrapper, long progress, boolean flag) {
        MethodCollector.i(26263);
        playerProgressCallbackWrapper.onProgress(progress, flag);
        MethodCollector.o(26263);
    }

    /**
     * Entry point for player status changes.
     */
    public static void SwigDirector_PlayerStatusCallbackWrapper_onStatusChanged(PlayerStatusCallbackWrapper playerStatusCallbackWrapper, int status) {
        MethodCollector.i(26264);
        // The int status is converted to PlayerStatus before the override sees it.
        playerStatusCallbackWrapper.onStatusChanged(PlayerStatus.swigToEnum(status));
        MethodCollector.o(26264);
    }

    /**
     * Signals a void player event.
     */
    public static void SwigDirector_PlayerVoidCallBackWrapper_onCallback(PlayerVoidCallBackWrapper playerVoidCallBackWrapper) {
        MethodCollector.i(26265);
        playerVoidCallBackWrapper.onCallback();
        MethodCollector.o(26265);
    }

    /**
     * Forwards the refresh result int.
     */
    public static void SwigDirector_RefreshFinishedCallbackWrapper_onRefreshFinished(RefreshFinishedCallbackWrapper refreshFinishedCallbackWrapper, int value) {
        MethodCollector.i(26293);
        refreshFinishedCallbackWrapper.onRefreshFinished(value);
        MethodCollector.o(26293);
    }

    /**
     * Entry point for saving pin data.
     */
    public static void SwigDirector_SavePinDataCallback_onSavePinData(SavePinDataCallback savePinDataCallback, String key, long dataPtr, String extra) {
        MethodCollector.i(26288);
        // The data vector is wrapped with the flag true, so the override receives a proxy it may
        // keep after the call.
        savePinDataCallback.onSavePinData(key, new VectorOfChar(dataPtr, true), extra);
        MethodCollector.o(26288);
    }

    /**
     * Entry point for speech tracking info.
     */
    public static void SwigDirector_SpeechTrackingListener_onTrackingInfo(SpeechTrackingListener speechTrackingListener, long sentencesPtr) {
        MethodCollector.i(26255);
        // The sentence vector is wrapped with the flag false; copy what is needed before
        // returning.
        speechTrackingListener.onTrackingInfo(new VectorOfTrackingSentenceWrapper(sentencesPtr, false));
        MethodCollector.o(26255);
    }

    /**
     * Entry point for speech tracking stop.
     */
    public static void SwigDirector_SpeechTrackingListener_onTrackingStop(SpeechTrackingListener speechTrackingListener, String text, long firstWordPtr, long secondWordPtr) {
        MethodCollector.i(26256);
        // Both word proxies are built with the flag false on their native addresses.
        speechTrackingListener.onTrackingStop(text, new VETrackingWordWrapper(firstWordPtr, false), new VETrackingWordWrapper(secondWordPtr, false));
        MethodCollector.o(26256);
    }

    /**
     * Entry point for the speech tracking result.
     */
    public static void SwigDirector_SpeechTrackingResultListener_onTrackingResult(SpeechTrackingResultListener speechTrackingResultListener, long resultPtr) {
        MethodCollector.i(26257);
        // The result wrapper is built with the flag false, so it is tied to the native caller's
        // object.
        speechTrackingResultListener.onTrackingResult(new VESpeechTrackingResultWrapper(resultPtr, false));
        MethodCollector.o(26257);
    }

    /**
     * Forwards canUndo and canRedo together, so one notification carries both states.
     */
    public static void SwigDirector_UndoRedoCallbackWrapper_onUpdate(UndoRedoCallbackWrapper undoRedoCallbackWrapper, boolean canUndo, boolean canRedo) {
        MethodCollector.i(26259);
        undoRedoCallbackWrapper.onUpdate(canUndo, canRedo);
        MethodCollector.o(26259);
    }

    /**
     * Forwards the voice activity float.
     */
    public static void SwigDirector_VoiceActivityDetectionListener_onVoiceActivityDetection(VoiceActivityDetectionListener voiceActivityDetectionListener, float value) {
        MethodCollector.i(26254);
        voiceActivityDetectionListener.onVoiceActivityDetection(value);
        MethodCollector.o(26254);
    }

    /**
     * TailLeaderText holds an id String, a text String and a time_range AdapterTimeRange.
     */
    public static final native String TailLeaderText_tail_leader_id_get(long cPtr, TailLeaderText tailLeaderText);

    public static final native void TailLeaderText_tail_leader_id_set(long cPtr, TailLeaderText tailLeaderText, String value);

    public static final native String TailLeaderText_text_get(long cPtr, TailLeaderText tailLeaderText);

    public static final native void TailLeaderText_text_set(long cPtr, TailLeaderText tailLeaderText, String value);

    public static final native long TailLeaderText_time_range_get(long cPtr, TailLeaderText tailLeaderText);

    public static final native void TailLeaderText_time_range_set(long cPtr, TailLeaderText tailLeaderText, long rangePtr, AdapterTimeRange adapterTimeRange);

    /**
     * TailLeader holds a segment id, a text and a time_range, laid out like TailLeaderText.
     */
    public static final native String TailLeader_segment_id_get(long cPtr, TailLeader tailLeader);

    public static final native void TailLeader_segment_id_set(long cPtr, TailLeader tailLeader, String value);

    public static final native String TailLeader_text_get(long cPtr, TailLeader tailLeader);

    public static final native void TailLeader_text_set(long cPtr, TailLeader tailLeader, String value);

    public static final native long TailLeader_time_range_get(long cPtr, TailLeader tailLeader);

    public static final native void TailLeader_time_range_set(long cPtr, TailLeader tailLeader, long rangePtr, AdapterTimeRange adapterTimeRange);

    /**
     * Text styling fields of a native text sticker. Colours cross as String; alphas, sizes, widths
     * and spacings as double; alignment, italic degree and type-setting kind as int; and switches
     * as boolean. Each field is written on its own, so nothing keeps related fields consistent.
     */
    public static final native int TextStickerInfo_align_type_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_align_type_set(long cPtr, TextStickerInfo textStickerInfo, int value);

    /**
     * background_color and bg_alpha are separate fields, so setting a colour does not set its
     * opacity.
     */
    public static final native String TextStickerInfo_background_color_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_background_color_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    public static final native double TextStickerInfo_bg_alpha_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_bg_alpha_set(long cPtr, TextStickerInfo textStickerInfo, double value);

    public static final native double TextStickerInfo_bold_width_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_bold_width_set(long cPtr, TextStickerInfo textStickerInfo, double value);

    public static final native double TextStickerInfo_char_spacing_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_char_spacing_set(long cPtr, TextStickerInfo textStickerInfo, double value);

    public static final native String TextStickerInfo_effect_path_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_effect_path_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    public static final native String TextStickerInfo_font_id_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_font_id_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    public static final native String TextStickerInfo_font_path_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_font_path_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    public static final native String TextStickerInfo_font_resource_id_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_font_resource_id_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    public static final native double TextStickerInfo_font_size_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_font_size_set(long cPtr, TextStickerInfo textStickerInfo, double value);

    /**
     * has_shadow and has_underline are booleans separate from the shadow and underline values,
     * which stay stored when the flag is off.
     */
    public static final native boolean TextStickerInfo_has_shadow_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_has_shadow_set(long cPtr, TextStickerInfo textStickerInfo, boolean value);

    public static final native boolean TextStickerInfo_has_underline_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_has_underline_set(long cPtr, TextStickerInfo textStickerInfo, boolean value);

    public static final native double TextStickerInfo_inner_padding_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_inner_padding_set(long cPtr, TextStickerInfo textStickerInfo, double value);

    public static final native int TextStickerInfo_italic_degree_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_italic_degree_set(long cPtr, TextStickerInfo textStickerInfo, int value);

    /**
     * The ktv colour, outline and shadow fields are Strings separate from the plain text_color and
     * outline_color.
     */
    public static final native String TextStickerInfo_ktv_color_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_ktv_color_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    public static final native String TextStickerInfo_ktv_outline_color_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_ktv_outline_color_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    public static final native String TextStickerInfo_ktv_shadow_color_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_ktv_shadow_color_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    /**
     * layer crosses as a long, not an int.
     */
    public static final native long TextStickerInfo_layer_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_layer_set(long cPtr, TextStickerInfo textStickerInfo, long value);

    public static final native double TextStickerInfo_line_gap_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_line_gap_set(long cPtr, TextStickerInfo textStickerInfo, double value);

    public static final native double TextStickerInfo_line_max_width_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_line_max_width_set(long cPtr, TextStickerInfo textStickerInfo, double value);

    public static final native double TextStickerInfo_outline_alpha_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_outline_alpha_set(long cPtr, TextStickerInfo textStickerInfo, double value);

    public static final native double TextStickerInfo_outline_border_width_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_outline_border_width_set(long cPtr, TextStickerInfo textStickerInfo, double value);

    public static final native String TextStickerInfo_outline_color_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_outline_color_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    public static final native double TextStickerInfo_shadow_alpha_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_shadow_alpha_set(long cPtr, TextStickerInfo textStickerInfo, double value);

    public static final native String TextStickerInfo_shadow_color_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_shadow_color_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    /**
     * shadow_offset is a Point struct, read as an address and set by address plus proxy.
     */
    public static final native long TextStickerInfo_shadow_offset_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_shadow_offset_set(long cPtr, TextStickerInfo textStickerInfo, long offsetPtr, Point point);

    public static final native double TextStickerInfo_shadow_smoothing_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_shadow_smoothing_set(long cPtr, TextStickerInfo textStickerInfo, double value);

    /**
     * shape_clip_x and shape_clip_y are independent booleans, and shape_path is a String.
     */
    public static final native boolean TextStickerInfo_shape_clip_x_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_shape_clip_x_set(long cPtr, TextStickerInfo textStickerInfo, boolean value);

    public static final native boolean TextStickerInfo_shape_clip_y_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_shape_clip_y_set(long cPtr, TextStickerInfo textStickerInfo, boolean value);

    public static final native String TextStickerInfo_shape_path_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_shape_path_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    public static final native double TextStickerInfo_text_alpha_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_text_alpha_set(long cPtr, TextStickerInfo textStickerInfo, double value);

    public static final native String TextStickerInfo_text_color_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_text_color_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    public static final native String TextStickerInfo_text_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_text_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    /**
     * type_setting_kind is a raw int, not an enum.
     */
    public static final native int TextStickerInfo_type_setting_kind_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_type_setting_kind_set(long cPtr, TextStickerInfo textStickerInfo, int value);

    public static final native double TextStickerInfo_underline_offset_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_underline_offset_set(long cPtr, TextStickerInfo textStickerInfo, double value);

  public final static native double TextStickerInfo_underline_width_get(long jarg1, TextStickerInfo jarg1_);
  public final static native void TextStickerInfo_underline_width_set(long jarg1, TextStickerInfo jarg1_, double jarg2);
  /**
   * use_effect_default_color is a boolean beside the explicit colour fields.
   */
  public final static native boolean TextStickerInfo_use_effect_default_color_get(long jarg1, TextStickerInfo jarg1_);
  public final static native void TextStickerInfo_use_effect_default_color_set(long jarg1, TextStickerInfo jarg1_, boolean jarg2);
  /**
   * texts is a VectorOfString and timerange an AdapterTimeRange; transform_set takes a bare long
   * with no proxy.
   */
  public final static native int TextTemplateInfo_render_index_get(long jarg1, TextTemplateInfo jarg1_);
  public final static native void TextTemplateInfo_render_index_set(long jarg1, TextTemplateInfo jarg1_, int jarg2);
  public final static native long TextTemplateInfo_texts_get(long jarg1, TextTemplateInfo jarg1_);
  public final static native void TextTemplateInfo_texts_set(long jarg1, TextTemplateInfo jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native long TextTemplateInfo_timerange_get(long jarg1, TextTemplateInfo jarg1_);
  public final static native void TextTemplateInfo_timerange_set(long jarg1, TextTemplateInfo jarg1_, long jarg2, AdapterTimeRange jarg2_);
  public final static native long TextTemplateInfo_transform_get(long jarg1, TextTemplateInfo jarg1_);
  public final static native void TextTemplateInfo_transform_set(long jarg1, TextTemplateInfo jarg1_, long jarg2);
  /**
   * TextTemplateDependResource is a nested type with its own path and resource_id.
   * depend_resources_set takes a bare long.
   */
  public final static native String TextTemplateResource_TextTemplateDependResource_path_get(long jarg1, TextTemplateResource.TextTemplateDependResource jarg1_);
  public final static native void TextTemplateResource_TextTemplateDependResource_path_set(long jarg1, TextTemplateResource.TextTemplateDependResource jarg1_, String jarg2);
  public final static native String TextTemplateResource_TextTemplateDependResource_resource_id_get(long jarg1, TextTemplateResource.TextTemplateDependResource jarg1_);
  public final static native void TextTemplateResource_TextTemplateDependResource_resource_id_set(long jarg1, TextTemplateResource.TextTemplateDependResource jarg1_, String jarg2);
  public final static native long TextTemplateResource_depend_resources_get(long jarg1, TextTemplateResource jarg1_);
  public final static native void TextTemplateResource_depend_resources_set(long jarg1, TextTemplateResource jarg1_, long jarg2);
  public final static native String TextTemplateResource_path_get(long jarg1, TextTemplateResource jarg1_);
  public final static native void TextTemplateResource_path_set(long jarg1, TextTemplateResource jarg1_, String jarg2);
  /**
   * TexturePoolLimit holds cleanCount and maxCount as int.
   */
  public final static native int TexturePoolLimit_cleanCount_get(long jarg1, TexturePoolLimit jarg1_);
  public final static native void TexturePoolLimit_cleanCount_set(long jarg1, TexturePoolLimit jarg1_, int jarg2);
  public final static native int TexturePoolLimit_maxCount_get(long jarg1, TexturePoolLimit jarg1_);
  public final static native void TexturePoolLimit_maxCount_set(long jarg1, TexturePoolLimit jarg1_, int jarg2);
  /**
   * UCharPtr uses short because Java byte tops out at 127. A value such as 200 fits in short but
   * would wrap to -56 in byte.
   */
  public final static native long UCharPtr_frompointer(long jarg1);
  public final static native void UCharPtr_assign(long jarg1, UCharPtr jarg1_, short jarg2);
  public final static native short UCharPtr_value(long jarg1, UCharPtr jarg1_);
  public final static native long UCharPtr_cast(long jarg1, UCharPtr jarg1_);
  /**
   * UndoRedoCallbackWrapper uses the usual wiring, and its forwarder delivers canUndo and canRedo
   * together.
   */
  public final static native void UndoRedoCallbackWrapper_director_connect(UndoRedoCallbackWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void UndoRedoCallbackWrapper_change_ownership(UndoRedoCallbackWrapper obj, long cptr, boolean take_or_release);
  public final static native long UndoRedoCallbackWrapper_createFunctor(long jarg1, UndoRedoCallbackWrapper jarg1_);
  public final static native void UndoRedoCallbackWrapper_destroyFunctor(long jarg1);
  public final static native void UndoRedoCallbackWrapper_onUpdate(long jarg1, UndoRedoCallbackWrapper jarg1_, boolean jarg2, boolean jarg3);
  public final static native void UndoRedoCallbackWrapper_onUpdateSwigExplicitUndoRedoCallbackWrapper(long jarg1, UndoRedoCallbackWrapper jarg1_, boolean jarg2, boolean jarg3);
  /**
   * ab_bool_config and ab_int_config cross as bare longs in both directions, with no proxy on the
   * setter.
   */
  public final static native long VEAdapterConfig_ab_bool_config_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_ab_bool_config_set(long jarg1, VEAdapterConfig jarg1_, long jarg2);
  public final static native long VEAdapterConfig_ab_int_config_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_ab_int_config_set(long jarg1, VEAdapterConfig jarg1_, long jarg2);
  /**
   * draft_path, effect_models_dir and matting_path are String paths. effect_sys_font_paths is a
   * VectorOfString.
   */
  public final static native String VEAdapterConfig_draft_path_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_draft_path_set(long jarg1, VEAdapterConfig jarg1_, String jarg2);
  public final static native String VEAdapterConfig_effect_models_dir_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_effect_models_dir_set(long jarg1, VEAdapterConfig jarg1_, String jarg2);
  public final static native long VEAdapterConfig_effect_sys_font_paths_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_effect_sys_font_paths_set(long jarg1, VEAdapterConfig jarg1_, long jarg2, VectorOfString jarg2_);
  /**
   * enableHWDecodeAll and enableHWEncodeAll are plain booleans.
   */
  public final static native boolean VEAdapterConfig_enableHWDecodeAll_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_enableHWDecodeAll_set(long jarg1, VEAdapterConfig jarg1_, boolean jarg2);
  public final static native boolean VEAdapterConfig_enableHWEncodeAll_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_enableHWEncodeAll_set(long jarg1, VEAdapterConfig jarg1_, boolean jarg2);
  /**
   * fps is a long here, while ExportConfig stores its fps as a double.
   */
  public final static native long VEAdapterConfig_fps_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_fps_set(long jarg1, VEAdapterConfig jarg1_, long jarg2);
  public final static native int VEAdapterConfig_frame_time_alignment_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_frame_time_alignment_set(long jarg1, VEAdapterConfig jarg1_, int jarg2);
  public final static native boolean VEAdapterConfig_isAudioOnly_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_isAudioOnly_set(long jarg1, VEAdapterConfig jarg1_, boolean jarg2);
  /**
   * Both placeholder fields are Video structs, set by address plus proxy.
   */
  public final static native long VEAdapterConfig_lost_video_placeholder_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_lost_video_placeholder_set(long jarg1, VEAdapterConfig jarg1_, long jarg2, Video jarg2_);
  public final static native String VEAdapterConfig_matting_path_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_matting_path_set(long jarg1, VEAdapterConfig jarg1_, String jarg2);
  public final static native int VEAdapterConfig_refresh_flag_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_refresh_flag_set(long jarg1, VEAdapterConfig jarg1_, int jarg2);
  /**
   * surface_backgroud_rgba is a String, and the tail_leader fields mix String, float and path
   * values.
   */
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
  /**
   * veeditor_instance_flag is a single boolean.
   */
  public final static native boolean VEAdapterConfig_veeditor_instance_flag_get(long jarg1, VEAdapterConfig jarg1_);
  public final static native void VEAdapterConfig_veeditor_instance_flag_set(long jarg1, VEAdapterConfig jarg1_, boolean jarg2);
  /**
   * The VEColorInfo fields are raw ints, and Metadata_colorInfo refers to this struct.
   */
  public final static native int VEColorInfo_color_primaries_get(long jarg1, VEColorInfo jarg1_);
  public final static native void VEColorInfo_color_primaries_set(long jarg1, VEColorInfo jarg1_, int jarg2);
  public final static native int VEColorInfo_color_range_get(long jarg1, VEColorInfo jarg1_);
  public final static native void VEColorInfo_color_range_set(long jarg1, VEColorInfo jarg1_, int jarg2);
  public final static native int VEColorInfo_color_trc_get(long jarg1, VEColorInfo jarg1_);
  public final static native void VEColorInfo_color_trc_set(long jarg1, VEColorInfo jarg1_, int jarg2);
  public final static native int VEColorInfo_colorspace_get(long jarg1, VEColorInfo jarg1_);
  public final static native void VEColorInfo_colorspace_set(long jarg1, VEColorInfo jarg1_, int jarg2);
  /**
   * Denoise settings: block size, channel count, sample rate and sami type as int; config and
   * model path as String; isInterleave as boolean.
   */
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
   * delayTimeThreshold is a long, enable a boolean and maxDropFrameCount an int.
   */
  public final static native long VEDropFrameParam_delayTimeThreshold_get(long jarg1, VEDropFrameParam jarg1_);
  public final static native void VEDropFrameParam_delayTimeThreshold_set(long jarg1, VEDropFrameParam jarg1_, long jarg2);
  public final static native boolean VEDropFrameParam_enable_get(long jarg1, VEDropFrameParam jarg1_);
  public final static native void VEDropFrameParam_enable_set(long jarg1, VEDropFrameParam jarg1_, boolean jarg2);
  public final static native int VEDropFrameParam_maxDropFrameCount_get(long jarg1, VEDropFrameParam jarg1_);
  public final static native void VEDropFrameParam_maxDropFrameCount_set(long jarg1, VEDropFrameParam jarg1_, int jarg2);
  /**
   * VEGlobalConfig bundles global switches with nested structs. set_ve_global_config passes it by
   * address plus proxy.
   */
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
   * hwConfig, imageBufferConfig, texturePoolLimit, veDropFrameParam and veReaderConfig are nested
   * structs, read as addresses and set by address plus proxy.
   */
  public final static native long VEGlobalConfig_hwConfig_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_hwConfig_set(long jarg1, VEGlobalConfig jarg1_, long jarg2, DecoderConfig jarg2_);
  public final static native long VEGlobalConfig_imageBufferConfig_get(long jarg1, VEGlobalConfig jarg1_);
  public final static native void VEGlobalConfig_imageBufferConfig_set(long jarg1, VEGlobalConfig jarg1_, long jarg2, ImageBufferConfig jarg2_);
  /**
   * logFilePath, logLevel and logToLogcat are separate fields.
   */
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
   * avgLoudness and peakLoudness are doubles, and result is an int.
   */
  public final static native double VELoudnessDetectResultWrapper_avgLoudness_get(long jarg1, VELoudnessDetectResultWrapper jarg1_);
  public final static native void VELoudnessDetectResultWrapper_avgLoudness_set(long jarg1, VELoudnessDetectResultWrapper jarg1_, double jarg2);
  public final static native double VELoudnessDetectResultWrapper_peakLoudness_get(long jarg1, VELoudnessDetectResultWrapper jarg1_);
  public final static native void VELoudnessDetectResultWrapper_peakLoudness_set(long jarg1, VELoudnessDetectResultWrapper jarg1_, double jarg2);
  public final static native int VELoudnessDetectResultWrapper_result_get(long jarg1, VELoudnessDetectResultWrapper jarg1_);
  public final static native void VELoudnessDetectResultWrapper_result_set(long jarg1, VELoudnessDetectResultWrapper jarg1_, int jarg2);
  /**
   * Speech tracking settings: counts, rates, block size and timeout as int; flags as boolean; path
   * and content as String.
   */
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
   * sentenceResult and wordResult are vectors reached by address.
   */
  public final static native long VESpeechTrackingResultWrapper_sentenceResult_get(long jarg1, VESpeechTrackingResultWrapper jarg1_);
  public final static native void VESpeechTrackingResultWrapper_sentenceResult_set(long jarg1, VESpeechTrackingResultWrapper jarg1_, long jarg2, VectorOfTrackingSentenceWrapper jarg2_);
  public final static native long VESpeechTrackingResultWrapper_wordResult_get(long jarg1, VESpeechTrackingResultWrapper jarg1_);
  public final static native void VESpeechTrackingResultWrapper_wordResult_set(long jarg1, VESpeechTrackingResultWrapper jarg1_, long jarg2, VectorOfTrackingWordWrapper jarg2_);
  /**
   * accuracy, beginTime and endTime are floats.
   */
  public final static native float VETrackingSentenceWrapper_accuracy_get(long jarg1, VETrackingSentenceWrapper jarg1_);
  public final static native void VETrackingSentenceWrapper_accuracy_set(long jarg1, VETrackingSentenceWrapper jarg1_, float jarg2);
  public final static native float VETrackingSentenceWrapper_beginTime_get(long jarg1, VETrackingSentenceWrapper jarg1_);
  public final static native float VETrackingSentenceWrapper_endTime_get(long jarg1, VETrackingSentenceWrapper jarg1_);

    /**
     * isLastSentence is its own boolean, separate from isSentenceFinished.
     */
    public final static native boolean VETrackingSentenceWrapper_isLastSentence_get(long jarg1,
                VETrackingSentenceWrapper jarg1_);

    public final static native void VETrackingSentenceWrapper_isLastSentence_set(long jarg1,
            VETrackingSentenceWrapper jarg1_, boolean jarg2);

    public final static native void VETrackingSentenceWrapper_endTime_set(long jarg1,
            VETrackingSentenceWrapper jarg1_, float jarg2);

    /**
     * lastWord is a VETrackingWordWrapper reached by address.
     */
    public final static native long VETrackingSentenceWrapper_lastWord_get(long jarg1,
                VETrackingSentenceWrapper jarg1_);

    public final static native void VETrackingSentenceWrapper_lastWord_set(long jarg1,
            VETrackingSentenceWrapper jarg1_, long jarg2, VETrackingWordWrapper jarg2_);

    /**
     * Word flags isSentenceEnd and hitFlag are booleans.
     */
    public final static native boolean VETrackingWordWrapper_isSentenceEnd_get(long jarg1,
                VETrackingWordWrapper jarg1_);

    public final static native void VETrackingWordWrapper_isSentenceEnd_set(long jarg1,
            VETrackingWordWrapper jarg1_, boolean jarg2);

    public final static native boolean VETrackingWordWrapper_hitFlag_get(long jarg1,
                VETrackingWordWrapper jarg1_);

    public final static native void VETrackingWordWrapper_hitFlag_set(long jarg1,
            VETrackingWordWrapper jarg1_, boolean jarg2);

    /**
     * time is a float.
     */
    public final static native float VETrackingWordWrapper_time_get(long jarg1,
                VETrackingWordWrapper jarg1_);

    public final static native void VETrackingWordWrapper_time_set(long jarg1,
            VETrackingWordWrapper jarg1_, float jarg2);

    /**
     * index, row and col are ints.
     */
    public final static native int VETrackingWordWrapper_index_get(long jarg1,
                VETrackingWordWrapper jarg1_);

    public final static native void VETrackingWordWrapper_index_set(long jarg1,
            VETrackingWordWrapper jarg1_, int jarg2);

    public final static native int VETrackingWordWrapper_row_get(long jarg1,
                VETrackingWordWrapper jarg1_);

    public final static native void VETrackingWordWrapper_row_set(long jarg1,
            VETrackingWordWrapper jarg1_, int jarg2);

    public final static native int VETrackingWordWrapper_col_get(long jarg1,
                VETrackingWordWrapper jarg1_);

    public final static native void VETrackingWordWrapper_col_set(long jarg1,
            VETrackingWordWrapper jarg1_, int jarg2);

    public final static native String VETrackingWordWrapper_token_get(long jarg1,
                VETrackingWordWrapper jarg1_);

    public final static native void VETrackingWordWrapper_token_set(long jarg1,
            VETrackingWordWrapper jarg1_, String jarg2);

    /**
     * isSentenceFinished and row belong to the sentence wrapper.
     */
    public final static native boolean VETrackingSentenceWrapper_isSentenceFinished_get(long jarg1,
                VETrackingSentenceWrapper jarg1_);

    public final static native void VETrackingSentenceWrapper_isSentenceFinished_set(long jarg1,
            VETrackingSentenceWrapper jarg1_, boolean jarg2);

    public final static native int VETrackingSentenceWrapper_row_get(long jarg1,
                VETrackingSentenceWrapper jarg1_);

    public final static native void VETrackingSentenceWrapper_row_set(long jarg1,
            VETrackingSentenceWrapper jarg1_, int jarg2);

    /**
     * frame crosses as a bare long address. width and height are longs, not ints.
     */
    public final static native long VEVideoFrameInfo_frame_get(long jarg1, VEVideoFrameInfo jarg1_);

    public final static native void VEVideoFrameInfo_frame_set(long jarg1, VEVideoFrameInfo jarg1_,
            long jarg2);

    public final static native long VEVideoFrameInfo_width_get(long jarg1, VEVideoFrameInfo jarg1_);

    public final static native void VEVideoFrameInfo_width_set(long jarg1, VEVideoFrameInfo jarg1_,
            long jarg2);

    public final static native long VEVideoFrameInfo_height_get(long jarg1,
                VEVideoFrameInfo jarg1_);

    public final static native void VEVideoFrameInfo_height_set(long jarg1,
            VEVideoFrameInfo jarg1_, long jarg2);

    public final static native long VEVideoFrameInfo_duration_get(long jarg1,
                VEVideoFrameInfo jarg1_);

    public final static native void VEVideoFrameInfo_duration_set(long jarg1,
            VEVideoFrameInfo jarg1_, long jarg2);

    public final static native long VEVideoFrameInfo_pts_get(long jarg1, VEVideoFrameInfo jarg1_);

    public final static native void VEVideoFrameInfo_pts_set(long jarg1, VEVideoFrameInfo jarg1_,
            long jarg2);

    /**
     * frameSize and linesize are longs, and format is an int.
     */
    public final static native long VEVideoFrameInfo_frameSize_get(long jarg1,
                VEVideoFrameInfo jarg1_);

    public final static native void VEVideoFrameInfo_frameSize_set(long jarg1,
            VEVideoFrameInfo jarg1_, long jarg2);

    public final static native long VEVideoFrameInfo_linesize_get(long jarg1,
                VEVideoFrameInfo jarg1_);

    public final static native void VEVideoFrameInfo_linesize_set(long jarg1,
            VEVideoFrameInfo jarg1_, long jarg2);

    public final static native int VEVideoFrameInfo_format_get(long jarg1, VEVideoFrameInfo jarg1_);

    public final static native void VEVideoFrameInfo_format_set(long jarg1,
            VEVideoFrameInfo jarg1_, int jarg2);

    /**
     * Vector operations share one pattern across the vector types in this class. doAdd__SWIG_0
     * appends, doAdd__SWIG_1 inserts at an index, doGet and doRemove take an index, doSet replaces
     * at an index, doSize counts, doRemoveRange takes two ints, and reserve and capacity manage
     * storage.
     */
    public final static native void VectorNodes_clear(long jarg1, VectorNodes jarg1_);

    /**
     * __SWIG_0 appends a ChangedNode, while __SWIG_1 inserts one at the int index, which the Java
     * side does not check.
     */
    public final static native void VectorNodes_doAdd__SWIG_0(long jarg1, VectorNodes jarg1_,
                long jarg2, ChangedNode jarg2_);

    public final static native void VectorNodes_doAdd__SWIG_1(long jarg1, VectorNodes jarg1_,
            int jarg2, long jarg3, ChangedNode jarg3_);

    /**
     * doGet, doRemove and doSet return element addresses, not proxies.
     */
    public final static native long VectorNodes_doRemove(long jarg1, VectorNodes jarg1_, int jarg2);

    public final static native long VectorNodes_doGet(long jarg1, VectorNodes jarg1_, int jarg2);

    public final static native long VectorNodes_doSet(long jarg1, VectorNodes jarg1_, int jarg2,
            long jarg3, ChangedNode jarg3_);

    public final static native int VectorNodes_doSize(long jarg1, VectorNodes jarg1_);

    /**
     * doRemoveRange takes two ints as the range bounds.
     */
    public final static native void VectorNodes_doRemoveRange(long jarg1, VectorNodes jarg1_,
            int jarg2, int jarg3);

    /**
     * capacity reports reserved storage, not size. Use doSize for the element count.
     */
    public final static native long VectorNodes_capacity(long jarg1, VectorNodes jarg1_);

    public final static native void VectorNodes_reserve(long jarg1, VectorNodes jarg1_, long jarg2);

    public final static native boolean VectorNodes_isEmpty(long jarg1, VectorNodes jarg1_);

    /**
     * VAD settings: mode path, sample rate, detection interval, channel count and interleave flag.
     */
    public final static native String VEVoiceActivityDetectionConfigWrapper_modePath_get(long jarg1,
                VEVoiceActivityDetectionConfigWrapper jarg1_);

    public final static native void VEVoiceActivityDetectionConfigWrapper_modePath_set(long jarg1,
            VEVoiceActivityDetectionConfigWrapper jarg1_, String jarg2);

    public final static native int VEVoiceActivityDetectionConfigWrapper_sampleRate_get(long jarg1,
                VEVoiceActivityDetectionConfigWrapper jarg1_);

    public final static native void VEVoiceActivityDetectionConfigWrapper_sampleRate_set(long jarg1,
            VEVoiceActivityDetectionConfigWrapper jarg1_, int jarg2);

    /**
     * detectionIntervalMs is an int.
     */
    public final static native int VEVoiceActivityDetectionConfigWrapper_detectionIntervalMs_get(
                long jarg1, VEVoiceActivityDetectionConfigWrapper jarg1_);

    public final static native void VEVoiceActivityDetectionConfigWrapper_detectionIntervalMs_set(
            long jarg1, VEVoiceActivityDetectionConfigWrapper jarg1_, int jarg2);

    public final static native int VEVoiceActivityDetectionConfigWrapper_channelCount_get(long jarg1,
                VEVoiceActivityDetectionConfigWrapper jarg1_);

    public final static native void VEVoiceActivityDetectionConfigWrapper_channelCount_set(long jarg1,
            VEVoiceActivityDetectionConfigWrapper jarg1_, int jarg2);

    public final static native boolean VEVoiceActivityDetectionConfigWrapper_isInterleave_get(
                long jarg1, VEVoiceActivityDetectionConfigWrapper jarg1_);

    public final static native void VEVoiceActivityDetectionConfigWrapper_isInterleave_set(long jarg1,
            VEVoiceActivityDetectionConfigWrapper jarg1_, boolean jarg2);

    /**
     * VectorOfVideoInfo uses the common vector pattern; its other calls appear further down.
     */
    public final static native void VectorOfVideoInfo_doAdd__SWIG_0(long jarg1,
            VectorOfVideoInfo jarg1_, long jarg2, VideoInfo jarg2_);

    public final static native long VectorOfVideoInfo_capacity(long jarg1, VectorOfVideoInfo jarg1_);

    public final static native void VectorOfVideoInfo_clear(long jarg1, VectorOfVideoInfo jarg1_);

    /**
     * VectorOfLvStabResult follows the common vector pattern.
     */
    public final static native void VectorOfLvStabResult_doAdd__SWIG_0(long jarg1,
            VectorOfLvStabResult jarg1_, long jarg2, LvStabResult jarg2_);

    public final static native void VectorOfLvStabResult_doAdd__SWIG_1(long jarg1,
            VectorOfLvStabResult jarg1_, int jarg2, long jarg3, LvStabResult jarg3_);

    public final static native long VectorOfLvStabResult_doRemove(long jarg1,
            VectorOfLvStabResult jarg1_, int jarg2);

    public final static native long VectorOfLvStabResult_doGet(long jarg1,
            VectorOfLvStabResult jarg1_, int jarg2);

    public final static native long VectorOfLvStabResult_doSet(long jarg1,
            VectorOfLvStabResult jarg1_, int jarg2, long jarg3, LvStabResult jarg3_);

    public final static native int VectorOfLvStabResult_doSize(long jarg1, VectorOfLvStabResult jarg1_);

    public final static native void VectorOfLvStabResult_doRemoveRange(long jarg1,
            VectorOfLvStabResult jarg1_, int jarg2, int jarg3);

    public final static native void VectorOfLvStabResult_reserve(long jarg1,
            VectorOfLvStabResult jarg1_, long jarg2);

    public final static native boolean VectorOfLvStabResult_isEmpty(long jarg1,
            VectorOfLvStabResult jarg1_);

    public final static native long VectorOfLvStabResult_capacity(long jarg1,
            VectorOfLvStabResult jarg1_);

    public final static native void VectorOfLvStabResult_clear(long jarg1, VectorOfLvStabResult jarg1_);

    /**
     * VectorOfPoint follows the common vector pattern with Point elements.
     */
    public final static native void VectorOfPoint_doAdd__SWIG_0(long jarg1, VectorOfPoint jarg1_,
            long jarg2, Point jarg2_);

    public final static native void VectorOfPoint_doAdd__SWIG_1(long jarg1, VectorOfPoint jarg1_,
            int jarg2, long jarg3, Point jarg3_);

    public final static native long VectorOfPoint_doRemove(long jarg1, VectorOfPoint jarg1_, int jarg2);

    public final static native long VectorOfPoint_doGet(long jarg1, VectorOfPoint jarg1_, int jarg2);

    public final static native long VectorOfPoint_doSet(long jarg1, VectorOfPoint jarg1_, int jarg2,
            long jarg3, Point jarg3_);

    public final static native int VectorOfPoint_doSize(long jarg1, VectorOfPoint jarg1_);

    public final static native void VectorOfPoint_doRemoveRange(long jarg1, VectorOfPoint jarg1_,
            int jarg2, int jarg3);

    public final static native void VectorOfPoint_reserve(long jarg1, VectorOfPoint jarg1_, long jarg2);

    public final static native boolean VectorOfPoint_isEmpty(long jarg1, VectorOfPoint jarg1_);

    public final static native long VectorOfPoint_capacity(long jarg1, VectorOfPoint jarg1_);

    public final static native void VectorOfPoint_clear(long jarg1, VectorOfPoint jarg1_);

    /**
     * VectorOfAudioInfo follows the common vector pattern.
     */
    public final static native void VectorOfAudioInfo_doAdd__SWIG_0(long jarg1,
            VectorOfAudioInfo jarg1_, long jarg2, AudioInfo jarg2_);

    public final static native void VectorOfAudioInfo_doAdd__SWIG_1(long jarg1,
            VectorOfAudioInfo jarg1_, int jarg2, long jarg3, AudioInfo jarg3_);

    public final static native long VectorOfAudioInfo_doRemove(long jarg1, VectorOfAudioInfo jarg1_,
            int jarg2);

    public final static native long VectorOfAudioInfo_doGet(long jarg1, VectorOfAudioInfo jarg1_,
            int jarg2);

    public final static native long VectorOfAudioInfo_doSet(long jarg1, VectorOfAudioInfo jarg1_,
            int jarg2, long jarg3, AudioInfo jarg3_);

    public final static native int VectorOfAudioInfo_doSize(long jarg1, VectorOfAudioInfo jarg1_);

    public final static native void VectorOfAudioInfo_doRemoveRange(long jarg1,
            VectorOfAudioInfo jarg1_, int jarg2, int jarg3);

    public final static native void VectorOfAudioInfo_reserve(long jarg1, VectorOfAudioInfo jarg1_,
            long jarg2);

    public final static native boolean VectorOfAudioInfo_isEmpty(long jarg1, VectorOfAudioInfo jarg1_);

    public final static native long VectorOfAudioInfo_capacity(long jarg1,
            VectorOfAudioInfo jarg1_);

    public final static native void VectorOfAudioInfo_clear(long jarg1, VectorOfAudioInfo jarg1_);

    /**
     * This vector holds VELoudnessDetectResultWrapper elements.
     */
    public final static native void VectorOfLoudnessDetectResultWrapper_doAdd__SWIG_0(long jarg1,
            VectorOfLoudnessDetectResultWrapper jarg1_, long jarg2,
            VELoudnessDetectResultWrapper jarg2_);

    public final static native void VectorOfLoudnessDetectResultWrapper_doAdd__SWIG_1(long jarg1,
            VectorOfLoudnessDetectResultWrapper jarg1_, int jarg2, long jarg3,
            VELoudnessDetectResultWrapper jarg3_);

    public final static native long VectorOfLoudnessDetectResultWrapper_doRemove(long jarg1,
            VectorOfLoudnessDetectResultWrapper jarg1_, int jarg2);

    public final static native long VectorOfLoudnessDetectResultWrapper_doGet(long jarg1,
            VectorOfLoudnessDetectResultWrapper jarg1_, int jarg2);

    public final static native long VectorOfLoudnessDetectResultWrapper_doSet(long jarg1,
            VectorOfLoudnessDetectResultWrapper jarg1_, int jarg2, long jarg3,
            VELoudnessDetectResultWrapper jarg3_);

    public final static native int VectorOfLoudnessDetectResultWrapper_doSize(long jarg1,
            VectorOfLoudnessDetectResultWrapper jarg1_);

    public final static native void VectorOfLoudnessDetectResultWrapper_doRemoveRange(long jarg1,
            VectorOfLoudnessDetectResultWrapper jarg1_, int jarg2, int jarg3);

    public final static native void VectorOfLoudnessDetectResultWrapper_reserve(long jarg1,
            VectorOfLoudnessDetectResultWrapper jarg1_, long jarg2);

    public final static native boolean VectorOfLoudnessDetectResultWrapper_isEmpty(long jarg1,
            VectorOfLoudnessDetectResultWrapper jarg1_);

    public final static native long VectorOfLoudnessDetectResultWrapper_capacity(long jarg1,
            VectorOfLoudnessDetectResultWrapper jarg1_);

    public final static native void VectorOfLoudnessDetectResultWrapper_clear(long jarg1,
            VectorOfLoudnessDetectResultWrapper jarg1_);

    /**
     * This vector is the one MediaAlgorithm_GetStableResult takes.
     */
    public final static native void VectorOfLvVideoStabConfig_doAdd__SWIG_0(long jarg1,
            VectorOfLvVideoStabConfig jarg1_, long jarg2, LvVideoStabConfig jarg2_);

    public final static native void VectorOfLvVideoStabConfig_doAdd__SWIG_1(long jarg1,
            VectorOfLvVideoStabConfig jarg1_, int jarg2, long jarg3, LvVideoStabConfig jarg3_);

    public final static native long VectorOfLvVideoStabConfig_doRemove(long jarg1,
            VectorOfLvVideoStabConfig jarg1_, int jarg2);

    public final static native long VectorOfLvVideoStabConfig_doGet(long jarg1,
            VectorOfLvVideoStabConfig jarg1_, int jarg2);

    public final static native long VectorOfLvVideoStabConfig_doSet(long jarg1,
            VectorOfLvVideoStabConfig jarg1_, int jarg2, long jarg3, LvVideoStabConfig jarg3_);

    public final static native int VectorOfLvVideoStabConfig_doSize(long jarg1,
            VectorOfLvVideoStabConfig jarg1_);

    public final static native void VectorOfLvVideoStabConfig_doRemoveRange(long jarg1,
            VectorOfLvVideoStabConfig jarg1_, int jarg2, int jarg3);

    public final static native void VectorOfLvVideoStabConfig_reserve(long jarg1,
            VectorOfLvVideoStabConfig jarg1_, long jarg2);

    public final static native boolean VectorOfLvVideoStabConfig_isEmpty(long jarg1,
            VectorOfLvVideoStabConfig jarg1_);

    public final static native long VectorOfLvVideoStabConfig_capacity(long jarg1,
            VectorOfLvVideoStabConfig jarg1_);

    public final static native void VectorOfLvVideoStabConfig_clear(long jarg1,
            VectorOfLvVideoStabConfig jarg1_);

    /**
     * This vector holds VETrackingWordWrapper elements.
     */
    public final static native void VectorOfTrackingWordWrapper_doAdd__SWIG_0(long jarg1,
            VectorOfTrackingWordWrapper jarg1_, long jarg2, VETrackingWordWrapper jarg2_);

    public final static native void VectorOfTrackingWordWrapper_doAdd__SWIG_1(long jarg1,
            VectorOfTrackingWordWrapper jarg1_, int jarg2, long jarg3, VETrackingWordWrapper jarg3_);

    public final static native long VectorOfTrackingWordWrapper_doRemove(long jarg1,
            VectorOfTrackingWordWrapper jarg1_, int jarg2);

    public final static native long VectorOfTrackingWordWrapper_doGet(long jarg1,
            VectorOfTrackingWordWrapper jarg1_, int jarg2);

    public final static native long VectorOfTrackingWordWrapper_doSet(long jarg1,
            VectorOfTrackingWordWrapper jarg1_, int jarg2, long jarg3, VETrackingWordWrapper jarg3_);

    public final static native int VectorOfTrackingWordWrapper_doSize(long jarg1,
            VectorOfTrackingWordWrapper jarg1_);

    public final static native void VectorOfTrackingWordWrapper_doRemoveRange(long jarg1,
            VectorOfTrackingWordWrapper jarg1_, int jarg2, int jarg3);

    public final static native void VectorOfTrackingWordWrapper_reserve(long jarg1,
            VectorOfTrackingWordWrapper jarg1_, long jarg2);

    public final static native boolean VectorOfTrackingWordWrapper_isEmpty(long jarg1,
            VectorOfTrackingWordWrapper jarg1_);

    public final static native long VectorOfTrackingWordWrapper_capacity(long jarg1,
            VectorOfTrackingWordWrapper jarg1_);

    public final static native void VectorOfTrackingWordWrapper_clear(long jarg1,
            VectorOfTrackingWordWrapper jarg1_);

    /**
     * VectorMuxerVideoInfo is what the Muxer export calls take.
     */
    public final static native void VectorMuxerVideoInfo_doAdd__SWIG_0(long jarg1,
            VectorMuxerVideoInfo jarg1_, long jarg2, MuxerVideoInfo jarg2_);

    public final static native void VectorMuxerVideoInfo_doAdd__SWIG_1(long jarg1,
            VectorMuxerVideoInfo jarg1_, int jarg2, long jarg3, MuxerVideoInfo jarg3_);

    public final static native long VectorMuxerVideoInfo_doRemove(long jarg1,
            VectorMuxerVideoInfo jarg1_, int jarg2);

    public final static native long VectorMuxerVideoInfo_doGet(long jarg1,
            VectorMuxerVideoInfo jarg1_, int jarg2);

    public final static native long VectorMuxerVideoInfo_doSet(long jarg1,
            VectorMuxerVideoInfo jarg1_, int jarg2, long jarg3, MuxerVideoInfo jarg3_);

    public final static native int VectorMuxerVideoInfo_doSize(long jarg1,
            VectorMuxerVideoInfo jarg1_);

    public final static native void VectorMuxerVideoInfo_doRemoveRange(long jarg1,
            VectorMuxerVideoInfo jarg1_, int jarg2, int jarg3);

    public final static native void VectorMuxerVideoInfo_reserve(long jarg1,
            VectorMuxerVideoInfo jarg1_, long jarg2);

    public final static native boolean VectorMuxerVideoInfo_isEmpty(long jarg1,
            VectorMuxerVideoInfo jarg1_);

    public final static native long VectorMuxerVideoInfo_capacity(long jarg1,
            VectorMuxerVideoInfo jarg1_);

    public final static native void VectorMuxerVideoInfo_clear(long jarg1,
            VectorMuxerVideoInfo jarg1_);

    /**
     * VectorMuxerAudioInfo is what the Muxer export calls take.
     */
    public final static native void VectorMuxerAudioInfo_doAdd__SWIG_0(long jarg1,
            VectorMuxerAudioInfo jarg1_, long jarg2, MuxerAudioInfo jarg2_);

    public final static native void VectorMuxerAudioInfo_doAdd__SWIG_1(long jarg1,
            VectorMuxerAudioInfo jarg1_, int jarg2, long jarg3, MuxerAudioInfo jarg3_);

    public final static native long VectorMuxerAudioInfo_doRemove(long jarg1,
            VectorMuxerAudioInfo jarg1_, int jarg2);

    public final static native long VectorMuxerAudioInfo_doGet(long jarg1,
            VectorMuxerAudioInfo jarg1_, int jarg2);

    public final static native long VectorMuxerAudioInfo_doSet(long jarg1,
            VectorMuxerAudioInfo jarg1_, int jarg2, long jarg3, MuxerAudioInfo jarg3_);

    public final static native int VectorMuxerAudioInfo_doSize(long jarg1,
            VectorMuxerAudioInfo jarg1_);

    public final static native void VectorMuxerAudioInfo_doRemoveRange(long jarg1,
            VectorMuxerAudioInfo jarg1_, int jarg2, int jarg3);

    public final static native void VectorMuxerAudioInfo_reserve(long jarg1,
            VectorMuxerAudioInfo jarg1_, long jarg2);

    public final static native boolean VectorMuxerAudioInfo_isEmpty(long jarg1,
            VectorMuxerAudioInfo jarg1_);

    public final static native long VectorMuxerAudioInfo_capacity(long jarg1,
            VectorMuxerAudioInfo jarg1_);

    public final static native void VectorMuxerAudioInfo_clear(long jarg1,
            VectorMuxerAudioInfo jarg1_);

    /**
     * This vector holds VETrackingSentenceWrapper elements.
     */
    public final static native void VectorOfTrackingSentenceWrapper_doAdd__SWIG_0(long jarg1,
            VectorOfTrackingSentenceWrapper jarg1_, long jarg2, VETrackingSentenceWrapper jarg2_);

    public final static native void VectorOfTrackingSentenceWrapper_doAdd__SWIG_1(long jarg1,
            VectorOfTrackingSentenceWrapper jarg1_, int jarg2, long jarg3,
            VETrackingSentenceWrapper jarg3_);

    public final static native long VectorOfTrackingSentenceWrapper_doRemove(long jarg1,
            VectorOfTrackingSentenceWrapper jarg1_, int jarg2);

    public final static native long VectorOfTrackingSentenceWrapper_doGet(long jarg1,
            VectorOfTrackingSentenceWrapper jarg1_, int jarg2);

    public final static native long VectorOfTrackingSentenceWrapper_doSet(long jarg1,
            VectorOfTrackingSentenceWrapper jarg1_, int jarg2, long jarg3,
            VETrackingSentenceWrapper jarg3_);

    public final static native int VectorOfTrackingSentenceWrapper_doSize(long jarg1,
            VectorOfTrackingSentenceWrapper jarg1_);

    public final static native void VectorOfTrackingSentenceWrapper_doRemoveRange(long jarg1,
            VectorOfTrackingSentenceWrapper jarg1_, int jarg2, int jarg3);

    public final static native void VectorOfTrackingSentenceWrapper_reserve(long jarg1,
            VectorOfTrackingSentenceWrapper jarg1_, long jarg2);

    public final static native boolean VectorOfTrackingSentenceWrapper_isEmpty(long jarg1,
            VectorOfTrackingSentenceWrapper jarg1_);

    public final static native long VectorOfTrackingSentenceWrapper_capacity(long jarg1,
            VectorOfTrackingSentenceWrapper jarg1_);

    public final static native void VectorOfTrackingSentenceWrapper_clear(long jarg1,
            VectorOfTrackingSentenceWrapper jarg1_);

/**
 * Native JNI bindings for the vector, video, video tracking and draft-related wrapper classes,
 * including their getters, setters and delete functions.
 */
  public final static native void VectorOfVideoInfo_doAdd__SWIG_1(long jarg1, VectorOfVideoInfo jarg1_, int jarg2, long jarg3, VideoInfo jarg3_);
  /**
   * doGet returns an element address; doSize returns a count.
   */
  public final static native long VectorOfVideoInfo_doGet(long jarg1, VectorOfVideoInfo jarg1_, int jarg2);
  public final static native long VectorOfVideoInfo_doRemove(long jarg1, VectorOfVideoInfo jarg1_, int jarg2);
  public final static native void VectorOfVideoInfo_doRemoveRange(long jarg1, VectorOfVideoInfo jarg1_, int jarg2, int jarg3);
  public final static native long VectorOfVideoInfo_doSet(long jarg1, VectorOfVideoInfo jarg1_, int jarg2, long jarg3, VideoInfo jarg3_);
  public final static native int VectorOfVideoInfo_doSize(long jarg1, VectorOfVideoInfo jarg1_);
  public final static native boolean VectorOfVideoInfo_isEmpty(long jarg1, VectorOfVideoInfo jarg1_);
  public final static native void VectorOfVideoInfo_reserve(long jarg1, VectorOfVideoInfo jarg1_, long jarg2);

  /**
   * VectorParams carries PairParam entries for DraftManager_dispatch__SWIG_1.
   */
  public final static native long VectorParams_capacity(long jarg1, VectorParams jarg1_);
  public final static native void VectorParams_clear(long jarg1, VectorParams jarg1_);
  public final static native void VectorParams_doAdd__SWIG_0(long jarg1, VectorParams jarg1_, long jarg2, PairParam jarg2_);
  public final static native void VectorParams_doAdd__SWIG_1(long jarg1, VectorParams jarg1_, int jarg2, long jarg3, PairParam jarg3_);
  public final static native long VectorParams_doGet(long jarg1, VectorParams jarg1_, int jarg2);
  public final static native long VectorParams_doRemove(long jarg1, VectorParams jarg1_, int jarg2);
  public final static native void VectorParams_doRemoveRange(long jarg1, VectorParams jarg1_, int jarg2, int jarg3);
  public final static native long VectorParams_doSet(long jarg1, VectorParams jarg1_, int jarg2, long jarg3, PairParam jarg3_);
  public final static native int VectorParams_doSize(long jarg1, VectorParams jarg1_);
  public final static native boolean VectorParams_isEmpty(long jarg1, VectorParams jarg1_);
  public final static native void VectorParams_reserve(long jarg1, VectorParams jarg1_, long jarg2);

  /**
   * VideoInfo fields are plain ints, except duration, which is a long.
   */
  public final static native int VideoInfo_bitrate_get(long jarg1, VideoInfo jarg1_);
  public final static native void VideoInfo_bitrate_set(long jarg1, VideoInfo jarg1_, int jarg2);
  public final static native int VideoInfo_codec_get(long jarg1, VideoInfo jarg1_);
  public final static native void VideoInfo_codec_set(long jarg1, VideoInfo jarg1_, int jarg2);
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
   * VideoTracking fields are doubles.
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

  /**
   * Video.Adjust holds a path, strength, render index, skin tone flag and version.
   */
  public final static native boolean Video_Adjust_enable_skin_tone_correction_get(long jarg1, Video.Adjust jarg1_);
  public final static native void Video_Adjust_enable_skin_tone_correction_set(long jarg1, Video.Adjust jarg1_, boolean jarg2);
  public final static native String Video_Adjust_path_get(long jarg1, Video.Adjust jarg1_);
  public final static native void Video_Adjust_path_set(long jarg1, Video.Adjust jarg1_, String jarg2);
  public final static native int Video_Adjust_render_index_get(long jarg1, Video.Adjust jarg1_);
  public final static native void Video_Adjust_render_index_set(long jarg1, Video.Adjust jarg1_, int jarg2);
  public final static native double Video_Adjust_strength_get(long jarg1, Video.Adjust jarg1_);
  public final static native void Video_Adjust_strength_set(long jarg1, Video.Adjust jarg1_, double jarg2);
  public final static native String Video_Adjust_version_get(long jarg1, Video.Adjust jarg1_);
  public final static native void Video_Adjust_version_set(long jarg1, Video.Adjust jarg1_, String jarg2);

  /**
   * Video.Animation holds a path, time_range and type.
   */
  public final static native String Video_Animation_path_get(long jarg1, Video.Animation jarg1_);
  public final static native void Video_Animation_path_set(long jarg1, Video.Animation jarg1_, String jarg2);
  public final static native long Video_Animation_time_range_get(long jarg1, Video.Animation jarg1_);
  public final static native void Video_Animation_time_range_set(long jarg1, Video.Animation jarg1_, long jarg2, AdapterTimeRange jarg2_);
  public final static native int Video_Animation_type_get(long jarg1, Video.Animation jarg1_);
  public final static native void Video_Animation_type_set(long jarg1, Video.Animation jarg1_, int jarg2);

  /**
   * Video.Background holds a blur strength, colour, image path and type.
   */
  public final static native double Video_Background_blur_strength_get(long jarg1, Video.Background jarg1_);
  public final static native void Video_Background_blur_strength_set(long jarg1, Video.Background jarg1_, double jarg2);
  public final static native String Video_Background_color_get(long jarg1, Video.Background jarg1_);
  public final static native void Video_Background_color_set(long jarg1, Video.Background jarg1_, String jarg2);
  public final static native String Video_Background_image_path_get(long jarg1, Video.Background jarg1_);
  public final static native void Video_Background_image_path_set(long jarg1, Video.Background jarg1_, String jarg2);
  public final static native int Video_Background_type_get(long jarg1, Video.Background jarg1_);
  public final static native void Video_Background_type_set(long jarg1, Video.Background jarg1_, int jarg2);

  /**
   * Video.Chroma holds a colour, intensity, path and shadow.
   */
  public final static native String Video_Chroma_color_get(long jarg1, Video.Chroma jarg1_);
  public final static native void Video_Chroma_color_set(long jarg1, Video.Chroma jarg1_, String jarg2);
  public final static native double Video_Chroma_intensity_get(long jarg1, Video.Chroma jarg1_);
  public final static native void Video_Chroma_intensity_set(long jarg1, Video.Chroma jarg1_, double jarg2);
  public final static native String Video_Chroma_path_get(long jarg1, Video.Chroma jarg1_);
  public final static native void Video_Chroma_path_set(long jarg1, Video.Chroma jarg1_, String jarg2);
  public final static native double Video_Chroma_shadow_get(long jarg1, Video.Chroma jarg1_);
  public final static native void Video_Chroma_shadow_set(long jarg1, Video.Chroma jarg1_, double jarg2);

  /**
   * Video.ColorCurves holds red, green, blue and luma as VectorOfDouble, plus a path.
   */
  public final static native long Video_ColorCurves_blue_get(long jarg1, Video.ColorCurves jarg1_);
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
   * Video.Crop has four corner Points, each read and set by address.
   */
  public final static native long Video_Crop_left_bottom_point_get(long jarg1, Video.Crop jarg1_);
  public final static native void Video_Crop_left_bottom_point_set(long jarg1, Video.Crop jarg1_, long jarg2, Point jarg2_);
  public final static native long Video_Crop_left_top_point_get(long jarg1, Video.Crop jarg1_);
  public final static native void Video_Crop_left_top_point_set(long jarg1, Video.Crop jarg1_, long jarg2, Point jarg2_);
  public final static native long Video_Crop_right_bottom_point_get(long jarg1, Video.Crop jarg1_);
  public final static native void Video_Crop_right_bottom_point_set(long jarg1, Video.Crop jarg1_, long jarg2, Point jarg2_);
  public final static native long Video_Crop_right_top_point_get(long jarg1, Video.Crop jarg1_);
  public final static native void Video_Crop_right_top_point_set(long jarg1, Video.Crop jarg1_, long jarg2, Point jarg2_);

  /**
   * Video.Effect holds apply_time_range and time_range separately; extra_params_set takes a bare
   * long.
   */
  public final static native long Video_Effect_apply_time_range_get(long jarg1, Video.Effect jarg1_);
  public final static native void Video_Effect_apply_time_range_set(long jarg1, Video.Effect jarg1_, long jarg2, AdapterTimeRange jarg2_);
  public final static native long Video_Effect_extra_params_get(long jarg1, Video.Effect jarg1_);
  public final static native void Video_Effect_extra_params_set(long jarg1, Video.Effect jarg1_, long jarg2);
  public final static native String Video_Effect_path_get(long jarg1, Video.Effect jarg1_);
  public final static native void Video_Effect_path_set(long jarg1, Video.Effect jarg1_, String jarg2);
  public final static native double Video_Effect_strength_get(long jarg1, Video.Effect jarg1_);
  public final static native void Video_Effect_strength_set(long jarg1, Video.Effect jarg1_, double jarg2);
  public final static native long Video_Effect_time_range_get(long jarg1, Video.Effect jarg1_);
  public final static native void Video_Effect_time_range_set(long jarg1, Video.Effect jarg1_, long jarg2, AdapterTimeRange jarg2_);

  /**
   * Video.Figure extra_params_set also takes a bare long.
   */
  public final static native long Video_Figure_extra_params_get(long jarg1, Video.Figure jarg1_);
  public final static native void Video_Figure_extra_params_set(long jarg1, Video.Figure jarg1_, long jarg2);
  public final static native String Video_Figure_path_get(long jarg1, Video.Figure jarg1_);
  public final static native void Video_Figure_path_set(long jarg1, Video.Figure jarg1_, String jarg2);
  public final static native String Video_Figure_resource_id_get(long jarg1, Video.Figure jarg1_);
  public final static native void Video_Figure_resource_id_set(long jarg1, Video.Figure jarg1_, String jarg2);
  public final static native double Video_Figure_strength_get(long jarg1, Video.Figure jarg1_);
  public final static native void Video_Figure_strength_set(long jarg1, Video.Figure jarg1_, double jarg2);
  public final static native int Video_Figure_sub_type_get(long jarg1, Video.Figure jarg1_);
  public final static native void Video_Figure_sub_type_set(long jarg1, Video.Figure jarg1_, int jarg2);

  /**
   * HslItem fields are ints, and new_Video_Hsl_HslItem takes four ints.
   */
  public final static native int Video_Hsl_HslItem_hsl_color_type_get(long jarg1, Video.Hsl.HslItem jarg1_);
  public final static native void Video_Hsl_HslItem_hsl_color_type_set(long jarg1, Video.Hsl.HslItem jarg1_, int jarg2);
  public final static native int Video_Hsl_HslItem_hue_get(long jarg1, Video.Hsl.HslItem jarg1_);
  public final static native void Video_Hsl_HslItem_hue_set(long jarg1, Video.Hsl.HslItem jarg1_, int jarg2);
  public final static native int Video_Hsl_HslItem_lightness_get(long jarg1, Video.Hsl.HslItem jarg1_);
  public final static native void Video_Hsl_HslItem_lightness_set(long jarg1, Video.Hsl.HslItem jarg1_, int jarg2);
  public final static native int Video_Hsl_HslItem_saturation_get(long jarg1, Video.Hsl.HslItem jarg1_);
  public final static native void Video_Hsl_HslItem_saturation_set(long jarg1, Video.Hsl.HslItem jarg1_, int jarg2);

  /**
   * params crosses as a bare long in both directions.
   */
  public final static native long Video_Hsl_params_get(long jarg1, Video.Hsl jarg1_);
  public final static native void Video_Hsl_params_set(long jarg1, Video.Hsl jarg1_, long jarg2);
  public final static native String Video_Hsl_version_get(long jarg1, Video.Hsl jarg1_);
  public final static native void Video_Hsl_version_set(long jarg1, Video.Hsl jarg1_, String jarg2);

  /**
   * Video.Mask holds geometry as doubles, geometric_shape and invert as booleans, and a path.
   */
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

  /**
   * Video.Reshape holds eye and cheekbone strengths and a path.
   */
  public final static native double Video_Reshape_cheekbone_strength_get(long jarg1, Video.Reshape jarg1_);
  public final static native void Video_Reshape_cheekbone_strength_set(long jarg1, Video.Reshape jarg1_, double jarg2);
  public final static native double Video_Reshape_eye_strength_get(long jarg1, Video.Reshape jarg1_);
  public final static native void Video_Reshape_eye_strength_set(long jarg1, Video.Reshape jarg1_, double jarg2);
  public final static native String Video_Reshape_path_get(long jarg1, Video.Reshape jarg1_);
  public final static native void Video_Reshape_path_set(long jarg1, Video.Reshape jarg1_, String jarg2);

  /**
   * width and height are longs; pts_matrix and video_stab_matrix are Strings.
   */
  public final static native long Video_Stable_height_get(long jarg1, Video.Stable jarg1_);
  public final static native void Video_Stable_height_set(long jarg1, Video.Stable jarg1_, long jarg2);
  public final static native String Video_Stable_pts_matrix_get(long jarg1, Video.Stable jarg1_);
  public final static native void Video_Stable_pts_matrix_set(long jarg1, Video.Stable jarg1_, String jarg2);
  public final static native int Video_Stable_stable_level_get(long jarg1, Video.Stable jarg1_);
  public final static native void Video_Stable_stable_level_set(long jarg1, Video.Stable jarg1_, int jarg2);
  public final static native String Video_Stable_video_stab_matrix_get(long jarg1, Video.Stable jarg1_);
  public final static native void Video_Stable_video_stab_matrix_set(long jarg1, Video.Stable jarg1_, String jarg2);
  public final static native long Video_Stable_width_get(long jarg1, Video.Stable jarg1_);
  public final static native void Video_Stable_width_set(long jarg1, Video.Stable jarg1_, long jarg2);

  /**
   * duration is a long and is_overlap a boolean.
   */
  public final static native long Video_Transition_duration_get(long jarg1, Video.Transition jarg1_);
  public final static native void Video_Transition_duration_set(long jarg1, Video.Transition jarg1_, long jarg2);
  public final static native boolean Video_Transition_is_overlap_get(long jarg1, Video.Transition jarg1_);
  public final static native void Video_Transition_is_overlap_set(long jarg1, Video.Transition jarg1_, boolean jarg2);
  public final static native String Video_Transition_path_get(long jarg1, Video.Transition jarg1_);
  public final static native void Video_Transition_path_set(long jarg1, Video.Transition jarg1_, String jarg2);

  /**
   * Top-level Video fields, including avFileInfo as a String.
   */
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
   * size, source_time_range and target_time_range are structs reached by address.
   */
  public final static native long Video_size_get(long jarg1, Video jarg1_);
  public final static native void Video_size_set(long jarg1, Video jarg1_, long jarg2, Size jarg2_);
  public final static native long Video_source_time_range_get(long jarg1, Video jarg1_);
  public final static native void Video_source_time_range_set(long jarg1, Video jarg1_, long jarg2, AdapterTimeRange jarg2_);
  public final static native long Video_target_time_range_get(long jarg1, Video jarg1_);
  public final static native void Video_target_time_range_set(long jarg1, Video jarg1_, long jarg2, AdapterTimeRange jarg2_);
  public final static native int Video_type_get(long jarg1, Video jarg1_);
  public final static native void Video_type_set(long jarg1, Video jarg1_, int jarg2);

  /**
   * VoiceActivityDetectionListener uses the usual wiring; its forwarder passes one float.
   */
  public final static native void VoiceActivityDetectionListener_change_ownership(VoiceActivityDetectionListener obj, long cptr, boolean take_or_release);
  public final static native void VoiceActivityDetectionListener_director_connect(VoiceActivityDetectionListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void VoiceActivityDetectionListener_onVoiceActivityDetection(long jarg1, VoiceActivityDetectionListener jarg1_, float jarg2);
  public final static native void VoiceActivityDetectionListener_onVoiceActivityDetectionSwigExplicitVoiceActivityDetectionListener(long jarg1, VoiceActivityDetectionListener jarg1_, float jarg2);

  /**
   * closeDraft takes only a bare long.
   */
  public final static native void closeDraft(long jarg1);
  /**
   * Both convertFromArticleVideoDraft forms take a Draft and return an address.
   */
  public final static native long convertFromArticleVideoDraft(long jarg1, Draft jarg1_);
  public final static native long convertFromArticleVideoDraftToJson(long jarg1, Draft jarg1_);
  /**
   * createEmptyDraft and createSession are static factories with no arguments.
   */
  public final static native long createEmptyDraft();
  public final static native long createSession();
  /**
   * createSingleReousrcePlayer takes three bare longs.
   */
  public final static native long createSingleReousrcePlayer(long jarg1, long jarg2, long jarg3);
  /**
   * create_action takes a String and a long and returns an address.
   */
  public final static native long create_action(String jarg1, long jarg2);
  /**
   * deepCopy takes a Draft and a boolean and returns an address.
   */
  public final static native long deepCopy(long jarg1, Draft jarg1_, boolean jarg2);
  /**
   * delete_ calls take only an address and free that native object. After one has run, no proxy
   * may use the address again.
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
  /**
   * delete_DraftManager takes a manager address.
   */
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
  public final static native void delete_ListPairResourceInfo_Iterator(long jarg1);
  public final static native void delete_LoadPinDataCallback(long jarg1);
  public final static native void delete_LoadPinPtsDataCallback(long jarg1);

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
  /**
   * delete_PlayerManager and delete_Session free their objects; Session_destroyPlayerManager is a
   * separate call.
   */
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
   * new_ calls return addresses of fresh native objects that a proxy wraps.
   */
  public final static native long new_DecoderConfig();
  /**
   * new_Point takes two doubles (_0), one (_1) or none (_2).
   */
  public final static native long new_Point__SWIG_0(double jarg1, double jarg2);
  public final static native long new_Metadata__SWIG_0();
  /**
   * new_Metadata__SWIG_1 takes 25 arguments, _2 takes 24 and _3 takes 23. Each drops the last long
   * of the one before.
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
  /**
   * new_PairString _0 takes nothing, _1 takes two Strings, and _2 takes another PairString by
   * address plus proxy.
   */
  public final static native long new_PairString__SWIG_0();
  public final static native long new_PairString__SWIG_1(String jarg1, String jarg2);
  public final static native long new_PairString__SWIG_2(long jarg1, PairString jarg2);
  public final static native long new_PairParam__SWIG_0();
  public final static native long new_PairParam__SWIG_1(String jarg1, long jarg2);
  public final static native long new_PairParam__SWIG_2(long jarg1, PairParam jarg2);
  public final static native long new_PairFloat__SWIG_0();
  public final static native long new_PairFloat__SWIG_1(float jarg1, float jarg2);
  public final static native long new_PairFloat__SWIG_2(long jarg1, PairFloat jarg2);
  /**
   * new_FrameFpsHolder takes a double.
   */
  public final static native long new_FrameFpsHolder(double jarg1);
  public final static native long new_VectorMuxerAudioInfo__SWIG_1(long jarg1, VectorMuxerAudioInfo jarg2);
  public final static native long new_VectorNodes__SWIG_0();
  public final static native long new_Video_Animation();
  public final static native long new_VectorOfAudioInfo__SWIG_0();
  public final static native long new_VectorMuxerVideoInfo__SWIG_1(long jarg1, VectorMuxerVideoInfo jarg2);
  public final static native long new_VectorOfVideoInfo__SWIG_1(long jarg1, VectorOfVideoInfo jarg2);
  public final static native void delete_VectorMuxerAudioInfo(long jarg1);
  /**
   * getJsonStrFromDraft returns a boolean and takes a bare long as its third argument.
   */
  public final static native boolean getJsonStrFromDraft(long jarg1, Draft jarg2, long jarg3);
  /**
   * getDraftFromJson takes a String and returns an address.
   */
  public final static native long getDraftFromJson(String jarg1);
  /**
   * get_edit_draft_config_max_duration and its setter act on one process-wide long.
   */
  public final static native long get_edit_draft_config_max_duration();
  public final static native void set_edit_draft_config_max_duration(long jarg1);
  /**
   * register_edit_draft_rule_global_config takes an int and a long. find_edit_draft_rule_config
   * takes four ints.
   */
  public final static native void register_edit_draft_rule_global_config(int jarg1, long jarg2);
  public final static native long find_edit_draft_rule_config(int jarg1, int jarg2, int jarg3, int jarg4);
  /**
   * set_ve_global_config passes a VEGlobalConfig by address plus proxy.
   */
  public final static native void set_ve_global_config(long jarg1, VEGlobalConfig jarg2);
  /**
   * get_current_draft_path and set_current_draft_path act on one process-wide String.
   */
  public final static native String get_current_draft_path();
  public final static native void set_current_draft_path(String jarg1);
  /**
   * Takes a String and an AdjustTextToVideoCanvasSizeParam by address plus proxy.
   */
  public final static native long getDraftFromArticleVideoJson(String jarg1, long jarg2, AdjustTextToVideoCanvasSizeParam jarg3);
  /**
   * setLogCallback and setLogCallbackWithLevel each take a bare long handle.
   */
  public final static native void setLogCallback(long jarg1);
  public final static native void setLogCallbackWithLevel(long jarg1);
  /**
   * setDraftPlatform takes three Strings and a long.
   */
  public final static native void setDraftPlatform(String jarg1, String jarg2, long jarg3, String jarg4);
  public final static native long get_draft_platform();
  /**
   * get_cloud_draft_base_version returns a String.
   */
  public final static native String get_cloud_draft_base_version();
  /**
   * The fallback font list is a VectorOfString read as an address and set by address plus proxy.
   */
  public final static native long get_text_sticker_fallback_font_path_list();
  public final static native void set_text_sticker_fallback_font_path_list(long jarg1, VectorOfString jarg2);
  /**
   * gLutInitValue_get returns a double.
   */
  public final static native double gLutInitValue_get();
  /**
   * isMaskKeyframeFlag takes an int and answers with a boolean.
   */
  public final static native boolean isMaskKeyframeFlag(int jarg1);
  /**
   * delete_ calls for the remaining types follow the same rule: one call per native object.
   */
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
   * gMaskKeyframeFlag_get returns a long.
   */
  public final static native long gMaskKeyframeFlag_get();
  /**
   * The supported-suffix getters return addresses.
   */
  public final static native long g_supportedAudioSuffix_get();
  public final static native long g_supportedImageSuffix_get();
  public final static native long g_supportedVideoSuffix_get();
  /**
   * The isFigure calls each take an int and answer with a boolean.
   */
  public final static native boolean isFigureKeyframeFlag(int jarg1);
  public final static native boolean isFigureSlimFlag(int jarg1);
  public final static native boolean isFigureStretchFlag(int jarg1);
  public final static native boolean isFigureZoomFlag(int jarg1);
  /**
   * new_ factories for the remaining types; each returns a fresh address.
   */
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
   * new_IntArray takes the element count.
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
  /**
   * ListPairResourceInfo _0 is empty, _1 takes another list, and _2 takes a count and a
   * PairResourceInfo.
   */
  public final static native long new_ListPairResourceInfo__SWIG_0();
  public final static native long new_ListPairResourceInfo__SWIG_1(long jarg1, ListPairResourceInfo jarg2);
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
   * new_RectF takes four, three, two, one or no floats, in forms _0 to _4.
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
  /**
   * new_SizeF takes two floats (_0), one (_1) or none (_2).
   */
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
   * new_Video_Hsl_HslItem takes four ints.
   */
  public final static native long new_Video_Hsl_HslItem(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native long new_Video_Mask();
  public final static native long new_Video_Reshape();
  public final static native long new_Video_Stable();
  public final static native long new_Video_Transition();
  public final static native long new_VoiceActivityDetectionListener();
  /**
   * register_edit_draft_rule_config takes int, int, long, int, long.
   */
  public final static native void register_edit_draft_rule_config(int jarg1, int jarg2, long jarg3, int jarg4, long jarg5);

  /**
   * initVE takes no arguments and answers with a boolean; enableLensVideoAntiShake has the same
   * shape.
   */
  public final static native boolean initVE();
  public final static native boolean enableLensVideoAntiShake();

  /**
   * swig_module_init is private and is called only from the static initializer.
   */
  private final static native void swig_module_init();

    static {
        // MethodCollector.i and MethodCollector.o bracket module initialization with their own
        // number.
        MethodCollector.i(26294);
        // swig_module_init is native, so it resolves only if the library providing it is already
        // loaded when this class initializes. Because it runs during class initialization, it
        // completes before any other static member of the class can be used.
        swig_module_init();
        MethodCollector.o(26294);
    }
}
