/*
 * Java wrapper for a native composition parameter that extends ActionParam. The base class
 * receives the upcast address while this class keeps the derived one. delete frees the derived
 * object if the inherited ownership flag is set, zeroes the address, and then calls
 * ActionParam.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CompositionParam extends ActionParam {
   private transient long swigCPtr;

   protected CompositionParam(long cPtr, boolean cMemoryOwn) {
      super(CompositionParamModuleJNI.CompositionParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(25822);
      swigCPtr = cPtr;
      MethodCollector.o(25822);
   }

   protected void finalize() {
      MethodCollector.i(25823);
      delete();
      MethodCollector.o(25823);
   }

   public synchronized void delete() {
      MethodCollector.i(25824);
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            CompositionParamModuleJNI.delete_CompositionParam(swigCPtr);
         }
         swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25824);
   }

   public CompositionParam() {
      this(CompositionParamModuleJNI.new_CompositionParam(), true);
      MethodCollector.i(25825);
      MethodCollector.o(25825);
   }

}
