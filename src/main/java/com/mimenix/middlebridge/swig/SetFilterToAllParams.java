/*
 * Java handle for a native parameter object whose fields, per its JNI module, are a segment id and
 * a time value. The superclass holds the address upcast to ActionParam, while this class keeps the
 * raw address for its own release. delete frees the native object at most once and then releases
 * the base part; finalize calls delete on collection.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SetFilterToAllParams extends ActionParam {
   private transient long swigCPtr;

   protected SetFilterToAllParams(long cPtr, boolean cMemoryOwn) {
      // The base part takes the ActionParam view of the address and the ownership flag.
      super(SetFilterToAllParamsModuleJNI.SetFilterToAllParams_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(27283);
      this.swigCPtr = cPtr;
      MethodCollector.o(27283);
   }

   public SetFilterToAllParams() {
      // Allocates a native object that this handle owns.
      this(SetFilterToAllParamsModuleJNI.new_SetFilterToAllParams(), true);
      MethodCollector.i(27286);
      MethodCollector.o(27286);
   }

   @Override
   public void delete() {
      synchronized (this) {
         MethodCollector.i(27285);
         if (this.swigCPtr != 0L) {
            // Only an owning handle frees; the flag is cleared first so the free happens at most
            // once.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               SetFilterToAllParamsModuleJNI.delete_SetFilterToAllParams(this.swigCPtr);
            }
            this.swigCPtr = 0L;
         }
         // Reached on every call, so the base wrapper always gets its release step.
         super.delete();
         MethodCollector.o(27285);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(27284);
      this.delete();
      MethodCollector.o(27284);
   }
}
