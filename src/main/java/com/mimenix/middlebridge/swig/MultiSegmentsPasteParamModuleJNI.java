/*
 * Native entry points for MultiSegmentsPasteParam; its only field, segments, is read as the native
 * address of a VectorOfSegmentPasteParam and written from an address plus its proxy.
 */
package com.mimenix.middlebridge.swig;

public class MultiSegmentsPasteParamModuleJNI {
    public static final native long MultiSegmentsPasteParam_segments_get(long j, MultiSegmentsPasteParam multiSegmentsPasteParam);

    public static final native void MultiSegmentsPasteParam_segments_set(long j, MultiSegmentsPasteParam multiSegmentsPasteParam, long j2, VectorOfSegmentPasteParam vectorOfSegmentPasteParam);

    public static final native long MultiSegmentsPasteParam_SWIGUpcast(long j);

    public static final native void delete_MultiSegmentsPasteParam(long j);

    public static final native long new_MultiSegmentsPasteParam();
}
