/*
 * Declares the native entry points for an animations material: a pointer upcast, an animations
 * getter returned as a bare long, a dirty-flag reset and destruction, each keyed by the raw native
 * pointer.
 */
package com.mimenix.middlebridge.swig;

public class MaterialAnimationsModuleJNI {
    public static final native long MaterialAnimations_SWIGSmartPtrUpcast(long j);

    public static final native long MaterialAnimations_getAnimations(long j, MaterialAnimations materialAnimations);

    public static final native void MaterialAnimations_resetIsDirty(long j, MaterialAnimations materialAnimations);

    public static final native void delete_MaterialAnimations(long j);
}
