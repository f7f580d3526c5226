/*
 * Native entry points for ExtraInfo: deletion, getTextToVideo and getTrackInfo returned as raw
 * pointers, resetIsDirty, and a smart-pointer upcast.
 */
package com.mimenix.middlebridge.swig;

public class ExtraInfoModuleJNI {

    public final static native void delete_ExtraInfo(long jarg1);
    public final static native long ExtraInfo_getTextToVideo(long jarg1, ExtraInfo jarg1_);
    public final static native long ExtraInfo_getTrackInfo(long jarg1, ExtraInfo jarg1_);
    public final static native void ExtraInfo_resetIsDirty(long jarg1, ExtraInfo jarg1_);
    public final static native long ExtraInfo_SWIGSmartPtrUpcast(long jarg1);

  
}
