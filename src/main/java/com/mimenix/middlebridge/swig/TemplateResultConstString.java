/*
 * Result wrapper that frees its own typed native part and then calls the base delete; its
 * protected constructor leaves the base empty.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateResultConstString extends TemplateResultBase {
   private transient long swigCPtr;
   private transient boolean ownsCMemory;

   protected void finalize() {
      MethodCollector.i(27533);
      this.delete();
      MethodCollector.o(27533);
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27534);
         if (this.swigCPtr != 0L) {
            if (this.ownsCMemory) {
               this.ownsCMemory = false;
               TemplateModuleJNI.delete_TemplateResultConstString(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(27534);
      }
   }

   protected TemplateResultConstString() {
      // Base address 0 without ownership, so base delete has nothing to free.
      super(0L, false);
   }
}
