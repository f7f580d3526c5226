/*
 * Result wrapper whose delete frees its own typed native part first and then lets the base free
 * its part.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateResultBool extends TemplateResultBase {
   /**
    * Hides the base swigCPtr, so this class and TemplateResultBase track separate addresses.
    */
   private transient long swigCPtr;
   private transient boolean ownsCMemory;

   protected void finalize() {
      MethodCollector.i(27527);
      this.delete();
      MethodCollector.o(27527);
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27528);
         if (this.swigCPtr != 0L) {
            if (this.ownsCMemory) {
               this.ownsCMemory = false;
               TemplateModuleJNI.delete_TemplateResultBool(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(27528);
      }
   }

   protected TemplateResultBool() {
      // The base gets address 0 without ownership, so base delete does nothing here.
      super(0L, false);
   }
}
