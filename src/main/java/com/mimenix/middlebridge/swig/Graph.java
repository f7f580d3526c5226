package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Handle for a native Graph node. It is built only through the protected constructor from a native
 * pointer.
 */
public class Graph extends Node {
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   protected Graph(long cPtr, boolean cMemoryOwn) {
      // Node always owns the upcast pointer; cMemoryOwn governs only this level's pointer.
      super(GraphModuleJNI.Graph_SWIGSmartPtrUpcast(cPtr), true);
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26087);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               GraphModuleJNI.delete_Graph(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(26087);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26086);
      this.delete();
      MethodCollector.o(26086);
   }
}
