/*
 * Native entry points for ShadowPoint: reading X and Y as doubles, deletion, and a smart-pointer
 * upcast to the base address.
 */
package com.mimenix.middlebridge.swig;

public class ShadowPointModuleJNI {
    public static final native double ShadowPoint_getX(long cPtr, ShadowPoint self);

    public static final native double ShadowPoint_getY(long cPtr, ShadowPoint self);

    public static final native void delete_ShadowPoint(long cPtr);

    public static final native long ShadowPoint_SWIGSmartPtrUpcast(long cPtr);
}
