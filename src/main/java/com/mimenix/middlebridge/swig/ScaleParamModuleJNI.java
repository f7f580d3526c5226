/*
 * Native bridge for ScaleParam: getters and setters for its x and y doubles, each taking the
 * address and its wrapper, plus upcast, allocation and deletion.
 */
package com.mimenix.middlebridge.swig;

public class ScaleParamModuleJNI {
    public static final native double ScaleParam_x_get(long cPtr, ScaleParam scaleParam);

    public static final native void ScaleParam_x_set(long cPtr, ScaleParam scaleParam, double value);

    public static final native double ScaleParam_y_get(long cPtr, ScaleParam scaleParam);

    public static final native void ScaleParam_y_set(long cPtr, ScaleParam scaleParam, double value);

    /**
     * Maps a ScaleParam address to its ActionParam base address for the superclass constructor.
     */
    public static final native long ScaleParam_SWIGUpcast(long cPtr);

    public static final native void delete_ScaleParam(long cPtr);

    public static final native long new_ScaleParam();
}
