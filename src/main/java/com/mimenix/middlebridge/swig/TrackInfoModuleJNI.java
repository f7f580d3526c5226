/*
 * Native entry points for TrackInfo: the template id as a string, transfer paths and tutorial info
 * as native addresses, a reset of its dirty state, release, and upcast.
 */
package com.mimenix.middlebridge.swig;

public class TrackInfoModuleJNI {
    public static final native long TrackInfo_SWIGSmartPtrUpcast(long cPtr);

    public static final native void delete_TrackInfo(long cPtr);

    public static final native String TrackInfo_getTemplateId(long cPtr, TrackInfo trackInfo);

    public static final native long TrackInfo_getTransferPaths(long cPtr, TrackInfo trackInfo);

    public static final native long TrackInfo_getTutorialInfo(long cPtr, TrackInfo trackInfo);

    public static final native void TrackInfo_resetIsDirty(long cPtr, TrackInfo trackInfo);
}
