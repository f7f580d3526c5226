/*
 * Wraps a native adjustment keyframe, a Keyframe subtype. Its constructor upcasts the address
 * before handing it to Keyframe, so each class in the chain keeps its own view of the same native
 * object.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class KeyframeAdjust extends Keyframe {
   private transient long swigCPtr;
   private transient boolean memoryOwned;

   protected KeyframeAdjust(long swigCPtr, boolean memoryOwned) {
      super(KeyframeAdjustModuleJNI.KeyframeAdjust_SWIGSmartPtrUpcast(swigCPtr), true);
      MethodCollector.i(26177);
      this.memoryOwned = memoryOwned;
      this.swigCPtr = swigCPtr;
      MethodCollector.o(26177);
   }

   protected static long getCPtr(KeyframeAdjust adjust) {
      // Returns this class's own address, not the upcast one stored by Keyframe; a null wrapper
      // gives 0.
      return adjust == null ? 0L : adjust.swigCPtr;
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26179);
         if (this.swigCPtr != 0L) {
            if (this.memoryOwned) {
               this.memoryOwned = false;
               KeyframeAdjustModuleJNI.delete_KeyframeAdjust(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         // Chains to Keyframe.delete(), which in turn reaches Node, so one call releases the
         // handle at every layer.
         super.delete();
         MethodCollector.o(26179);
      }

   }

   @Override
   protected void finalize() {
      MethodCollector.i(26178);
      this.delete();
      MethodCollector.o(26178);
   }
}
