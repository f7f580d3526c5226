/*
 * Native entry points for FigureSlim: deletion, a smart-pointer upcast, and double getters for
 * height, intensity, rotation, width, x and y. No setters are declared, so through this class
 * these values are only ever read.
 */
package com.mimenix.middlebridge.swig;

public class FigureSlimModuleJNI {

    public final static native void delete_FigureSlim(long jarg1);
    public final static native double FigureSlim_getHeight(long jarg1, FigureSlim jarg1_);
    public final static native double FigureSlim_getIntensity(long jarg1, FigureSlim jarg1_);
    public final static native double FigureSlim_getRotation(long jarg1, FigureSlim jarg1_);
    public final static native double FigureSlim_getWidth(long jarg1, FigureSlim jarg1_);
    public final static native double FigureSlim_getX(long jarg1, FigureSlim jarg1_);
    public final static native double FigureSlim_getY(long jarg1, FigureSlim jarg1_);
    public final static native long FigureSlim_SWIGSmartPtrUpcast(long jarg1);

  
}
