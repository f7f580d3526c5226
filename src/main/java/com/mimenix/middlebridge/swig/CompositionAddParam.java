/*
 * Java wrapper for a native composition-add parameter that extends ActionParam. The constructor
 * upcasts the native address so the base class holds its own base-typed view, while this class
 * keeps the derived address. delete frees the derived object when the inherited ownership flag is
 * set, clears the address, and then lets ActionParam clean up its part.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CompositionAddParam extends ActionParam {
   private transient long swigCPtr;

   protected CompositionAddParam(long cPtr, boolean cMemoryOwn) {
      super(CompositionAddParamModuleJNI.CompositionAddParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(25818);
      swigCPtr = cPtr;
      MethodCollector.o(25818);
   }

   protected void finalize() {
      MethodCollector.i(25819);
      delete();
      MethodCollector.o(25819);
   }

   public synchronized void delete() {
      MethodCollector.i(25820);
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            CompositionAddParamModuleJNI.delete_CompositionAddParam(swigCPtr);
         }
         swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25820);
   }

   public CompositionAddParam() {
      this(CompositionAddParamModuleJNI.new_CompositionAddParam(), true);
      MethodCollector.i(25821);
      MethodCollector.o(25821);
   }

}
