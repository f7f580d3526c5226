/*
 * Declares the JNI calls for Graph: getters for graph points, resource id and resource name, a
 * dirty-state reset, the smart-pointer upcast to Node, and the native free.
 */
package com.mimenix.middlebridge.swig;

public class GraphModuleJNI {
   public final static native long Graph_getGraphPoints(long cPtr, Graph graph);
   public final static native String Graph_getResourceId(long cPtr, Graph graph);
   public final static native String Graph_getResourceName(long cPtr, Graph graph);
   public final static native long Graph_SWIGSmartPtrUpcast(long cPtr);
   public final static native void Graph_resetIsDirty(long cPtr, Graph graph);
   public final static native void delete_Graph(long cPtr);
}
