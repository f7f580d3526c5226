/*
 * Result wrapper for an int result. It keeps a typed address, hands an upcast address to the base,
 * and releases the typed part before the base part.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateResultInt extends TemplateResultBase {
   private transient long swigCPtr;
   private transient boolean ownsCMemory;

   protected TemplateResultInt(long cPtr, boolean cMemoryOwn) {
      // The base receives the upcast address with ownership true, independent of cMemoryOwn.
      super(TemplateModuleJNI.TemplateResultInt_SWIGSmartPtrUpcast(cPtr), true);
      MethodCollector.i(27535);
      this.ownsCMemory = cMemoryOwn;
      this.swigCPtr = cPtr;
      MethodCollector.o(27535);
   }

   protected void finalize() {
      MethodCollector.i(27536);
      this.delete();
      MethodCollector.o(27536);
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27537);
         if (this.swigCPtr != 0L) {
            if (this.ownsCMemory) {
               this.ownsCMemory = false;
               TemplateModuleJNI.delete_TemplateResultInt(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         // Base release comes after the typed one; each is guarded so that repeated calls are
         // harmless.
         super.delete();
         MethodCollector.o(27537);
      }
   }
}
