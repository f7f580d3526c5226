/*
 * Wraps a native save-mode parameter that Java can allocate. Ownership sits in ActionParam's
 * inherited swigCMemOwn, and the single mode field is read and written through
 * MaterialSaveModeParamModuleJNI.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialSaveModeParam extends ActionParam {
   private transient long swigCPtr;

   /**
    * ActionParam stores the upcast address and the ownership flag, while this class keeps the
    * original cPtr.
    */
   protected MaterialSaveModeParam(long cPtr, boolean cMemoryOwn) {
      super(MaterialSaveModeParamModuleJNI.MaterialSaveModeParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(26632);
      this.swigCPtr = cPtr;
      MethodCollector.o(26632);
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26633);
      this.delete();
      MethodCollector.o(26633);
   }

   @Override
   public synchronized void delete() {
      MethodCollector.i(26634);
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            MaterialSaveModeParamModuleJNI.delete_MaterialSaveModeParam(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      super.delete();
      MethodCollector.o(26634);
   }

   /**
    * Allocates and owns a new native object; the tracing calls come after this(...) because that
    * call must be first.
    */
   public MaterialSaveModeParam() {
      this(MaterialSaveModeParamModuleJNI.new_MaterialSaveModeParam(), true);
      MethodCollector.i(26635);
      MethodCollector.o(26635);
   }
}
