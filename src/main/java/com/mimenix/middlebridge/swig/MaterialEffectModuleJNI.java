/*
 * Declares the native calls behind MaterialEffect: a pointer upcast used by its constructor, a
 * destructor used by its delete, a dirty-flag reset and fourteen getters. Each call takes the raw
 * pointer plus the Java wrapper, which keeps the wrapper reachable while native code runs. Most
 * getters return Strings; skin-tone correction is a boolean, source platform and sub type are
 * ints, the value is a double, and adjust params and time range are bare longs.
 */
package com.mimenix.middlebridge.swig;

public class MaterialEffectModuleJNI {
    /**
     * MaterialEffect passes its raw pointer here and hands the result to Material's constructor.
     */
    public static final native long MaterialEffect_SWIGSmartPtrUpcast(long j);

    /**
     * Returns a bare long with no Java wrapper built around it here.
     */
    public static final native long MaterialEffect_getAdjustParams(long j, MaterialEffect materialEffect);

    public static final native String MaterialEffect_getCategoryId(long j, MaterialEffect materialEffect);

    public static final native String MaterialEffect_getCategoryName(long j, MaterialEffect materialEffect);

    public static final native String MaterialEffect_getEffectId(long j, MaterialEffect materialEffect);

    public static final native boolean MaterialEffect_getEnableSkinToneCorrection(long j, MaterialEffect materialEffect);

    public static final native String MaterialEffect_getFormulaId(long j, MaterialEffect materialEffect);

    public static final native String MaterialEffect_getName(long j, MaterialEffect materialEffect);

    public static final native String MaterialEffect_getPath(long j, MaterialEffect materialEffect);

    public static final native String MaterialEffect_getPlatform(long j, MaterialEffect materialEffect);

    public static final native String MaterialEffect_getResourceId(long j, MaterialEffect materialEffect);

    /**
     * Source platform and sub type come back as int codes defined on the native side.
     */
    public static final native int MaterialEffect_getSourcePlatform(long j, MaterialEffect materialEffect);

    public static final native int MaterialEffect_getSubType(long j, MaterialEffect materialEffect);

    /**
     * Like adjust params, the time range is returned as a raw long that this class does not wrap.
     */
    public static final native long MaterialEffect_getTimeRange(long j, MaterialEffect materialEffect);

    public static final native double MaterialEffect_getValue(long j, MaterialEffect materialEffect);

    public static final native String MaterialEffect_getVersion(long j, MaterialEffect materialEffect);

    public static final native void MaterialEffect_resetIsDirty(long j, MaterialEffect materialEffect);

    /**
     * Called from MaterialEffect.delete only while ownsCPtr is still true.
     */
    public static final native void delete_MaterialEffect(long j);
}
