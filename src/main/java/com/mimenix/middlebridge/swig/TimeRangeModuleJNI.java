/*
 * Native entry points for TimeRange: start and duration read as long values, release, and a
 * smart-pointer upcast to the base address.
 */
package com.mimenix.middlebridge.swig;

public class TimeRangeModuleJNI {
    public static final native long TimeRange_SWIGSmartPtrUpcast(long cPtr);

    public static final native long TimeRange_getDuration(long cPtr, TimeRange timeRange);

    public static final native long TimeRange_getStart(long cPtr, TimeRange timeRange);

    public static final native void delete_TimeRange(long cPtr);
}
