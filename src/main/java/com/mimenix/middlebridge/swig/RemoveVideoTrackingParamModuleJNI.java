/*
 * Declares native access to the video-tracking removal parameter: a String segment-id getter and
 * setter, plus constructor, destructor and the base upcast.
 */
package com.mimenix.middlebridge.swig;

public class RemoveVideoTrackingParamModuleJNI {
    public static final native long RemoveVideoTrackingParam_SWIGUpcast(long j);

    public static final native String RemoveVideoTrackingParam_seg_id_get(long j, RemoveVideoTrackingParam removeVideoTrackingParam);

    public static final native void RemoveVideoTrackingParam_seg_id_set(long j, RemoveVideoTrackingParam removeVideoTrackingParam, String str);

    public static final native void delete_RemoveVideoTrackingParam(long j);

    public static final native long new_RemoveVideoTrackingParam();
}
