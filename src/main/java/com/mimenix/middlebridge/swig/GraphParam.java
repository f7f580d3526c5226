/*
 * Java handle over a native GraphParam, extending ActionParam. Creating it with the public
 * constructor allocates an owned native object, which delete() or the finalizer frees once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GraphParam extends ActionParam {
   private transient long swigCPtr;

   protected GraphParam(long cPtr, boolean cMemoryOwn) {
      super(GraphParamModuleJNI.GraphParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(26088);
      this.swigCPtr = cPtr;
      MethodCollector.o(26088);
   }

   public GraphParam() {
      this(GraphParamModuleJNI.new_GraphParam(), true);
      MethodCollector.i(26091);
      MethodCollector.o(26091);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26090);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               GraphParamModuleJNI.delete_GraphParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         // super.delete() is called on every path, including repeat calls where this level has
         // nothing left to free.
         super.delete();
         MethodCollector.o(26090);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26089);
      this.delete();
      MethodCollector.o(26089);
   }
}
