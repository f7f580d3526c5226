/*
 * Wraps a native matting-apply parameter object as an ActionParam. The public constructor
 * allocates a native object and owns it, while the protected one adopts an existing address with
 * the ownership it is given. delete frees this level and then calls the base delete, and finalize
 * calls delete as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AiMattingApplyParams extends ActionParam {
   private transient long swigCPtr;

   protected AiMattingApplyParams(long swigCPtr, boolean cMemoryOwn) {
      super(AiMattingApplyParamsModuleJNI.AiMattingApplyParams_SWIGUpcast(swigCPtr), cMemoryOwn);
      MethodCollector.i(25614);
      this.swigCPtr = swigCPtr;
      MethodCollector.o(25614);
   }

   public AiMattingApplyParams() {
      this(AiMattingApplyParamsModuleJNI.new_AiMattingApplyParams(), true);
      MethodCollector.i(25617);
      MethodCollector.o(25617);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(25616);
         // Zeroing the pointer after the free makes any later delete, including the one from
         // finalize, skip the native call; the synchronized block stops two threads from freeing
         // the same address.
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               AiMattingApplyParamsModuleJNI.delete_AiMattingApplyParams(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(25616);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25615);
      this.delete();
      MethodCollector.o(25615);
   }
}
