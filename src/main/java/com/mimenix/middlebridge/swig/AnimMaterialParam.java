/*
 * Wraps a native animation-material parameter as an ActionParam. The public constructor allocates
 * and owns the native object, while the protected one adopts an address. delete frees this level
 * first and then the base, with finalize as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AnimMaterialParam extends ActionParam {
   private transient long swigCPtr;

   protected AnimMaterialParam(long swigCPtr, boolean cMemoryOwn) {
      super(AnimMaterialParamModuleJNI.AnimMaterialParam_SWIGUpcast(swigCPtr), cMemoryOwn);
      MethodCollector.i(25638);
      this.swigCPtr = swigCPtr;
      MethodCollector.o(25638);
   }

   /**
    * Returns this level's address rather than the upcast base address, or 0 for null or deleted
    * params.
    */
   protected static long getCPtr(AnimMaterialParam param) {
      long ptr;
      if (param == null) {
         ptr = 0L;
      } else {
         ptr = param.swigCPtr;
      }

      return ptr;
   }

   public AnimMaterialParam() {
      this(AnimMaterialParamModuleJNI.new_AnimMaterialParam(), true);
      MethodCollector.i(25641);
      MethodCollector.o(25641);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(25640);
         if (this.swigCPtr != 0L) {
            // The flag is cleared before the free, so a repeated delete cannot free the address
            // twice.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               AnimMaterialParamModuleJNI.delete_AnimMaterialParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(25640);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25639);
      this.delete();
      MethodCollector.o(25639);
   }
}
