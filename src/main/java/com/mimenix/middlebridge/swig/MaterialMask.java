/*
 * Wraps a native mask material. delete frees the native object only for a nonzero owned address,
 * zeroes the address, then calls Material.delete, and finalize routes through the same method.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialMask extends Material {
   private transient long swigCPtr;
   private transient boolean ownsCMemory;

   /**
    * Hands Material a zero address without ownership, and leaves this class's swigCPtr at 0 and
    * ownsCMemory at false.
    */
   protected MaterialMask() {
      super(0L, false);
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26622);
      this.delete();
      MethodCollector.o(26622);
   }

   @Override
   public synchronized void delete() {
      MethodCollector.i(26623);
      if (this.swigCPtr != 0L) {
         if (this.ownsCMemory) {
            this.ownsCMemory = false;
            MaterialMaskModuleJNI.delete_MaterialMask(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      super.delete();
      MethodCollector.o(26623);
   }
}
