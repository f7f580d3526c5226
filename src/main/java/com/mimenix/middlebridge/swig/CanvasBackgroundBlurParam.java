/*
 * Holds a native blur parameter object, owned or borrowed, as an ActionParam, keeping its own
 * derived pointer alongside the base pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CanvasBackgroundBlurParam extends ActionParam {
   private transient long swigCPtr;

   protected CanvasBackgroundBlurParam(long cPtr, boolean cMemoryOwn) {
      // The base class receives the upcast address, while this class keeps the original one for
      // its own native delete.
      super(CanvasBackgroundBlurParamModuleJNI.CanvasBackgroundBlurParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(25748);
      this.swigCPtr = cPtr;
      MethodCollector.o(25748);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(25750);
         if (this.swigCPtr != 0L) {
            // swigCMemOwn is the inherited flag; clearing it before super.delete means both levels
            // act on a single ownership decision.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               CanvasBackgroundBlurParamModuleJNI.delete_CanvasBackgroundBlurParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(25750);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25749);
      this.delete();
      MethodCollector.o(25749);
   }

   public CanvasBackgroundBlurParam() {
      this(CanvasBackgroundBlurParamModuleJNI.new_CanvasBackgroundBlurParam(), true);
      MethodCollector.i(25751);
      MethodCollector.o(25751);
   }
}
