/*
 * Declares the native calls for a beat material: AI beats, user beats and user-deleted AI beats as
 * bare longs, an AI-beats switch, gear and mode as int codes, a dirty-flag reset, a pointer upcast
 * and destruction.
 */
package com.mimenix.middlebridge.swig;

public class MaterialBeatModuleJNI {
    public static final native long MaterialBeat_SWIGSmartPtrUpcast(long j);

    public static final native long MaterialBeat_getAiBeats(long j, MaterialBeat materialBeat);

    public static final native boolean MaterialBeat_getEnableAiBeats(long j, MaterialBeat materialBeat);

    public static final native int MaterialBeat_getGear(long j, MaterialBeat materialBeat);

    public static final native int MaterialBeat_getMode(long j, MaterialBeat materialBeat);

    public static final native long MaterialBeat_getUserBeats(long j, MaterialBeat materialBeat);

    public static final native long MaterialBeat_getUserDeleteAiBeats(long j, MaterialBeat materialBeat);

    /**
     * Returns nothing; it acts only on the native object that j points to.
     */
    public static final native void MaterialBeat_resetIsDirty(long j, MaterialBeat materialBeat);

    /**
     * Called from MaterialBeat.delete only while ownsCPtr is still true.
     */
    public static final native void delete_MaterialBeat(long j);
}
