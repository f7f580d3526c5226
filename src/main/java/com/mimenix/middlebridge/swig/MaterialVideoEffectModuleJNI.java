/*
 * Declares natives that read a video effect's identifiers, category, path, platform, version and
 * render data. It also declares calls to reset its dirty state, free it and convert its pointer
 * for the base class, and each call takes the raw pointer and its MaterialVideoEffect wrapper.
 */
package com.mimenix.middlebridge.swig;

public class MaterialVideoEffectModuleJNI {
    /**
     * Adjust params come back as a bare long, not a Java object, and any wrapping is left to the
     * caller.
     */
    public static final native long MaterialVideoEffect_getAdjustParams(long cPtr, MaterialVideoEffect materialVideoEffect);

    public static final native int MaterialVideoEffect_getApplyTargetType(long cPtr, MaterialVideoEffect materialVideoEffect);

    /**
     * Apply time range and getTimeRange are separate calls, both returning a bare long.
     */
    public static final native long MaterialVideoEffect_getApplyTimeRange(long cPtr, MaterialVideoEffect materialVideoEffect);

    public static final native String MaterialVideoEffect_getCategoryId(long cPtr, MaterialVideoEffect materialVideoEffect);

    public static final native String MaterialVideoEffect_getCategoryName(long cPtr, MaterialVideoEffect materialVideoEffect);

    public static final native String MaterialVideoEffect_getEffectId(long cPtr, MaterialVideoEffect materialVideoEffect);

    public static final native String MaterialVideoEffect_getFormulaId(long cPtr, MaterialVideoEffect materialVideoEffect);

    public static final native String MaterialVideoEffect_getName(long cPtr, MaterialVideoEffect materialVideoEffect);

    public static final native String MaterialVideoEffect_getPath(long cPtr, MaterialVideoEffect materialVideoEffect);

    public static final native String MaterialVideoEffect_getPlatform(long cPtr, MaterialVideoEffect materialVideoEffect);

    public static final native int MaterialVideoEffect_getRenderIndex(long cPtr, MaterialVideoEffect materialVideoEffect);

    public static final native String MaterialVideoEffect_getResourceId(long cPtr, MaterialVideoEffect materialVideoEffect);

    public static final native int MaterialVideoEffect_getSourcePlatform(long cPtr, MaterialVideoEffect materialVideoEffect);

    public static final native long MaterialVideoEffect_getTimeRange(long cPtr, MaterialVideoEffect materialVideoEffect);

    /**
     * Returns a double; no range is enforced at this layer.
     */
    public static final native double MaterialVideoEffect_getValue(long cPtr, MaterialVideoEffect materialVideoEffect);

    /**
     * Version is a string, unlike the int source platform.
     */
    public static final native String MaterialVideoEffect_getVersion(long cPtr, MaterialVideoEffect materialVideoEffect);

    /**
     * Returns nothing; call it only on a pointer that delete_MaterialVideoEffect has not yet
     * freed.
     */
    public static final native void MaterialVideoEffect_resetIsDirty(long cPtr, MaterialVideoEffect materialVideoEffect);

    public static final native void delete_MaterialVideoEffect(long cPtr);

    public static final native long MaterialVideoEffect_SWIGSmartPtrUpcast(long cPtr);
}
