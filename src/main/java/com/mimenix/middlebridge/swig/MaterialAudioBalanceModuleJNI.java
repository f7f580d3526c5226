/*
 * Declares the native calls for an audio-balance material: three loudness readings returned as
 * doubles, a boolean balance switch, a pointer upcast and destruction, each getter taking the raw
 * pointer and its Java wrapper.
 */
package com.mimenix.middlebridge.swig;

public class MaterialAudioBalanceModuleJNI {
    public static final native long MaterialAudioBalance_SWIGSmartPtrUpcast(long j);

    public static final native double MaterialAudioBalance_getAverageLoudness(long j, MaterialAudioBalance materialAudioBalance);

    public static final native boolean MaterialAudioBalance_getEnableBalance(long j, MaterialAudioBalance materialAudioBalance);

    public static final native double MaterialAudioBalance_getPeakLoudness(long j, MaterialAudioBalance materialAudioBalance);

    public static final native double MaterialAudioBalance_getTargetLoudness(long j, MaterialAudioBalance materialAudioBalance);

    /**
     * Called from MaterialAudioBalance.delete only while that object still owns the pointer, and
     * at most once per object because ownsCPtr is cleared just before.
     */
    public static final native void delete_MaterialAudioBalance(long j);
}
