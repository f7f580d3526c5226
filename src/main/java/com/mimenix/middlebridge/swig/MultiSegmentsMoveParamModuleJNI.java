/*
 * Native entry points for MultiSegmentsMoveParam; its only field is segments, a vector of
 * MultiSegmentMoveParam that is read as a native address and set from an address plus its
 * VectorOfMultiSegmentMoveParam proxy.
 */
package com.mimenix.middlebridge.swig;

public class MultiSegmentsMoveParamModuleJNI {
    public static final native long MultiSegmentsMoveParam_segments_get(long j, MultiSegmentsMoveParam multiSegmentsMoveParam);

    public static final native void MultiSegmentsMoveParam_segments_set(long j, MultiSegmentsMoveParam multiSegmentsMoveParam, long j2, VectorOfMultiSegmentMoveParam vectorOfMultiSegmentMoveParam);

    public static final native long MultiSegmentsMoveParam_SWIGUpcast(long j);

    public static final native void delete_MultiSegmentsMoveParam(long j);

    public static final native long new_MultiSegmentsMoveParam();
}
