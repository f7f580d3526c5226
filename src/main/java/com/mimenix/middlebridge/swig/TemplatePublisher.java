/*
 * Holds a native publisher object by address and frees it only through delete, which runs once and
 * then zeroes the address; finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplatePublisher {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   protected void finalize() {
      MethodCollector.i(27507);
      this.delete();
      MethodCollector.o(27507);
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27508);
         if (this.swigCPtr != 0L) {
            // No constructor is declared, so the fields keep 0 and false and delete returns at
            // once unless they change.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               TemplateModuleJNI.delete_TemplatePublisher(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }
         MethodCollector.o(27508);
      }
   }
}
