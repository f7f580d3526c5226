/*
 * Native functions for the video-size reset parameter: creation, deletion, the upcast, and get/set
 * pairs for a segment id string and a size object.
 */
package com.mimenix.middlebridge.swig;

public class ResetVideoSizeParamsModuleJNI {

    public static final native long ResetVideoSizeParams_SWIGUpcast(long cPtr);

    public static final native String ResetVideoSizeParams_seg_id_get(long cPtr, ResetVideoSizeParams resetVideoSizeParams);

    public static final native void ResetVideoSizeParams_seg_id_set(long cPtr, ResetVideoSizeParams resetVideoSizeParams, String value);

    public static final native long ResetVideoSizeParams_size_get(long cPtr, ResetVideoSizeParams resetVideoSizeParams);

    /**
     * The size is passed as the raw SizeParam pointer together with its wrapper.
     */
    public static final native void ResetVideoSizeParams_size_set(long cPtr, ResetVideoSizeParams resetVideoSizeParams, long valuePtr, SizeParam sizeParam);

    public static final native void delete_ResetVideoSizeParams(long cPtr);

    public static final native long new_ResetVideoSizeParams();
}
