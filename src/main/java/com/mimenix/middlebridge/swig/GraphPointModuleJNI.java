/*
 * Declares the JNI calls for GraphPoint: an int type, a point address, a dirty-state reset, the
 * smart-pointer upcast to Node, and the native free.
 */
package com.mimenix.middlebridge.swig;

public class GraphPointModuleJNI {
   public final static native int GraphPoint_getType(long cPtr, GraphPoint graphPoint);
   public final static native long GraphPoint_getPoint(long cPtr, GraphPoint graphPoint);
   public final static native long GraphPoint_SWIGSmartPtrUpcast(long cPtr);
   public final static native void GraphPoint_resetIsDirty(long cPtr, GraphPoint graphPoint);
   public final static native void delete_GraphPoint(long cPtr);
}
