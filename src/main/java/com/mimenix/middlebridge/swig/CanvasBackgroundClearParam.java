/*
 * Wraps a native clear-background parameter as an ActionParam; the default constructor creates and
 * owns the native object, and delete frees it before passing control to the base class.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CanvasBackgroundClearParam extends ActionParam {
   private transient long swigCPtr;

   protected CanvasBackgroundClearParam(long cPtr, boolean cMemoryOwn) {
      // Upcasting first gives the base class the address it expects, while this class stores the
      // unconverted cPtr.
      super(CanvasBackgroundClearParamModuleJNI.CanvasBackgroundClearParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(25752);
      this.swigCPtr = cPtr;
      MethodCollector.o(25752);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(25754);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               CanvasBackgroundClearParamModuleJNI.delete_CanvasBackgroundClearParam(this.swigCPtr);
            }

            // The pointer is reset even when it was not owned, so a repeat delete or a later
            // finalize has nothing to free.
            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(25754);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25753);
      this.delete();
      MethodCollector.o(25753);
   }

   public CanvasBackgroundClearParam() {
      this(CanvasBackgroundClearParamModuleJNI.new_CanvasBackgroundClearParam(), true);
      MethodCollector.i(25755);
      MethodCollector.o(25755);
   }
}
