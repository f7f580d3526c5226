/*
 * Java handle over a native GraphPoint node, built only from an existing address plus an ownership
 * flag.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GraphPoint extends Node {
   /**
    * Node is always given true for the upcast pointer, so this field alone decides whether
    * delete() frees this level's pointer.
    */
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   protected GraphPoint(long cPtr, boolean cMemoryOwn) {
      super(GraphPointModuleJNI.GraphPoint_SWIGSmartPtrUpcast(cPtr), true);
      MethodCollector.i(26092);
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      MethodCollector.o(26092);
   }

   protected static long getCPtr(GraphPoint graphPoint) {
      // A null handle yields address 0.
      return graphPoint == null ? 0L : graphPoint.swigCPtr;
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26094);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               GraphPointModuleJNI.delete_GraphPoint(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(26094);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26093);
      this.delete();
      MethodCollector.o(26093);
   }
}
