/*
 * Native functions for UserDeleteAiBeats. They cover upcast, beat and melody lookups, and
 * deletion.
 */
package com.mimenix.middlebridge.swig;

public class UserDeleteAiBeatsModuleJNI {
    /**
     * Smart-pointer form of upcast, unlike the plain upcast used by the ActionParam types.
     */
    public static final native long UserDeleteAiBeats_SWIGSmartPtrUpcast(long cPtr);

    /**
     * Each getter returns a native address as a long, not a Java object.
     */
    public static final native long UserDeleteAiBeats_getBeat0(long cPtr, UserDeleteAiBeats userDeleteAiBeats);

    public static final native long UserDeleteAiBeats_getBeat1(long cPtr, UserDeleteAiBeats userDeleteAiBeats);

    public static final native long UserDeleteAiBeats_getMelody0(long cPtr, UserDeleteAiBeats userDeleteAiBeats);

    public static final native void delete_UserDeleteAiBeats(long cPtr);
}
