/*
 * Native entry points for MultiSegmentMoveParam: creation, deletion, the upcast to ActionParam,
 * and a get/set pair for each field of the native object, all taking the native address and the
 * proxy holding it.
 */
package com.mimenix.middlebridge.swig;

public class MultiSegmentMoveParamModuleJNI {
    public static final native boolean MultiSegmentMoveParam_in_mouse_posistion_get(long j, MultiSegmentMoveParam multiSegmentMoveParam);

    public static final native void MultiSegmentMoveParam_in_mouse_posistion_set(long j, MultiSegmentMoveParam multiSegmentMoveParam, boolean z);

    /**
     * The long returned here is the address of the native track-type vector; the matching setter
     * takes that address together with its VectorOfLVVETrackType proxy, so the proxy stays
     * reachable while the native side reads it.
     */
    public static final native long MultiSegmentMoveParam_in_track_types_get(long j, MultiSegmentMoveParam multiSegmentMoveParam);

    public static final native void MultiSegmentMoveParam_in_track_types_set(long j, MultiSegmentMoveParam multiSegmentMoveParam, long j2, VectorOfLVVETrackType vectorOfLVVETrackType);

    /**
     * The track indices and the main video target index are plain ints, and nothing on the Java
     * side checks their range before they are passed to native code.
     */
    public static final native int MultiSegmentMoveParam_main_video_target_index_get(long j, MultiSegmentMoveParam multiSegmentMoveParam);

    public static final native void MultiSegmentMoveParam_main_video_target_index_set(long j, MultiSegmentMoveParam multiSegmentMoveParam, int i);

    public static final native boolean MultiSegmentMoveParam_need_insert_target_track_get(long j, MultiSegmentMoveParam multiSegmentMoveParam);

    public static final native void MultiSegmentMoveParam_need_insert_target_track_set(long j, MultiSegmentMoveParam multiSegmentMoveParam, boolean z);

    /**
     * segment_id crosses as a Java String, and the conversion to and from the native string
     * happens inside the native call.
     */
    public static final native String MultiSegmentMoveParam_segment_id_get(long j, MultiSegmentMoveParam multiSegmentMoveParam);

    public static final native void MultiSegmentMoveParam_segment_id_set(long j, MultiSegmentMoveParam multiSegmentMoveParam, String str);

    public static final native int MultiSegmentMoveParam_source_track_index_get(long j, MultiSegmentMoveParam multiSegmentMoveParam);

    public static final native void MultiSegmentMoveParam_source_track_index_set(long j, MultiSegmentMoveParam multiSegmentMoveParam, int i);

    public static final native long MultiSegmentMoveParam_SWIGUpcast(long j);

    /**
     * Unlike in_track_types_get, this long is a plain value rather than an address, since its
     * setter takes no proxy alongside it.
     */
    public static final native long MultiSegmentMoveParam_target_start_time_get(long j, MultiSegmentMoveParam multiSegmentMoveParam);

    public static final native void MultiSegmentMoveParam_target_start_time_set(long j, MultiSegmentMoveParam multiSegmentMoveParam, long j2);

    public static final native int MultiSegmentMoveParam_target_track_index_get(long j, MultiSegmentMoveParam multiSegmentMoveParam);

    public static final native void MultiSegmentMoveParam_target_track_index_set(long j, MultiSegmentMoveParam multiSegmentMoveParam, int i);

    public static final native int MultiSegmentMoveParam_track_type_get(long j, MultiSegmentMoveParam multiSegmentMoveParam);

    public static final native void MultiSegmentMoveParam_track_type_set(long j, MultiSegmentMoveParam multiSegmentMoveParam, int i);

    public static final native void delete_MultiSegmentMoveParam(long j);

    public static final native long new_MultiSegmentMoveParam();
}
