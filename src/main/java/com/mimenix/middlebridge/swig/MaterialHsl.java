/*
 * Wraps a native HSL material, keeping its address and an ownership flag beside the ones held by
 * Material. Releasing goes through delete, which finalize also calls.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialHsl extends Material {
   private transient long swigCPtr;
   private transient boolean ownsCMemory;

   /**
    * Material receives the address converted by the smart-pointer upcast, while this class keeps
    * the original cPtr for its own native calls.
    */
   protected MaterialHsl(long cPtr, boolean cMemoryOwn) {
      super(MaterialHslModuleJNI.MaterialHsl_SWIGSmartPtrUpcast(cPtr), true);
      MethodCollector.i(26613);
      this.ownsCMemory = cMemoryOwn;
      this.swigCPtr = cPtr;
      MethodCollector.o(26613);
   }

   /**
    * Gives 0 for a null proxy, so callers can pass a null address to native code without
    * dereferencing null here.
    */
   protected static long getCPtr(MaterialHsl hsl) {
      return hsl == null ? 0L : hsl.swigCPtr;
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26614);
      this.delete();
      MethodCollector.o(26614);
   }

   @Override
   public synchronized void delete() {
      MethodCollector.i(26615);
      if (this.swigCPtr != 0L) {
         if (this.ownsCMemory) {
            this.ownsCMemory = false;
            MaterialHslModuleJNI.delete_MaterialHsl(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      super.delete();
      MethodCollector.o(26615);
   }
}
