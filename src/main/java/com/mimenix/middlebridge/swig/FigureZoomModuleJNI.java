/*
 * Native entry points for FigureZoom: deletion, a smart-pointer upcast, and double getters for
 * intensity, radius, x and y. No setters are declared.
 */
package com.mimenix.middlebridge.swig;

public class FigureZoomModuleJNI {

    public final static native void delete_FigureZoom(long jarg1);
    public final static native double FigureZoom_getIntensity(long jarg1, FigureZoom jarg1_);
    public final static native double FigureZoom_getRadius(long jarg1, FigureZoom jarg1_);
    public final static native double FigureZoom_getX(long jarg1, FigureZoom jarg1_);
    public final static native double FigureZoom_getY(long jarg1, FigureZoom jarg1_);
    public final static native long FigureZoom_SWIGSmartPtrUpcast(long jarg1);

  
}
