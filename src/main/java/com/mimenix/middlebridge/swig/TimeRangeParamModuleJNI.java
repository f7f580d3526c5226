/*
 * Native entry points for TimeRangeParam: get and set for two long fields, start and duration,
 * plus create, release and upcast. Each call takes the raw address, and the accessors also take
 * the Java wrapper for it.
 */
package com.mimenix.middlebridge.swig;

public class TimeRangeParamModuleJNI {
    public static final native void TimeRangeParam_duration_set(long cPtr, TimeRangeParam timeRangeParam, long value);

    public static final native void TimeRangeParam_start_set(long cPtr, TimeRangeParam timeRangeParam, long value);

    public static final native long TimeRangeParam_SWIGUpcast(long cPtr);

    public static final native void delete_TimeRangeParam(long cPtr);

    public static final native long TimeRangeParam_duration_get(long cPtr, TimeRangeParam timeRangeParam);

    public static final native long TimeRangeParam_start_get(long cPtr, TimeRangeParam timeRangeParam);

    public static final native long new_TimeRangeParam();
}
