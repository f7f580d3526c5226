/*
 * Declares read-only natives for a transition material's category, effect, name, path, platform
 * and resource fields, plus its duration and overlap flag. It also declares the native free and
 * the base-pointer conversion.
 */
package com.mimenix.middlebridge.swig;

public class MaterialTransitionModuleJNI {
    public static final native String MaterialTransition_getCategoryId(long cPtr, MaterialTransition materialTransition);

    public static final native String MaterialTransition_getCategoryName(long cPtr, MaterialTransition materialTransition);

    /**
     * Duration comes back as a long; its unit is not fixed by this declaration.
     */
    public static final native long MaterialTransition_getDuration(long cPtr, MaterialTransition materialTransition);

    public static final native String MaterialTransition_getEffectId(long cPtr, MaterialTransition materialTransition);

    public static final native boolean MaterialTransition_getIsOverlap(long cPtr, MaterialTransition materialTransition);

    public static final native String MaterialTransition_getName(long cPtr, MaterialTransition materialTransition);

    public static final native String MaterialTransition_getPath(long cPtr, MaterialTransition materialTransition);

    public static final native String MaterialTransition_getPlatform(long cPtr, MaterialTransition materialTransition);

    public static final native String MaterialTransition_getResourceId(long cPtr, MaterialTransition materialTransition);

    /**
     * MaterialTransition.delete() calls this only while the wrapper owns the pointer.
     */
    public static final native void delete_MaterialTransition(long cPtr);

    public static final native long MaterialTransition_SWIGSmartPtrUpcast(long cPtr);
}
