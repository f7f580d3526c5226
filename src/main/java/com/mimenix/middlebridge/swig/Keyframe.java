/*
 * Wraps a native keyframe held through a smart pointer and extends Node. This class keeps its own
 * address, and Node receives the upcast address of the same object.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Keyframe extends Node {
   private transient long swigCPtr;
   private transient boolean memoryOwned;

   protected Keyframe(long swigCPtr, boolean memoryOwned) {
      // The keyframe address is upcast to its Node address before Node stores it.
      super(KeyframeModuleJNI.Keyframe_SWIGSmartPtrUpcast(swigCPtr), true);
      MethodCollector.i(26174);
      this.memoryOwned = memoryOwned;
      this.swigCPtr = swigCPtr;
      MethodCollector.o(26174);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26176);
         if (this.swigCPtr != 0L) {
            if (this.memoryOwned) {
               this.memoryOwned = false;
               KeyframeModuleJNI.delete_Keyframe(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         // This layer's handle is released first, then Node's, so one call clears both addresses.
         super.delete();
         MethodCollector.o(26176);
      }

   }

   @Override
   protected void finalize() {
      MethodCollector.i(26175);
      this.delete();
      MethodCollector.o(26175);
   }
}
