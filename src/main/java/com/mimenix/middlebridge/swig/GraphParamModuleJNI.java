/*
 * Declares the JNI calls behind GraphParam: the upcast, String resource id and resource name
 * accessors, a graph point parameter vector accessor, and allocation and release.
 */
package com.mimenix.middlebridge.swig;

public class GraphParamModuleJNI {
   public final static native long GraphParam_SWIGUpcast(long cPtr);
   public final static native String GraphParam_resource_id_get(long cPtr, GraphParam graphParam);
   public final static native void GraphParam_resource_id_set(long cPtr, GraphParam graphParam, String value);
   public final static native String GraphParam_resource_name_get(long cPtr, GraphParam graphParam);
   public final static native void GraphParam_resource_name_set(long cPtr, GraphParam graphParam, String value);
   public final static native long GraphParam_graph_point_params_get(long cPtr, GraphParam graphParam);
   /**
    * Setting the vector passes its native address and its VectorOfGraphPointParam wrapper. The
    * getter returns only an address.
    */
   public final static native void GraphParam_graph_point_params_set(long cPtr, GraphParam graphParam, long valueCPtr, VectorOfGraphPointParam vectorOfGraphPointParam);
   public final static native long new_GraphParam();
   public final static native void delete_GraphParam(long cPtr);
}
