/*
 * Native entry points for Flip: deletion, boolean getters for horizontal and vertical, and a
 * smart-pointer upcast.
 */
package com.mimenix.middlebridge.swig;

public class FlipModuleJNI {

    public final static native void delete_Flip(long jarg1);
    public final static native boolean Flip_getHorizontal(long jarg1, Flip jarg1_);
    public final static native boolean Flip_getVertical(long jarg1, Flip jarg1_);
    public final static native long Flip_SWIGSmartPtrUpcast(long jarg1);

  
}
