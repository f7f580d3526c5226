/*
 * Result wrapper whose delete frees its typed native part and then the base part; its protected
 * constructor attaches nothing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateResultMapOfStringString extends TemplateResultBase {
   private transient long swigCPtr;
   private transient boolean ownsCMemory;

   protected void finalize() {
      MethodCollector.i(27538);
      this.delete();
      MethodCollector.o(27538);
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27539);
         if (this.swigCPtr != 0L) {
            if (this.ownsCMemory) {
               this.ownsCMemory = false;
               TemplateModuleJNI.delete_TemplateResultMapOfStringString(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(27539);
      }
   }

   protected TemplateResultMapOfStringString() {
      // Address 0 with no ownership makes base delete a no-op.
      super(0L, false);
   }
}
