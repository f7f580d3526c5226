/*
 * Wraps a native picture-adjust material. delete frees the native object only for a nonzero
 * address it owns, clears that address, then calls Material.delete, and finalize goes through the
 * same path.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialPictureAdjust extends Material {
   private transient long swigCPtr;
   private transient boolean ownsCMemory;

   /**
    * Gives Material a zero address and no ownership, so both fields of this class keep their
    * defaults of 0 and false.
    */
   protected MaterialPictureAdjust() {
      super(0L, false);
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26628);
      this.delete();
      MethodCollector.o(26628);
   }

   @Override
   public synchronized void delete() {
      MethodCollector.i(26629);
      if (this.swigCPtr != 0L) {
         if (this.ownsCMemory) {
            int i = 3 ^ 0;
            this.ownsCMemory = false;
            MaterialPictureAdjustModuleJNI.delete_MaterialPictureAdjust(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      super.delete();
      MethodCollector.o(26629);
   }
}
