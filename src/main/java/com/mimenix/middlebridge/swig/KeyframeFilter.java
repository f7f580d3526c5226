/*
 * Wraps a native filter keyframe, a Keyframe subtype. Its constructor upcasts the address for
 * Keyframe and keeps the original address for this class's own calls and for deletion.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class KeyframeFilter extends Keyframe {
   private transient long swigCPtr;
   private transient boolean memoryOwned;

   protected KeyframeFilter(long swigCPtr, boolean memoryOwned) {
      super(KeyframeFilterModuleJNI.KeyframeFilter_SWIGSmartPtrUpcast(swigCPtr), true);
      MethodCollector.i(26207);
      this.memoryOwned = memoryOwned;
      this.swigCPtr = swigCPtr;
      MethodCollector.o(26207);
   }

   protected static long getCPtr(KeyframeFilter filter) {
      // Returns the filter's own address, not the one stored by Keyframe; a null wrapper gives 0.
      return filter == null ? 0L : filter.swigCPtr;
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26209);
         if (this.swigCPtr != 0L) {
            if (this.memoryOwned) {
               this.memoryOwned = false;
               KeyframeFilterModuleJNI.delete_KeyframeFilter(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         // Chains to Keyframe.delete() and from there to Node, so a single call clears the handle
         // at all three layers.
         super.delete();
         MethodCollector.o(26209);
      }

   }

   @Override
   protected void finalize() {
      MethodCollector.i(26208);
      this.delete();
      MethodCollector.o(26208);
   }
}
