/*
 * Declares the native calls for an audio-fade material: fade-in and fade-out durations as longs, a
 * fade type as an int code, a pointer upcast and destruction.
 */
package com.mimenix.middlebridge.swig;

public class MaterialAudioFadeModuleJNI {
    public static final native long MaterialAudioFade_SWIGSmartPtrUpcast(long j);

    public static final native long MaterialAudioFade_getFadeInDuration(long j, MaterialAudioFade materialAudioFade);

    public static final native long MaterialAudioFade_getFadeOutDuration(long j, MaterialAudioFade materialAudioFade);

    public static final native int MaterialAudioFade_getFadeType(long j, MaterialAudioFade materialAudioFade);

    public static final native void delete_MaterialAudioFade(long j);
}
