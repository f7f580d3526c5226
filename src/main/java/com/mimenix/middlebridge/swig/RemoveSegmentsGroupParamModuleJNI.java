/*
 * Declares native access to the segment-group removal parameter, whose segment ids are a string
 * vector exchanged by address, plus constructor, destructor and upcast.
 */
package com.mimenix.middlebridge.swig;

public class RemoveSegmentsGroupParamModuleJNI {
    public static final native long RemoveSegmentsGroupParam_SWIGUpcast(long j);

    public static final native long RemoveSegmentsGroupParam_seg_ids_get(long j, RemoveSegmentsGroupParam removeSegmentsGroupParam);

    /**
     * The setter needs both the vector's raw address in j2 and its VectorOfString wrapper.
     */
    public static final native void RemoveSegmentsGroupParam_seg_ids_set(long j, RemoveSegmentsGroupParam removeSegmentsGroupParam, long j2, VectorOfString vectorOfString);

    public static final native void delete_RemoveSegmentsGroupParam(long j);

    public static final native long new_RemoveSegmentsGroupParam();
}
