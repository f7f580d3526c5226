/*
 * Holds a native TemplatePublisherIn object. The public constructor allocates it and owns it, and
 * delete frees it once before zeroing the address. finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplatePublisherIn {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   /**
    * cMemoryOwn false wraps an existing native object without taking the duty to free it.
    */
   protected TemplatePublisherIn(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected void finalize() {
      MethodCollector.i(27509);
      this.delete();
      MethodCollector.o(27509);
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27510);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               TemplateModuleJNI.delete_TemplatePublisherIn(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }
         MethodCollector.o(27510);
      }
   }

   public TemplatePublisherIn() {
      // The new native object is owned (true), so delete or finalize releases it.
      this(TemplateModuleJNI.new_TemplatePublisherIn(), true);
      MethodCollector.i(27511);
      MethodCollector.o(27511);
   }
}
