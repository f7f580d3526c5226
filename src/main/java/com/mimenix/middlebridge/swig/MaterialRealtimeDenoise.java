/*
 * Wraps a native realtime-denoise material. Its delete frees only a nonzero address it owns,
 * clearing the flag first, and then defers to Material.delete; finalize triggers the same
 * sequence.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialRealtimeDenoise extends Material {
   private transient long swigCPtr;
   private transient boolean ownsCMemory;

   /**
    * Passes Material a zero address without ownership, leaving swigCPtr at 0 and ownsCMemory at
    * false in this class.
    */
   protected MaterialRealtimeDenoise() {
      super(0L, false);
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26630);
      this.delete();
      MethodCollector.o(26630);
   }

   @Override
   public synchronized void delete() {
      MethodCollector.i(26631);
      if (this.swigCPtr != 0L) {
         if (this.ownsCMemory) {
            this.ownsCMemory = false;
            MaterialRealtimeDenoiseModuleJNI.delete_MaterialRealtimeDenoise(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      super.delete();
      MethodCollector.o(26631);
   }
}
