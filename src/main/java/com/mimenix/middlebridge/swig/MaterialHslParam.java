/*
 * Wraps a native HSL parameter block that Java can create itself, and frees it on delete or
 * finalize when the block is owned; its fields are reached through MaterialHslParamModuleJNI.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialHslParam extends ActionParam {
   private transient long swigCPtr;

   /**
    * Ownership goes to ActionParam through the superclass constructor and lives in the inherited
    * swigCMemOwn flag. This class stores only the address before the upcast.
    */
   protected MaterialHslParam(long cPtr, boolean cMemoryOwn) {
      super(MaterialHslParamModuleJNI.MaterialHslParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(26616);
      this.swigCPtr = cPtr;
      MethodCollector.o(26616);
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26617);
      this.delete();
      MethodCollector.o(26617);
   }

   @Override
   public synchronized void delete() {
      MethodCollector.i(26618);
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            MaterialHslParamModuleJNI.delete_MaterialHslParam(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      super.delete();
      MethodCollector.o(26618);
   }

   /**
    * Allocates the native block and takes ownership. The MethodCollector pair follows this(...)
    * because a delegating constructor call must be the first statement.
    */
   public MaterialHslParam() {
      this(MaterialHslParamModuleJNI.new_MaterialHslParam(), true);
      MethodCollector.i(26619);
      MethodCollector.o(26619);
   }
}
