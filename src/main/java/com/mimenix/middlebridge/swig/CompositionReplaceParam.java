/*
 * Java wrapper for a native composition-replace parameter built on ActionParam. Construction
 * passes the upcast address to the base class and keeps the derived address here. delete frees the
 * derived object when the inherited ownership flag is set, clears the address so repeat calls do
 * nothing, and then defers to ActionParam.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CompositionReplaceParam extends ActionParam {
   private transient long swigCPtr;

   protected CompositionReplaceParam(long cPtr, boolean cMemoryOwn) {
      super(CompositionReplaceParamModuleJNI.CompositionReplaceParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(25826);
      swigCPtr = cPtr;
      MethodCollector.o(25826);
   }

   protected void finalize() {
      MethodCollector.i(25827);
      delete();
      MethodCollector.o(25827);
   }

   public synchronized void delete() {
      MethodCollector.i(25828);
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            CompositionReplaceParamModuleJNI.delete_CompositionReplaceParam(swigCPtr);
         }
         swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25828);
   }

   public CompositionReplaceParam() {
      this(CompositionReplaceParamModuleJNI.new_CompositionReplaceParam(), true);
      MethodCollector.i(25829);
      MethodCollector.o(25829);
   }

}
