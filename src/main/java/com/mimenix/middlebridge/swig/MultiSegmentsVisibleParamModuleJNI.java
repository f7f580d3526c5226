/*
 * Native entry points for MultiSegmentsVisibleParam: create, delete, upcast, the visible boolean,
 * and seg_ids, a VectorOfString handled by its native address.
 */
package com.mimenix.middlebridge.swig;

public class MultiSegmentsVisibleParamModuleJNI {
    public static final native long MultiSegmentsVisibleParam_seg_ids_get(long j, MultiSegmentsVisibleParam multiSegmentsVisibleParam);

    /**
     * The setter takes the vector's address and its VectorOfString proxy; the proxy argument keeps
     * that vector reachable while the native side reads it.
     */
    public static final native void MultiSegmentsVisibleParam_seg_ids_set(long j, MultiSegmentsVisibleParam multiSegmentsVisibleParam, long j2, VectorOfString vectorOfString);

    public static final native long MultiSegmentsVisibleParam_SWIGUpcast(long j);

    public static final native boolean MultiSegmentsVisibleParam_visible_get(long j, MultiSegmentsVisibleParam multiSegmentsVisibleParam);

    public static final native void MultiSegmentsVisibleParam_visible_set(long j, MultiSegmentsVisibleParam multiSegmentsVisibleParam, boolean z);

    public static final native void delete_MultiSegmentsVisibleParam(long j);

    public static final native long new_MultiSegmentsVisibleParam();
}
