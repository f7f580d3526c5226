package com.mimenix.middlebridge.swig;

/**
 * JNI entry points for the vega middlebridge swig wrapper classes. Each method is bound by name to
 * a native symbol, so renaming a method, changing its parameter types or reordering its parameters
 * breaks the link at call time with UnsatisfiedLinkError rather than at compile time. The native
 * library has to be loaded before any of these methods is first called.
 */
public class LVVEModuleJNI {

    /**
     * Convention used throughout: the leading long is the raw native address of the receiver, and
     * the following object is the Java wrapper that owns it. Passing the wrapper as well lets the
     * native side reach the Java object, and keeps the wrapper reachable for the length of the
     * call so it cannot be finalized and free the native memory halfway through.
     */
    public final static native boolean VETrackingSentenceWrapper_isLastSentence_get(long jarg1,
                VETrackingSentenceWrapper jarg1_);

    public final static native void VETrackingSentenceWrapper_isLastSentence_set(long jarg1,
            VETrackingSentenceWrapper jarg1_, boolean jarg2);

    public final static native void VETrackingSentenceWrapper_endTime_set(long jarg1,
            VETrackingSentenceWrapper jarg1_, float jarg2);

    /**
     * Returns a raw native address instead of a Java object. The caller wraps it, and the wrapper
     * has to be marked as not owning that memory, because it still belongs to the sentence.
     * Freeing it from Java would leave the sentence holding a dangling pointer.
     */
    public final static native long VETrackingSentenceWrapper_lastWord_get(long jarg1,
                VETrackingSentenceWrapper jarg1_);

    /**
     * The word is passed as an address plus its wrapper. The native side copies or references it,
     * so the Java wrapper has to stay alive at least until this call returns.
     */
    public final static native void VETrackingSentenceWrapper_lastWord_set(long jarg1,
            VETrackingSentenceWrapper jarg1_, long jarg2, VETrackingWordWrapper jarg2_);

    public final static native boolean VETrackingWordWrapper_isSentenceEnd_get(long jarg1,
                VETrackingWordWrapper jarg1_);

    public final static native void VETrackingWordWrapper_isSentenceEnd_set(long jarg1,
            VETrackingWordWrapper jarg1_, boolean jarg2);

    public final static native boolean VETrackingWordWrapper_hitFlag_get(long jarg1,
                VETrackingWordWrapper jarg1_);

    public final static native void VETrackingWordWrapper_hitFlag_set(long jarg1,
            VETrackingWordWrapper jarg1_, boolean jarg2);

    public final static native float VETrackingWordWrapper_time_get(long jarg1,
                VETrackingWordWrapper jarg1_);

    public final static native void VETrackingWordWrapper_time_set(long jarg1,
            VETrackingWordWrapper jarg1_, float jarg2);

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

    /**
     * A String crossing JNI is converted between Java UTF-16 and the native encoding on every get
     * and set. Calling this inside a tight loop pays that conversion each time.
     */
    public final static native String VETrackingWordWrapper_token_get(long jarg1,
                VETrackingWordWrapper jarg1_);

    /**
     * A null String may not be accepted here. Check what the native setter does before passing
     * null.
     */
    public final static native void VETrackingWordWrapper_token_set(long jarg1,
            VETrackingWordWrapper jarg1_, String jarg2);

    public final static native boolean VETrackingSentenceWrapper_isSentenceFinished_get(long jarg1,
                VETrackingSentenceWrapper jarg1_);

    public final static native void VETrackingSentenceWrapper_isSentenceFinished_set(long jarg1,
            VETrackingSentenceWrapper jarg1_, boolean jarg2);

    public final static native int VETrackingSentenceWrapper_row_get(long jarg1,
                VETrackingSentenceWrapper jarg1_);

    public final static native void VETrackingSentenceWrapper_row_set(long jarg1,
            VETrackingSentenceWrapper jarg1_, int jarg2);

    /**
     * frame is returned as a long holding a native pointer, not pixel data. It is only valid while
     * the native frame buffer behind it stays alive.
     */
    public final static native long VEVideoFrameInfo_frame_get(long jarg1, VEVideoFrameInfo jarg1_);

    public final static native void VEVideoFrameInfo_frame_set(long jarg1, VEVideoFrameInfo jarg1_,
            long jarg2);

    /**
     * Unsigned native integers such as width, height, duration, pts, frameSize and linesize are
     * widened to a Java long so that values above Integer.MAX_VALUE do not turn negative.
     */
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

    public final static native long VEVideoFrameInfo_frameSize_get(long jarg1,
                VEVideoFrameInfo jarg1_);

    public final static native void VEVideoFrameInfo_frameSize_set(long jarg1,
            VEVideoFrameInfo jarg1_, long jarg2);

    public final static native long VEVideoFrameInfo_linesize_get(long jarg1,
                VEVideoFrameInfo jarg1_);

    public final static native void VEVideoFrameInfo_linesize_set(long jarg1,
            VEVideoFrameInfo jarg1_, long jarg2);

    /**
     * format is a plain int code whose meaning is set on the native side. Validate any value
     * written through the setter against the codes the native code defines.
     */
    public final static native int VEVideoFrameInfo_format_get(long jarg1, VEVideoFrameInfo jarg1_);

    public final static native void VEVideoFrameInfo_format_set(long jarg1,
            VEVideoFrameInfo jarg1_, int jarg2);

    /**
     * VectorNodes and the other Vector classes below back a java.util.AbstractList style wrapper.
     * doGet, doSet, doRemove and doAdd take int indexes, and the Java wrapper has to range-check
     * them first, because an out-of-range index that reaches native code may not fail cleanly.
     */
    public final static native void VectorNodes_clear(long jarg1, VectorNodes jarg1_);

    /**
     * The SWIG_0 overload appends to the end of the vector. The SWIG_1 overload inserts at the
     * given index and shifts the later elements up by one.
     */
    public final static native void VectorNodes_doAdd__SWIG_0(long jarg1, VectorNodes jarg1_,
                long jarg2, ChangedNode jarg2_);

    public final static native void VectorNodes_doAdd__SWIG_1(long jarg1, VectorNodes jarg1_,
            int jarg2, long jarg3, ChangedNode jarg3_);

    /**
     * doRemove and doGet return the native address of the element, for the wrapper to turn into a
     * Java object. After doRemove the element no longer belongs to the vector, so whoever receives
     * it decides when it is freed.
     */
    public final static native long VectorNodes_doRemove(long jarg1, VectorNodes jarg1_, int jarg2);

    public final static native long VectorNodes_doGet(long jarg1, VectorNodes jarg1_, int jarg2);

    /**
     * doSet replaces the element at the index and returns the address of the previous element,
     * which is how List.set can return the old value.
     */
    public final static native long VectorNodes_doSet(long jarg1, VectorNodes jarg1_, int jarg2,
            long jarg3, ChangedNode jarg3_);

    /**
     * The size comes back as an int even though the native size type is wider, so a vector holding
     * more than Integer.MAX_VALUE elements cannot be reported correctly.
     */
    public final static native int VectorNodes_doSize(long jarg1, VectorNodes jarg1_);

    /**
     * Removes the half-open range from the first index up to but not including the second. For
     * example, 2 and 5 remove the elements at 2, 3 and 4. Equal bounds remove nothing.
     */
    public final static native void VectorNodes_doRemoveRange(long jarg1, VectorNodes jarg1_,
            int jarg2, int jarg3);

    /**
     * capacity and reserve use long because they map to the native size type. reserve only
     * allocates space ahead of time and never changes doSize, so it cannot shrink the vector.
     */
    public final static native long VectorNodes_capacity(long jarg1, VectorNodes jarg1_);

    public final static native void VectorNodes_reserve(long jarg1, VectorNodes jarg1_, long jarg2);

    public final static native boolean VectorNodes_isEmpty(long jarg1, VectorNodes jarg1_);

    public final static native String VEVoiceActivityDetectionConfigWrapper_modePath_get(long jarg1,
                VEVoiceActivityDetectionConfigWrapper jarg1_);

    public final static native void VEVoiceActivityDetectionConfigWrapper_modePath_set(long jarg1,
            VEVoiceActivityDetectionConfigWrapper jarg1_, String jarg2);

    public final static native int VEVoiceActivityDetectionConfigWrapper_sampleRate_get(long jarg1,
                VEVoiceActivityDetectionConfigWrapper jarg1_);

    public final static native void VEVoiceActivityDetectionConfigWrapper_sampleRate_set(long jarg1,
            VEVoiceActivityDetectionConfigWrapper jarg1_, int jarg2);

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
     * This vector binds only add, capacity and clear. Get, set, size and remove are not available
     * here, so it cannot be read back element by element through this class.
     */
    public final static native void VectorOfVideoInfo_doAdd__SWIG_0(long jarg1,
            VectorOfVideoInfo jarg1_, long jarg2, VideoInfo jarg2_);

    public final static native long VectorOfVideoInfo_capacity(long jarg1, VectorOfVideoInfo jarg1_);

    public final static native void VectorOfVideoInfo_clear(long jarg1, VectorOfVideoInfo jarg1_);

    /**
     * LvStabResult, Point, AudioInfo and the other element vectors follow the same contract as
     * VectorNodes: int indexes checked in Java, element addresses returned as long, and a
     * half-open range for doRemoveRange.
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
     * The element type is the wrapper VELoudnessDetectResultWrapper, while the vector name leaves
     * out the VE prefix. Use exactly the names written here, because the native symbols match
     * them.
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
     * Holds VETrackingWordWrapper elements. Adding a word copies it into the vector, so changing
     * the original wrapper afterwards has no effect on the stored copy.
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
     * Holds VETrackingSentenceWrapper elements. Each sentence carries its own lastWord, and a
     * copied sentence takes that field along with it.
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

}
