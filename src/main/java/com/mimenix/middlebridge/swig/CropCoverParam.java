/*
 * Java wrapper for a native crop-cover parameter built on ActionParam. The public constructor
 * creates and owns a native instance, and the base class receives the upcast address while this
 * class keeps the derived one. delete frees the derived object if the inherited ownership flag is
 * set, zeroes the address, and then calls ActionParam.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CropCoverParam extends ActionParam {
   private transient long swigCPtr;

   protected CropCoverParam(long cPtr, boolean cMemoryOwn) {
      super(CropCoverParamModuleJNI.CropCoverParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(25851);
      swigCPtr = cPtr;
      MethodCollector.o(25851);
   }

   protected void finalize() {
      MethodCollector.i(25852);
      delete();
      MethodCollector.o(25852);
   }

   public synchronized void delete() {
      MethodCollector.i(25853);
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            CropCoverParamModuleJNI.delete_CropCoverParam(swigCPtr);
         }
         swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25853);
   }

   public CropCoverParam() {
      this(CropCoverParamModuleJNI.new_CropCoverParam(), true);
      MethodCollector.i(25854);
      MethodCollector.o(25854);
   }

}
