/*
 * Native accessors for the remove-mask struct, whose only field is a segment id string, plus its
 * create, delete and upcast calls.
 */
package com.mimenix.middlebridge.swig;

public class VideoRemoveMaskParamModuleJNI {
    public static final native long VideoRemoveMaskParam_SWIGUpcast(long cPtr);

    public static final native String VideoRemoveMaskParam_seg_id_get(long cPtr, VideoRemoveMaskParam self);

    public static final native void VideoRemoveMaskParam_seg_id_set(long cPtr, VideoRemoveMaskParam self, String value);

    public static final native void delete_VideoRemoveMaskParam(long cPtr);

    public static final native long new_VideoRemoveMaskParam();
}
