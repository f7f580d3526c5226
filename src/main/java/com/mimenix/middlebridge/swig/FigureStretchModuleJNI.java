/*
 * Native entry points for FigureStretch: deletion, a smart-pointer upcast, and double getters for
 * bottom, intensity and upper, with no setters.
 */
package com.mimenix.middlebridge.swig;

public class FigureStretchModuleJNI {

    public final static native void delete_FigureStretch(long jarg1);
    public final static native double FigureStretch_getBottom(long jarg1, FigureStretch jarg1_);
    public final static native double FigureStretch_getIntensity(long jarg1, FigureStretch jarg1_);
    public final static native double FigureStretch_getUpper(long jarg1, FigureStretch jarg1_);
    public final static native long FigureStretch_SWIGSmartPtrUpcast(long jarg1);

  
}
