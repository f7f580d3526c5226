/*
 * Java handle over a native GlobalVideoEffectParam, extending ActionParam. The no-argument
 * constructor allocates an owned native object, which delete() or the finalizer frees once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GlobalVideoEffectParam extends ActionParam {
   private transient long swigCPtr;

   /**
    * Passing false for cMemoryOwn wraps a borrowed address. In that case delete() only clears
    * swigCPtr and defers to ActionParam, never freeing the native object at this level.
    */
   protected GlobalVideoEffectParam(long cPtr, boolean cMemoryOwn) {
      super(GlobalVideoEffectParamModuleJNI.GlobalVideoEffectParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(26082);
      this.swigCPtr = cPtr;
      MethodCollector.o(26082);
   }

   public GlobalVideoEffectParam() {
      this(GlobalVideoEffectParamModuleJNI.new_GlobalVideoEffectParam(), true);
      MethodCollector.i(26085);
      MethodCollector.o(26085);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26084);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               GlobalVideoEffectParamModuleJNI.delete_GlobalVideoEffectParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(26084);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26083);
      this.delete();
      MethodCollector.o(26083);
   }
}
