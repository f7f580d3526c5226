/*
 * Declares the native calls for a chroma material: color and path as Strings, intensity and shadow
 * as doubles, a pointer upcast and destruction.
 */
package com.mimenix.middlebridge.swig;

public class MaterialChromaModuleJNI {
    public static final native long MaterialChroma_SWIGSmartPtrUpcast(long j);

    public static final native String MaterialChroma_getColor(long j, MaterialChroma materialChroma);

    public static final native double MaterialChroma_getIntensityValue(long j, MaterialChroma materialChroma);

    public static final native String MaterialChroma_getPath(long j, MaterialChroma materialChroma);

    public static final native double MaterialChroma_getShadowValue(long j, MaterialChroma materialChroma);

    public static final native void delete_MaterialChroma(long j);
}
