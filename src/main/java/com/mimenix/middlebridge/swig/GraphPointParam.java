/*
 * Java handle over a native GraphPointParam, extending ActionParam. It is created either as a new
 * owned object or around an existing address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GraphPointParam extends ActionParam {
   private transient long swigCPtr;

   protected GraphPointParam(long cPtr, boolean cMemoryOwn) {
      super(GraphPointParamModuleJNI.GraphPointParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(26095);
      this.swigCPtr = cPtr;
      MethodCollector.o(26095);
   }

   /**
    * Returns the address to use in native calls, or 0 for null, so a missing parameter crosses as
    * a null pointer.
    */
   protected static long getCPtr(GraphPointParam graphPointParam) {
      return graphPointParam == null ? 0L : graphPointParam.swigCPtr;
   }

   public GraphPointParam() {
      this(GraphPointParamModuleJNI.new_GraphPointParam(), true);
      MethodCollector.i(26098);
      MethodCollector.o(26098);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26097);
         if (this.swigCPtr != 0L) {
            // Clearing the inherited ownership flag before freeing stops a repeated delete(), such
            // as the finalizer's, from freeing the object twice.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               GraphPointParamModuleJNI.delete_GraphPointParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(26097);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26096);
      this.delete();
      MethodCollector.o(26096);
   }
}
