/*
 * Declares the native calls for an audio-effect material: five String getters (category id and
 * name, name, path, resource id), a pointer upcast and destruction.
 */
package com.mimenix.middlebridge.swig;

public class MaterialAudioEffectModuleJNI {
    public static final native long MaterialAudioEffect_SWIGSmartPtrUpcast(long j);

    /**
     * Each getter takes the raw pointer plus its Java wrapper; because the wrapper is an argument
     * of the native call it stays reachable, so its finalize cannot free the pointer while the
     * call runs.
     */
    public static final native String MaterialAudioEffect_getCategoryId(long j, MaterialAudioEffect materialAudioEffect);

    public static final native String MaterialAudioEffect_getCategoryName(long j, MaterialAudioEffect materialAudioEffect);

    public static final native String MaterialAudioEffect_getName(long j, MaterialAudioEffect materialAudioEffect);

    public static final native String MaterialAudioEffect_getPath(long j, MaterialAudioEffect materialAudioEffect);

    public static final native String MaterialAudioEffect_getResourceId(long j, MaterialAudioEffect materialAudioEffect);

    public static final native void delete_MaterialAudioEffect(long j);
}
