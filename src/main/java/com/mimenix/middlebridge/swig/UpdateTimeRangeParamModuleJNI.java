/*
 * JNI methods for UpdateTimeRangeParam. They expose clip time, clip type, record and seg_id, each
 * read or written through the raw address.
 */
package com.mimenix.middlebridge.swig;

public class UpdateTimeRangeParamModuleJNI {
    public static final native long UpdateTimeRangeParam_SWIGUpcast(long cPtr);

    /**
     * clip_time crosses as a Java long in both directions.
     */
    public static final native long UpdateTimeRangeParam_clip_time_get(long cPtr, UpdateTimeRangeParam updateTimeRangeParam);

    public static final native void UpdateTimeRangeParam_clip_time_set(long cPtr, UpdateTimeRangeParam updateTimeRangeParam, long value);

    /**
     * clip_type is a plain int here, with no Java enum in between.
     */
    public static final native int UpdateTimeRangeParam_clip_type_get(long cPtr, UpdateTimeRangeParam updateTimeRangeParam);

    public static final native void UpdateTimeRangeParam_clip_type_set(long cPtr, UpdateTimeRangeParam updateTimeRangeParam, int value);

    /**
     * record is a boolean flag read and written directly.
     */
    public static final native boolean UpdateTimeRangeParam_record_get(long cPtr, UpdateTimeRangeParam updateTimeRangeParam);

    public static final native void UpdateTimeRangeParam_record_set(long cPtr, UpdateTimeRangeParam updateTimeRangeParam, boolean value);

    public static final native String UpdateTimeRangeParam_seg_id_get(long cPtr, UpdateTimeRangeParam updateTimeRangeParam);

    public static final native void UpdateTimeRangeParam_seg_id_set(long cPtr, UpdateTimeRangeParam updateTimeRangeParam, String value);

    public static final native void delete_UpdateTimeRangeParam(long cPtr);

    public static final native long new_UpdateTimeRangeParam();
}
