/*
 * Native entry points for TransformParam: get and set for the double fields x and y, plus create,
 * release and upcast. The accessors take both the raw address and the Java wrapper.
 */
package com.mimenix.middlebridge.swig;

public class TransformParamModuleJNI {
    public static final native void TransformParam_x_set(long cPtr, TransformParam transformParam, double value);

    public static final native void TransformParam_y_set(long cPtr, TransformParam transformParam, double value);

    public static final native long TransformParam_SWIGUpcast(long cPtr);

    public static final native void delete_TransformParam(long cPtr);

    public static final native double TransformParam_x_get(long cPtr, TransformParam transformParam);

    public static final native double TransformParam_y_get(long cPtr, TransformParam transformParam);

    public static final native long new_TransformParam();
}
