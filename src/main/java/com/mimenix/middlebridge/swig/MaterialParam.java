/*
 * Wraps a native material parameter that Java can allocate. Ownership lives in ActionParam's
 * inherited swigCMemOwn flag, and the only field, type, is reached through MaterialParamModuleJNI.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialParam extends ActionParam {
   private transient long swigCPtr;

   /**
    * ActionParam gets the upcast address and the ownership flag, while this class keeps cPtr for
    * calls that need the derived object.
    */
   protected MaterialParam(long cPtr, boolean cMemoryOwn) {
      super(MaterialParamModuleJNI.MaterialParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(26624);
      this.swigCPtr = cPtr;
      MethodCollector.o(26624);
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26625);
      this.delete();
      MethodCollector.o(26625);
   }

   @Override
   public synchronized void delete() {
      MethodCollector.i(26626);
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            MaterialParamModuleJNI.delete_MaterialParam(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      super.delete();
      MethodCollector.o(26626);
   }

   /**
    * Allocates a fresh native parameter and owns it. The tracing pair can only run after
    * this(...), which must come first.
    */
   public MaterialParam() {
      this(MaterialParamModuleJNI.new_MaterialParam(), true);
      MethodCollector.i(26627);
      MethodCollector.o(26627);
   }
}
