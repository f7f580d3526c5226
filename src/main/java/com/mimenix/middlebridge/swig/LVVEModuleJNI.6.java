package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Static JNI bridge in two directions: the native declarations call into C++ with a raw pointer
 * (cPtr) plus the Java proxy that owns it, and the SwigDirector_* methods are entered from native
 * code to reach Java overrides of director classes. Renaming or re-signing any member breaks the
 * native side's lookup by name and signature.
 */
public class LVVEModuleJNI {

    /**
     * The "SwigExplicit" variant calls the C++ base implementation directly instead of dispatching
     * virtually, so a Java override can reach the base behaviour without looping back into itself
     * through the director.
     */
    public static final native void SpeechTrackingListener_onTrackingInfoSwigExplicitSpeechTrackingListener(long cPtr, SpeechTrackingListener speechTrackingListener, long sentencesPtr, VectorOfTrackingSentenceWrapper sentences);

    public static final native void SpeechTrackingListener_onTrackingStop(long cPtr, SpeechTrackingListener speechTrackingListener, String text, long firstWordPtr, VETrackingWordWrapper firstWord, long secondWordPtr, VETrackingWordWrapper secondWord);

    public static final native void SpeechTrackingListener_onTrackingStopSwigExplicitSpeechTrackingListener(long cPtr, SpeechTrackingListener speechTrackingListener, String text, long firstWordPtr, VETrackingWordWrapper firstWord, long secondWordPtr, VETrackingWordWrapper secondWord);

    /**
     * The take flag moves ownership of the native object between the Java proxy and C++. When C++
     * owns it, the Java finalizer must not delete it.
     */
    public static final native void SpeechTrackingResultListener_change_ownership(SpeechTrackingResultListener speechTrackingResultListener, long cPtr, boolean take);

    /**
     * Links a Java director instance to its C++ counterpart so virtual calls from C++ land in the
     * Java override. memoryOwn decides whether Java frees the native object; weakGlobal makes the
     * native side hold a weak global ref, so the C++ object does not keep the Java listener alive.
     */
    public static final native void SpeechTrackingResultListener_director_connect(SpeechTrackingResultListener speechTrackingResultListener, long cPtr, boolean memoryOwn, boolean weakGlobal);

    public static final native void SpeechTrackingResultListener_onTrackingResult(long cPtr, SpeechTrackingResultListener speechTrackingResultListener, long resultPtr, VESpeechTrackingResultWrapper result);

    public static final native long SpeedConfig_mode_get(long cPtr, SpeedConfig speedConfig);

    public static final native void SpeedConfig_mode_set(long cPtr, SpeedConfig speedConfig, long value);

    public static final native long SpeedConfig_points_get(long cPtr, SpeedConfig speedConfig);

    /**
     * Both the raw pointer and the proxy are passed, so the proxy stays reachable and is not
     * collected while native code reads from the pointer.
     */
    public static final native void SpeedConfig_points_set(long cPtr, SpeedConfig speedConfig, long pointsPtr, VectorOfPoint points);

    public static final native long SpeedConfig_repeat_duration_get(long cPtr, SpeedConfig speedConfig);

    public static final native void SpeedConfig_repeat_duration_set(long cPtr, SpeedConfig speedConfig, long value);

    /**
     * Every director method here follows the same shape: MethodCollector.i and MethodCollector.o
     * bracket the call with one numeric id per method, and the result is stored in a local so that
     * o runs before the return. If the Java callback throws, o is skipped and the pair is left
     * unbalanced.
     */
    public static boolean SwigDirector_AlgorithmProgressCallbackWrapper_onProgress(AlgorithmProgressCallbackWrapper algorithmProgressCallbackWrapper, float progress) {
        MethodCollector.i(26278);
        boolean onProgress = algorithmProgressCallbackWrapper.onProgress(progress);
        MethodCollector.o(26278);
        return onProgress;
    }

    public static void SwigDirector_AllMattingsFinishCallback_onAllMattingsFinish(AllMattingsFinishCallback allMattingsFinishCallback) {
        MethodCollector.i(26292);
        allMattingsFinishCallback.onAllMattingsFinish();
        MethodCollector.o(26292);
    }

    /**
     * The rect proxy is built with ownership true, so Java frees the native rect when the proxy is
     * collected. Native code must hand over a copy here, not memory it still uses.
     */
    public static void SwigDirector_BoundingBoxCallbackWrapper_onSizeChanged(BoundingBoxCallbackWrapper boundingBoxCallbackWrapper, long rectPtr) {
        MethodCollector.i(26261);
        boundingBoxCallbackWrapper.onSizeChanged(new LVVERectF(rectPtr, true));
        MethodCollector.o(26261);
    }

    /**
     * Takes ownership of the native size in the same way as the rect callback.
     */
    public static void SwigDirector_BoundingBoxSizeCallbackWrapper_onSizeChanged(BoundingBoxSizeCallbackWrapper boundingBoxSizeCallbackWrapper, long sizePtr) {
        MethodCollector.i(26260);
        boundingBoxSizeCallbackWrapper.onSizeChanged(new LVVESizeF(sizePtr, true));
        MethodCollector.o(26260);
    }

    public static boolean SwigDirector_CancellationCallbackWrapper_doCancel(CancellationCallbackWrapper cancellationCallbackWrapper) {
        MethodCollector.i(26275);
        boolean doCancel = cancellationCallbackWrapper.doCancel();
        MethodCollector.o(26275);
        return doCancel;
    }

    public static void SwigDirector_CompletionCallbackWrapper_onComplete(CompletionCallbackWrapper completionCallbackWrapper, boolean success) {
        MethodCollector.i(26262);
        completionCallbackWrapper.onComplete(success);
        MethodCollector.o(26262);
    }

    /**
     * A zero pointer is passed on as null rather than wrapped. The EditResult proxy does not own
     * its memory, so it is only valid during this call and must not be kept after it returns.
     */
    public static void SwigDirector_DraftUpdateCallbackWrapper_onUpdate(DraftUpdateCallbackWrapper draftUpdateCallbackWrapper, long resultPtr) {
        MethodCollector.i(26258);
        draftUpdateCallbackWrapper.onUpdate(resultPtr == 0 ? null : new EditResult(resultPtr, false));
        MethodCollector.o(26258);
    }

    public static int SwigDirector_EffectRenderIndexCallback_onRenderIndexChangeCallback(EffectRenderIndexCallback effectRenderIndexCallback, String value) {
        MethodCollector.i(26285);
        int onRenderIndexChangeCallback = effectRenderIndexCallback.onRenderIndexChangeCallback(value);
        MethodCollector.o(26285);
        return onRenderIndexChangeCallback;
    }

    /**
     * errorPtr 0 means no error and arrives as null. Otherwise the Error proxy owns the native
     * object and frees it when collected.
     */
    public static void SwigDirector_ExportCompletionCallbackWrapper_onComplete(ExportCompletionCallbackWrapper exportCompletionCallbackWrapper, boolean success, long errorPtr) {
        MethodCollector.i(26271);
        exportCompletionCallbackWrapper.onComplete(success, errorPtr == 0 ? null : new Error(errorPtr, true));
        MethodCollector.o(26271);
    }

    public static void SwigDirector_ExportProgressCallbackWrapper_onProgress(ExportProgressCallbackWrapper exportProgressCallbackWrapper, double progress) {
        MethodCollector.i(26270);
        exportProgressCallbackWrapper.onProgress(progress);
        MethodCollector.o(26270);
    }

    public static void SwigDirector_FirstFrameRenderedCallbackWrapper_onFirstFrameRendered(FirstFrameRenderedCallbackWrapper firstFrameRenderedCallbackWrapper) {
        MethodCollector.i(26269);
        firstFrameRenderedCallbackWrapper.onFirstFrameRendered();
        MethodCollector.o(26269);
    }

    public static void SwigDirector_KeyFrameProcessCallBack_onProgress(KeyFrameProcessCallBack keyFrameProcessCallBack, String text, long value, String extra) {
        MethodCollector.i(26268);
        keyFrameProcessCallBack.onProgress(text, value, extra);
        MethodCollector.o(26268);
    }

    /**
     * The info proxy is non-owning, so the callback fills in native memory that belongs to the
     * caller. Holding the proxy after return leaves it pointing at memory that may already be
     * freed.
     */
    public static boolean SwigDirector_KeyframeContextInfoProc_getKeyframeContextInfo(KeyframeContextInfoProc keyframeContextInfoProc, long infoPtr) {
        MethodCollector.i(26279);
        boolean keyframeContextInfo = keyframeContextInfoProc.getKeyframeContextInfo(new KeyframeContextInfo(infoPtr, false));
        MethodCollector.o(26279);
        return keyframeContextInfo;
    }

    /**
     * The raw int is mapped with swigToEnum. A value that has no matching LVVETrackType makes the
     * mapping throw before the callback runs.
     */
    public static boolean SwigDirector_LVVEEditDraftConfigConditionWrapper_condition(LVVEEditDraftConfigConditionWrapper lVVEEditDraftConfigConditionWrapper, int trackType, int value) {
        MethodCollector.i(26277);
        boolean condition = lVVEEditDraftConfigConditionWrapper.condition(LVVETrackType.swigToEnum(trackType), value);
        MethodCollector.o(26277);
        return condition;
    }

    /**
     * The returned pointer refers to the Java VectorOfChar, which still owns it. Native code can
     * only use it while that Java object stays reachable. Returning null would pass a null value
     * to getCPtr.
     */
    public static long SwigDirector_LoadPinDataCallback_onLoadPinData(LoadPinDataCallback loadPinDataCallback, String key) {
        MethodCollector.i(26286);
        long cPtr = VectorOfChar.getCPtr(loadPinDataCallback.onLoadPinData(key));
        MethodCollector.o(26286);
        return cPtr;
    }

    public static String SwigDirector_LoadPinPtsDataCallback_onLoadPinPtsData(LoadPinPtsDataCallback loadPinPtsDataCallback, String key) {
        MethodCollector.i(26287);
        String onLoadPinPtsData = loadPinPtsDataCallback.onLoadPinPtsData(key);
        MethodCollector.o(26287);
        return onLoadPinPtsData;
    }

    public static void SwigDirector_LogCallbackWrapper_onLog(LogCallbackWrapper logCallbackWrapper, String message) {
        MethodCollector.i(26272);
        logCallbackWrapper.onLog(message);
        MethodCollector.o(26272);
    }

    public static void SwigDirector_LogWithLevelCallbackWrapper_onLog(LogWithLevelCallbackWrapper logWithLevelCallbackWrapper, int level, String message) {
        MethodCollector.i(26273);
        logWithLevelCallbackWrapper.onLog(level, message);
        MethodCollector.o(26273);
    }

    public static void SwigDirector_MattingDoneCallback_onMattingDone(MattingDoneCallback mattingDoneCallback, float value) {
        MethodCollector.i(26282);
        mattingDoneCallback.onMattingDone(value);
        MethodCollector.o(26282);
    }

    public static void SwigDirector_MattingErrorCallBack_onMattingError(MattingErrorCallBack mattingErrorCallBack, int code, int extra, float value) {
        MethodCollector.i(26283);
        mattingErrorCallBack.onMattingError(code, extra, value);
        MethodCollector.o(26283);
    }

    public static void SwigDirector_MattingProgressCallback_onMattingProgress(MattingProgressCallback mattingProgressCallback, String name, float value, float secondValue, boolean flag) {
        MethodCollector.i(26281);
        mattingProgressCallback.onMattingProgress(name, value, secondValue, flag);
        MethodCollector.o(26281);
    }

    public static void SwigDirector_MattingStartCallBack_onMattingStart(MattingStartCallBack mattingStartCallBack) {
        MethodCollector.i(26280);
        mattingStartCallBack.onMattingStart();
        MethodCollector.o(26280);
    }

    public static void SwigDirector_MattingTaskChangeCallBack_onMattingTaskChange(MattingTaskChangeCallBack mattingTaskChangeCallBack, String name, boolean flag) {
        MethodCollector.i(26284);
        mattingTaskChangeCallBack.onMattingTaskChange(name, flag);
        MethodCollector.o(26284);
    }

    public static void SwigDirector_MuxerProgressCallbackWrapper_onProgress(MuxerProgressCallbackWrapper muxerProgressCallbackWrapper, double progress) {
        MethodCollector.i(26274);
        muxerProgressCallbackWrapper.onProgress(progress);
        MethodCollector.o(26274);
    }

    public static boolean SwigDirector_OnFrameAvailableCallbackWrapper_onFrameAvailable(OnFrameAvailableCallbackWrapper onFrameAvailableCallbackWrapper, long dataPtr, long bufferPtr, long firstValue, long secondValue, long thirdValue) {
        MethodCollector.i(26276);
        // dataPtr and bufferPtr are each mapped to null when zero, otherwise wrapped without
        // ownership. Both are only valid for the duration of the call, so the callback must copy
        // any bytes it wants to keep.
        boolean onFrameAvailable = onFrameAvailableCallbackWrapper.onFrameAvailable(dataPtr == 0 ? null : new SWIGTYPE_p_void(dataPtr, false), bufferPtr != 0 ? new SWIGTYPE_p_unsigned_char(bufferPtr, false) : null, firstValue, secondValue, thirdValue);
        MethodCollector.o(26276);
        return onFrameAvailable;
    }

    public static void SwigDirector_OnPinFailedCallback_OnPinFailed(OnPinFailedCallback onPinFailedCallback, int code, String message) {
        MethodCollector.i(26291);
        onPinFailedCallback.OnPinFailed(code, message);
        MethodCollector.o(26291);
    }

    public static void SwigDirector_OnPinSuccessCallback_OnPinSuccess(OnPinSuccessCallback onPinSuccessCallback, String name, String value) {
        MethodCollector.i(26290);
        onPinSuccessCallback.OnPinSuccess(name, value);
        MethodCollector.o(26290);
    }

    public static void SwigDirector_OnUpdatePinProgressCallback_onUpdatePinProgress(OnUpdatePinProgressCallback onUpdatePinProgressCallback, float progress) {
        MethodCollector.i(26289);
        onUpdatePinProgressCallback.onUpdatePinProgress(progress);
        MethodCollector.o(26289);
    }

    public static void SwigDirector_PlayerErrorCallBackWrapper_onError(PlayerErrorCallBackWrapper playerErrorCallBackWrapper, int code, long time, float value, String message) {
        MethodCollector.i(26266);
        playerErrorCallBackWrapper.onError(code, time, value, message);
        MethodCollector.o(26266);
    }

    public static void SwigDirector_PlayerFrameRenderedCallbackWrapper_onRendered(PlayerFrameRenderedCallbackWrapper playerFrameRenderedCallbackWrapper, long value, int index) {
        MethodCollector.i(26267);
        playerFrameRenderedCallbackWrapper.onRendered(value, index);
        MethodCollector.o(26267);
    }

    public static void SwigDirector_PlayerProgressCallbackWrapper_onProgress(PlayerProgressCallbackWrapper playerProgressCallbackWrapper, long progress, boolean flag) {
        MethodCollector.i(26263);
        playerProgressCallbackWrapper.onProgress(progress, flag);
        MethodCollector.o(26263);
    }

    public static void SwigDirector_PlayerStatusCallbackWrapper_onStatusChanged(PlayerStatusCallbackWrapper playerStatusCallbackWrapper, int status) {
        MethodCollector.i(26264);
        // Uses the same enum mapping as the track-type condition: a status code the Java enum does
        // not know throws here.
        playerStatusCallbackWrapper.onStatusChanged(PlayerStatus.swigToEnum(status));
        MethodCollector.o(26264);
    }

    public static void SwigDirector_PlayerVoidCallBackWrapper_onCallback(PlayerVoidCallBackWrapper playerVoidCallBackWrapper) {
        MethodCollector.i(26265);
        playerVoidCallBackWrapper.onCallback();
        MethodCollector.o(26265);
    }

    public static void SwigDirector_RefreshFinishedCallbackWrapper_onRefreshFinished(RefreshFinishedCallbackWrapper refreshFinishedCallbackWrapper, int value) {
        MethodCollector.i(26293);
        refreshFinishedCallbackWrapper.onRefreshFinished(value);
        MethodCollector.o(26293);
    }

    public static void SwigDirector_SavePinDataCallback_onSavePinData(SavePinDataCallback savePinDataCallback, String key, long dataPtr, String extra) {
        MethodCollector.i(26288);
        // The char vector proxy takes ownership of dataPtr, so native code must pass a newly
        // allocated vector that it will not free itself.
        savePinDataCallback.onSavePinData(key, new VectorOfChar(dataPtr, true), extra);
        MethodCollector.o(26288);
    }

    /**
     * The sentence vector is borrowed, not owned. Iterating it after the callback returns reads
     * memory that may be gone.
     */
    public static void SwigDirector_SpeechTrackingListener_onTrackingInfo(SpeechTrackingListener speechTrackingListener, long sentencesPtr) {
        MethodCollector.i(26255);
        speechTrackingListener.onTrackingInfo(new VectorOfTrackingSentenceWrapper(sentencesPtr, false));
        MethodCollector.o(26255);
    }

    /**
     * Both word proxies are borrowed and not null-checked, so a zero pointer comes through as a
     * proxy wrapping 0 rather than as null.
     */
    public static void SwigDirector_SpeechTrackingListener_onTrackingStop(SpeechTrackingListener speechTrackingListener, String text, long firstWordPtr, long secondWordPtr) {
        MethodCollector.i(26256);
        speechTrackingListener.onTrackingStop(text, new VETrackingWordWrapper(firstWordPtr, false), new VETrackingWordWrapper(secondWordPtr, false));
        MethodCollector.o(26256);
    }

    /**
     * The result proxy is borrowed and valid only during the callback.
     */
    public static void SwigDirector_SpeechTrackingResultListener_onTrackingResult(SpeechTrackingResultListener speechTrackingResultListener, long resultPtr) {
        MethodCollector.i(26257);
        speechTrackingResultListener.onTrackingResult(new VESpeechTrackingResultWrapper(resultPtr, false));
        MethodCollector.o(26257);
    }

    public static void SwigDirector_UndoRedoCallbackWrapper_onUpdate(UndoRedoCallbackWrapper undoRedoCallbackWrapper, boolean canUndo, boolean canRedo) {
        MethodCollector.i(26259);
        undoRedoCallbackWrapper.onUpdate(canUndo, canRedo);
        MethodCollector.o(26259);
    }

    public static void SwigDirector_VoiceActivityDetectionListener_onVoiceActivityDetection(VoiceActivityDetectionListener voiceActivityDetectionListener, float value) {
        MethodCollector.i(26254);
        voiceActivityDetectionListener.onVoiceActivityDetection(value);
        MethodCollector.o(26254);
    }

    /**
     * The accessors below read and write fields of the C++ struct behind cPtr. A getter that
     * returns long gives a raw address of nested data, which the Java proxy wraps.
     */
    public static final native String TailLeaderText_tail_leader_id_get(long cPtr, TailLeaderText tailLeaderText);

    public static final native void TailLeaderText_tail_leader_id_set(long cPtr, TailLeaderText tailLeaderText, String value);

    public static final native String TailLeaderText_text_get(long cPtr, TailLeaderText tailLeaderText);

    public static final native void TailLeaderText_text_set(long cPtr, TailLeaderText tailLeaderText, String value);

    public static final native long TailLeaderText_time_range_get(long cPtr, TailLeaderText tailLeaderText);

    /**
     * Setting the range copies from the AdapterTimeRange at rangePtr. Passing the proxy as well
     * keeps it reachable until the native copy is done.
     */
    public static final native void TailLeaderText_time_range_set(long cPtr, TailLeaderText tailLeaderText, long rangePtr, AdapterTimeRange adapterTimeRange);

    public static final native String TailLeader_segment_id_get(long cPtr, TailLeader tailLeader);

    public static final native void TailLeader_segment_id_set(long cPtr, TailLeader tailLeader, String value);

    public static final native String TailLeader_text_get(long cPtr, TailLeader tailLeader);

    public static final native void TailLeader_text_set(long cPtr, TailLeader tailLeader, String value);

    public static final native long TailLeader_time_range_get(long cPtr, TailLeader tailLeader);

    public static final native void TailLeader_time_range_set(long cPtr, TailLeader tailLeader, long rangePtr, AdapterTimeRange adapterTimeRange);

    public static final native int TextStickerInfo_align_type_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_align_type_set(long cPtr, TextStickerInfo textStickerInfo, int value);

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

    public static final native boolean TextStickerInfo_has_shadow_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_has_shadow_set(long cPtr, TextStickerInfo textStickerInfo, boolean value);

    public static final native boolean TextStickerInfo_has_underline_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_has_underline_set(long cPtr, TextStickerInfo textStickerInfo, boolean value);

    public static final native double TextStickerInfo_inner_padding_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_inner_padding_set(long cPtr, TextStickerInfo textStickerInfo, double value);

    public static final native int TextStickerInfo_italic_degree_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_italic_degree_set(long cPtr, TextStickerInfo textStickerInfo, int value);

    public static final native String TextStickerInfo_ktv_color_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_ktv_color_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    public static final native String TextStickerInfo_ktv_outline_color_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_ktv_outline_color_set(long cPtr, TextStickerInfo textStickerInfo, String value);

    public static final native String TextStickerInfo_ktv_shadow_color_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_ktv_shadow_color_set(long cPtr, TextStickerInfo textStickerInfo, String value);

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
     * Returns the address of the nested Point inside the sticker info, so it is only valid while
     * that TextStickerInfo is alive.
     */
    public static final native long TextStickerInfo_shadow_offset_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_shadow_offset_set(long cPtr, TextStickerInfo textStickerInfo, long offsetPtr, Point point);

    public static final native double TextStickerInfo_shadow_smoothing_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_shadow_smoothing_set(long cPtr, TextStickerInfo textStickerInfo, double value);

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

    public static final native int TextStickerInfo_type_setting_kind_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_type_setting_kind_set(long cPtr, TextStickerInfo textStickerInfo, int value);

    public static final native double TextStickerInfo_underline_offset_get(long cPtr, TextStickerInfo textStickerInfo);

    public static final native void TextStickerInfo_underline_offset_set(long cPtr, TextStickerInfo textStickerInfo, double value);
}
