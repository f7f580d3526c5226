/*
 * Holds a native TemplatePublisherOut object and exposes its address through getCPtr for passing
 * to native calls. The public constructor allocates and owns it, and delete frees it at most once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplatePublisherOut {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   protected TemplatePublisherOut(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(TemplatePublisherOut out) {
      // Null maps to address 0 so that an absent output object can be passed to native code.
      return out == null ? 0L : out.swigCPtr;
   }

   protected void finalize() {
      MethodCollector.i(27512);
      this.delete();
      MethodCollector.o(27512);
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27513);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               TemplateModuleJNI.delete_TemplatePublisherOut(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }
         MethodCollector.o(27513);
      }
   }

   public TemplatePublisherOut() {
      // Allocates a fresh native object and owns it, so delete frees it.
      this(TemplateModuleJNI.new_TemplatePublisherOut(), true);
      MethodCollector.i(27514);
      MethodCollector.o(27514);
   }
}
