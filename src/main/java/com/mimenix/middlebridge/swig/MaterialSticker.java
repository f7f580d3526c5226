/*
 * Wraps a native sticker material. delete frees a nonzero owned address after clearing
 * ownsCMemory, then zeroes the address and defers to Material.delete, and finalize uses the same
 * method.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialSticker extends Material {
   private transient long swigCPtr;
   private transient boolean ownsCMemory;

   /**
    * Gives Material a zero address without ownership and leaves this class's fields at 0 and
    * false.
    */
   protected MaterialSticker() {
      super(0L, false);
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26638);
      this.delete();
      MethodCollector.o(26638);
   }

   @Override
   public synchronized void delete() {
      MethodCollector.i(26639);
      if (this.swigCPtr != 0L) {
         if (this.ownsCMemory) {
            this.ownsCMemory = false;
            MaterialStickerModuleJNI.delete_MaterialSticker(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      super.delete();
      MethodCollector.o(26639);
   }
}
