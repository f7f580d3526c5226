/*
 * Wraps a native effect-apply parameter as an ActionParam. The public constructor allocates and
 * owns it, and the protected one adopts an address with the given ownership. delete frees this
 * level, then the base; finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ApplyEffectParam extends ActionParam {
   private transient long swigCPtr;

   protected ApplyEffectParam(long swigCPtr, boolean cMemoryOwn) {
      super(ApplyEffectParamModuleJNI.ApplyEffectParam_SWIGUpcast(swigCPtr), cMemoryOwn);
      MethodCollector.i(25642);
      this.swigCPtr = swigCPtr;
      MethodCollector.o(25642);
   }

   public ApplyEffectParam() {
      this(ApplyEffectParamModuleJNI.new_ApplyEffectParam(), true);
      MethodCollector.i(25645);
      MethodCollector.o(25645);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(25644);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               ApplyEffectParamModuleJNI.delete_ApplyEffectParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         // The base delete runs even when this level held no address, so the base can release its
         // upcast pointer on its own terms.
         super.delete();
         MethodCollector.o(25644);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25643);
      this.delete();
      MethodCollector.o(25643);
   }
}
