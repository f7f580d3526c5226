/*
 * Java handle for a native parameter object whose fields, per its JNI module, are a segment id and
 * a time value. The superclass keeps the address as an ActionParam, and this class keeps the raw
 * address for its own release. delete frees the native object at most once, then releases the base
 * part; finalize calls delete on collection.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SetAdjustToAllParams extends ActionParam {
   private transient long swigCPtr;

   protected SetAdjustToAllParams(long cPtr, boolean cMemoryOwn) {
      // The base part is built on the upcast address with the caller's ownership flag.
      super(SetAdjustToAllParamsModuleJNI.SetAdjustToAllParams_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(27271);
      this.swigCPtr = cPtr;
      MethodCollector.o(27271);
   }

   public SetAdjustToAllParams() {
      // Creates a new native object that this handle owns and must free.
      this(SetAdjustToAllParamsModuleJNI.new_SetAdjustToAllParams(), true);
      MethodCollector.i(27274);
      MethodCollector.o(27274);
   }

   @Override
   public void delete() {
      synchronized (this) {
         MethodCollector.i(27273);
         if (this.swigCPtr != 0L) {
            // Only an owning handle frees memory; the flag is dropped first so a second delete
            // skips this step.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               SetAdjustToAllParamsModuleJNI.delete_SetAdjustToAllParams(this.swigCPtr);
            }
            this.swigCPtr = 0L;
         }
         // Always reached, so the base wrapper releases its part even on a repeated call.
         super.delete();
         MethodCollector.o(27273);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(27272);
      this.delete();
      MethodCollector.o(27272);
   }
}
