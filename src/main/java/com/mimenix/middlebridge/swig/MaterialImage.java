/*
 * Wraps a native image material. Its delete frees the native object only when it holds a nonzero
 * address that it owns, then defers to Material.delete, and finalize runs the same path.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialImage extends Material {
   private transient long swigCPtr;
   private transient boolean ownsCMemory;

   /**
    * Passes a zero address and no ownership to Material, and leaves swigCPtr and ownsCMemory at
    * their defaults of 0 and false.
    */
   protected MaterialImage() {
      super(0L, false);
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26620);
      this.delete();
      MethodCollector.o(26620);
   }

   @Override
   public synchronized void delete() {
      MethodCollector.i(26621);
      if (this.swigCPtr != 0L) {
         if (this.ownsCMemory) {
            this.ownsCMemory = false;
            MaterialImageModuleJNI.delete_MaterialImage(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      super.delete();
      MethodCollector.o(26621);
   }
}
