/*
 * Declares the native calls for a color-curves node: the four channel curves (red, green, blue,
 * luma) returned as bare longs, panel, path and resource id as Strings, a type as an int, a
 * dirty-flag reset, a pointer upcast and destruction. Every call is keyed by the raw pointer with
 * the Java wrapper alongside it.
 */
package com.mimenix.middlebridge.swig;

public class MaterialColorCurvesModuleJNI {
    public static final native long MaterialColorCurves_SWIGSmartPtrUpcast(long j);

    /**
     * The channel getters return a raw long, not a VectorOfColorCurvesPointParam, so no Java
     * object takes ownership of the result here.
     */
    public static final native long MaterialColorCurves_getBlue(long j, MaterialColorCurves materialColorCurves);

    public static final native long MaterialColorCurves_getGreen(long j, MaterialColorCurves materialColorCurves);

    public static final native long MaterialColorCurves_getLuma(long j, MaterialColorCurves materialColorCurves);

    public static final native String MaterialColorCurves_getPanel(long j, MaterialColorCurves materialColorCurves);

    public static final native String MaterialColorCurves_getPath(long j, MaterialColorCurves materialColorCurves);

    public static final native long MaterialColorCurves_getRed(long j, MaterialColorCurves materialColorCurves);

    public static final native String MaterialColorCurves_getResourceId(long j, MaterialColorCurves materialColorCurves);

    public static final native int MaterialColorCurves_getType(long j, MaterialColorCurves materialColorCurves);

    public static final native void MaterialColorCurves_resetIsDirty(long j, MaterialColorCurves materialColorCurves);

    /**
     * Invoked by MaterialColorCurves.delete only while it owns the pointer.
     */
    public static final native void delete_MaterialColorCurves(long j);
}
