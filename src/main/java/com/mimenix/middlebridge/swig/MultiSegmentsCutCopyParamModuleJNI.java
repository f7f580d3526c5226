/*
 * Native entry points for MultiSegmentsCutCopyParam: create, delete, upcast, the is_copy_action
 * boolean and the segments vector.
 */
package com.mimenix.middlebridge.swig;

public class MultiSegmentsCutCopyParamModuleJNI {
    public static final native boolean MultiSegmentsCutCopyParam_is_copy_action_get(long j, MultiSegmentsCutCopyParam multiSegmentsCutCopyParam);

    public static final native void MultiSegmentsCutCopyParam_is_copy_action_set(long j, MultiSegmentsCutCopyParam multiSegmentsCutCopyParam, boolean z);

    /**
     * segments_get returns the native address of a VectorOfSegmentCutCopyParam; the setter takes
     * that address with its proxy, which keeps the proxy reachable during the native call.
     */
    public static final native long MultiSegmentsCutCopyParam_segments_get(long j, MultiSegmentsCutCopyParam multiSegmentsCutCopyParam);

    public static final native void MultiSegmentsCutCopyParam_segments_set(long j, MultiSegmentsCutCopyParam multiSegmentsCutCopyParam, long j2, VectorOfSegmentCutCopyParam vectorOfSegmentCutCopyParam);

    public static final native long MultiSegmentsCutCopyParam_SWIGUpcast(long j);

    public static final native void delete_MultiSegmentsCutCopyParam(long j);

    public static final native long new_MultiSegmentsCutCopyParam();
}
