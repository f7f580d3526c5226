/*
 * Java handle for a native parameter object with a single boolean enable field, per its JNI
 * module. The superclass holds the address upcast to ActionParam, and this class holds the raw
 * address for release. delete frees the native object at most once and then releases the base
 * part; finalize calls delete when the handle is collected.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SetCoverEnableParam extends ActionParam {
   private transient long swigCPtr;

   protected SetCoverEnableParam(long cPtr, boolean cMemoryOwn) {
      // The superclass receives the address as seen through ActionParam, plus the ownership flag.
      super(SetCoverEnableParamModuleJNI.SetCoverEnableParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(27275);
      this.swigCPtr = cPtr;
      MethodCollector.o(27275);
   }

   public SetCoverEnableParam() {
      // Allocates a native object owned by this handle.
      this(SetCoverEnableParamModuleJNI.new_SetCoverEnableParam(), true);
      MethodCollector.i(27278);
      MethodCollector.o(27278);
   }

   @Override
   public void delete() {
      synchronized (this) {
         MethodCollector.i(27277);
         if (this.swigCPtr != 0L) {
            // The inherited ownership flag decides whether to free; clearing it first stops a
            // second free.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               SetCoverEnableParamModuleJNI.delete_SetCoverEnableParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
         }
         // Runs on every call, so the base part is released even if this level was already
         // cleared.
         super.delete();
         MethodCollector.o(27277);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(27276);
      this.delete();
      MethodCollector.o(27276);
   }
}
