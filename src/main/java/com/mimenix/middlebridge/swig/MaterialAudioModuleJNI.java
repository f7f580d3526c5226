/*
 * Declares the native calls behind MaterialAudio: a pointer upcast, a destructor and fifteen
 * getters, each keyed by the raw pointer with the Java wrapper passed alongside so it stays
 * reachable during the call. Most getters return Strings for ids, names and paths, while duration
 * and wave points return longs and check flag and source platform return ints.
 */
package com.mimenix.middlebridge.swig;

public class MaterialAudioModuleJNI {
    public static final native long MaterialAudio_SWIGSmartPtrUpcast(long j);

    public static final native String MaterialAudio_getCategoryId(long j, MaterialAudio materialAudio);

    public static final native String MaterialAudio_getCategoryName(long j, MaterialAudio materialAudio);

    /**
     * The check flag comes back as a plain int; its meaning is defined on the native side, not
     * here.
     */
    public static final native int MaterialAudio_getCheckFlag(long j, MaterialAudio materialAudio);

    public static final native long MaterialAudio_getDuration(long j, MaterialAudio materialAudio);

    public static final native String MaterialAudio_getEffectId(long j, MaterialAudio materialAudio);

    public static final native String MaterialAudio_getFormulaId(long j, MaterialAudio materialAudio);

    public static final native String MaterialAudio_getIntensifiesPath(long j, MaterialAudio materialAudio);

    public static final native String MaterialAudio_getMusicId(long j, MaterialAudio materialAudio);

    public static final native String MaterialAudio_getName(long j, MaterialAudio materialAudio);

    public static final native String MaterialAudio_getPath(long j, MaterialAudio materialAudio);

    /**
     * Source platform is likewise an int code with no Java enum mapping in this class.
     */
    public static final native int MaterialAudio_getSourcePlatform(long j, MaterialAudio materialAudio);

    public static final native String MaterialAudio_getTextId(long j, MaterialAudio materialAudio);

    public static final native String MaterialAudio_getToneType(long j, MaterialAudio materialAudio);

    public static final native String MaterialAudio_getVideoId(long j, MaterialAudio materialAudio);

    /**
     * Returns a bare long with no Java wrapper built around it here, so the caller decides how to
     * use the value.
     */
    public static final native long MaterialAudio_getWavePoints(long j, MaterialAudio materialAudio);

    /**
     * Reached from MaterialAudio.delete only when the wrapper owns the pointer.
     */
    public static final native void delete_MaterialAudio(long j);
}
