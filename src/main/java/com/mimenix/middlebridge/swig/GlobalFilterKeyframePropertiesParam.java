/*
 * Java handle over a native GlobalFilterKeyframePropertiesParam, extending ActionParam. The
 * constructor keeps this level's pointer and gives ActionParam the upcast pointer with the same
 * ownership flag. delete() frees the native object only while it is owned, then zeroes the pointer
 * so later calls, including the finalizer's, skip the release before passing on to
 * ActionParam.delete().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GlobalFilterKeyframePropertiesParam extends ActionParam {
   private transient long swigCPtr;

   protected GlobalFilterKeyframePropertiesParam(long cPtr, boolean cMemoryOwn) {
      super(GlobalFilterKeyframePropertiesParamModuleJNI.GlobalFilterKeyframePropertiesParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(26074);
      this.swigCPtr = cPtr;
      MethodCollector.o(26074);
   }

   public GlobalFilterKeyframePropertiesParam() {
      this(GlobalFilterKeyframePropertiesParamModuleJNI.new_GlobalFilterKeyframePropertiesParam(), true);
      MethodCollector.i(26077);
      MethodCollector.o(26077);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26076);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               GlobalFilterKeyframePropertiesParamModuleJNI.delete_GlobalFilterKeyframePropertiesParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(26076);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26075);
      this.delete();
      MethodCollector.o(26075);
   }
}
