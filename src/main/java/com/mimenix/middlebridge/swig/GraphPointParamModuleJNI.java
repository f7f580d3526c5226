/*
 * Declares the JNI calls behind GraphPointParam: the upcast, an int type accessor pair, a
 * PointParam accessor pair passed by native address, and allocation and release.
 */
package com.mimenix.middlebridge.swig;

public class GraphPointParamModuleJNI {
   public final static native long GraphPointParam_SWIGUpcast(long cPtr);
   public final static native int GraphPointParam_type_get(long cPtr, GraphPointParam graphPointParam);
   public final static native void GraphPointParam_type_set(long cPtr, GraphPointParam graphPointParam, int value);
   public final static native long GraphPointParam_point_param_get(long cPtr, GraphPointParam graphPointParam);
   public final static native void GraphPointParam_point_param_set(long cPtr, GraphPointParam graphPointParam, long valueCPtr, PointParam pointParam);
   /**
    * The caller owns the returned address until it is passed to delete_GraphPointParam.
    */
   public final static native long new_GraphPointParam();
   public final static native void delete_GraphPointParam(long cPtr);
}
