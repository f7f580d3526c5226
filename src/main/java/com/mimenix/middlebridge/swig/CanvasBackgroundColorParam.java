/*
 * Wraps a native background-colour parameter as an ActionParam; finalize or an explicit delete
 * releases the native object when this wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CanvasBackgroundColorParam extends ActionParam {
   private transient long swigCPtr;

   protected CanvasBackgroundColorParam(long cPtr, boolean cMemoryOwn) {
      // The upcast result goes to the base class, while cPtr itself stays here for
      // delete_CanvasBackgroundColorParam.
      super(CanvasBackgroundColorParamModuleJNI.CanvasBackgroundColorParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(25756);
      this.swigCPtr = cPtr;
      MethodCollector.o(25756);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(25758);
         if (this.swigCPtr != 0L) {
            // This uses the inherited swigCMemOwn, so once it is cleared here, super.delete runs
            // with ownership already false.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               CanvasBackgroundColorParamModuleJNI.delete_CanvasBackgroundColorParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(25758);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25757);
      this.delete();
      MethodCollector.o(25757);
   }

   public CanvasBackgroundColorParam() {
      // Creates a new native object, which this wrapper owns.
      this(CanvasBackgroundColorParamModuleJNI.new_CanvasBackgroundColorParam(), true);
      MethodCollector.i(25759);
      MethodCollector.o(25759);
   }
}
