/*
 * Native entry points for Track: int flag and type, segments as a native address, a reset of its
 * dirty state, release, and smart-pointer upcast.
 */
package com.mimenix.middlebridge.swig;

public class TrackModuleJNI {
    public static final native long Track_SWIGSmartPtrUpcast(long cPtr);

    public static final native void delete_Track(long cPtr);

    public static final native int Track_getFlag(long cPtr, Track track);

    public static final native long Track_getSegments(long cPtr, Track track);

    public static final native int Track_getType(long cPtr, Track track);

    public static final native void Track_resetIsDirty(long cPtr, Track track);
}
