/*
 * Wraps a native speed material. delete frees the native object only when it holds an owned,
 * nonzero address, zeroes it, then calls Material.delete, and finalize goes the same way.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialSpeed extends Material {
   private transient long swigCPtr;
   private transient boolean ownsCMemory;

   /**
    * Hands Material a zero address with no ownership, so swigCPtr and ownsCMemory here stay at 0
    * and false.
    */
   protected MaterialSpeed() {
      super(0L, false);
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26636);
      this.delete();
      MethodCollector.o(26636);
   }

   @Override
   public synchronized void delete() {
      MethodCollector.i(26637);
      if (this.swigCPtr != 0L) {
         if (this.ownsCMemory) {
            this.ownsCMemory = false;
            MaterialSpeedModuleJNI.delete_MaterialSpeed(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      super.delete();
      MethodCollector.o(26637);
   }
}
