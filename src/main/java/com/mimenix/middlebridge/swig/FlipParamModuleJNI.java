/*
 * Native entry points for FlipParam: creation, deletion, the upcast to ActionParam, and boolean
 * get and set pairs for horizontal and vertical.
 */
package com.mimenix.middlebridge.swig;

public class FlipParamModuleJNI {

    public final static native long new_FlipParam();
    public final static native boolean FlipParam_horizontal_get(long jarg1, FlipParam jarg1_);
    public final static native void FlipParam_horizontal_set(long jarg1, FlipParam jarg1_, boolean jarg2);
    public final static native boolean FlipParam_vertical_get(long jarg1, FlipParam jarg1_);
    public final static native void FlipParam_vertical_set(long jarg1, FlipParam jarg1_, boolean jarg2);
    public final static native void delete_FlipParam(long jarg1);
    public final static native long FlipParam_SWIGUpcast(long jarg1);

  
}
