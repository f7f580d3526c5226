/*
 * Wraps a native background-image parameter as an ActionParam, keeping the derived pointer for its
 * own deletion and handing the upcast pointer to the base class.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CanvasBackgroundImageParam extends ActionParam {
   private transient long swigCPtr;

   protected CanvasBackgroundImageParam(long cPtr, boolean cMemoryOwn) {
      super(CanvasBackgroundImageParamModuleJNI.CanvasBackgroundImageParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(25760);
      this.swigCPtr = cPtr;
      MethodCollector.o(25760);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(25762);
         if (this.swigCPtr != 0L) {
            // The inherited ownership flag is cleared before super.delete, so both levels see the
            // same ownership state.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               CanvasBackgroundImageParamModuleJNI.delete_CanvasBackgroundImageParam(this.swigCPtr);
            }

            // The pointer is zeroed unconditionally so delete can be called again, as finalize
            // does.
            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(25762);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25761);
      this.delete();
      MethodCollector.o(25761);
   }

   public CanvasBackgroundImageParam() {
      // This wrapper owns the new native object.
      this(CanvasBackgroundImageParamModuleJNI.new_CanvasBackgroundImageParam(), true);
      MethodCollector.i(25763);
      MethodCollector.o(25763);
   }
}
