/*
 * Declares read-only natives for a video material: its media paths, identifiers, category,
 * dimensions, duration and audio flag. It also declares the native free and the pointer conversion
 * that MaterialVideo's constructor uses.
 */
package com.mimenix.middlebridge.swig;

public class MaterialVideoModuleJNI {
    public static final native String MaterialVideo_getCartoonPath(long cPtr, MaterialVideo materialVideo);

    public static final native String MaterialVideo_getCategoryId(long cPtr, MaterialVideo materialVideo);

    public static final native String MaterialVideo_getCategoryName(long cPtr, MaterialVideo materialVideo);

    public static final native int MaterialVideo_getCheckFlag(long cPtr, MaterialVideo materialVideo);

    /**
     * Duration is a long, the same type as the transition duration getter; its unit is not fixed
     * here.
     */
    public static final native long MaterialVideo_getDuration(long cPtr, MaterialVideo materialVideo);

    public static final native int MaterialVideo_getExtraTypeOption(long cPtr, MaterialVideo materialVideo);

    public static final native String MaterialVideo_getFormulaId(long cPtr, MaterialVideo materialVideo);

    public static final native String MaterialVideo_getGameplayPath(long cPtr, MaterialVideo materialVideo);

    public static final native boolean MaterialVideo_getHasAudio(long cPtr, MaterialVideo materialVideo);

    /**
     * Height and getWidth are read as separate ints, so a full size needs two native calls.
     */
    public static final native int MaterialVideo_getHeight(long cPtr, MaterialVideo materialVideo);

    /**
     * Each of the path getters (cartoon, gameplay, intensifies, reverse) returns its own string,
     * and none is derived from getPath here.
     */
    public static final native String MaterialVideo_getIntensifiesAudioPath(long cPtr, MaterialVideo materialVideo);

    public static final native String MaterialVideo_getIntensifiesPath(long cPtr, MaterialVideo materialVideo);

    public static final native String MaterialVideo_getMaterialId(long cPtr, MaterialVideo materialVideo);

    public static final native String MaterialVideo_getMaterialName(long cPtr, MaterialVideo materialVideo);

    public static final native String MaterialVideo_getMaterialUrl(long cPtr, MaterialVideo materialVideo);

    public static final native String MaterialVideo_getPath(long cPtr, MaterialVideo materialVideo);

    public static final native String MaterialVideo_getReverseIntensifiesPath(long cPtr, MaterialVideo materialVideo);

    public static final native String MaterialVideo_getReversePath(long cPtr, MaterialVideo materialVideo);

    /**
     * Source platform is an int, and this class has no string platform getter.
     */
    public static final native int MaterialVideo_getSourcePlatform(long cPtr, MaterialVideo materialVideo);

    public static final native int MaterialVideo_getWidth(long cPtr, MaterialVideo materialVideo);

    /**
     * MaterialVideo.delete() calls this only while it owns the pointer, then zeroes the pointer.
     */
    public static final native void delete_MaterialVideo(long cPtr);

    public static final native long MaterialVideo_SWIGSmartPtrUpcast(long cPtr);
}
