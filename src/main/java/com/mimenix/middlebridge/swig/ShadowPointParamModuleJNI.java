/*
 * Native entry points for ShadowPointParam: create and delete, x and y setters and getters taking
 * doubles, and the upcast to the ActionParam base address used by its constructor.
 */
package com.mimenix.middlebridge.swig;

public class ShadowPointParamModuleJNI {


    public static final native double ShadowPointParam_x_get(long cPtr, ShadowPointParam self);

    public static final native void ShadowPointParam_y_set(long cPtr, ShadowPointParam self, double value);

    public static final native double ShadowPointParam_y_get(long cPtr, ShadowPointParam self);

    public static final native long new_ShadowPointParam();

    public static final native void delete_ShadowPointParam(long cPtr);

    public static final native void ShadowPointParam_x_set(long cPtr, ShadowPointParam self, double value);

    public static final native long ShadowPointParam_SWIGUpcast(long cPtr);
}
