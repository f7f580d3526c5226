package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Handle for a native Graph node. It is built only through the protected no-arg constructor.
 */
public class Graph extends Node {
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   protected Graph() {
      // Node starts with pointer 0 and without ownership.
      super(0L, false);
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
