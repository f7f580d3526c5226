/*
 * Java handle over a native GlobalFilterReplaceParam. It is built either by allocating a new owned
 * object or by wrapping an existing address with an explicit ownership flag.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GlobalFilterReplaceParam extends ActionParam {
   private transient long swigCPtr;

   protected GlobalFilterReplaceParam(long cPtr, boolean cMemoryOwn) {
      super(GlobalFilterReplaceParamModuleJNI.GlobalFilterReplaceParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(26078);
      this.swigCPtr = cPtr;
      MethodCollector.o(26078);
   }

   public GlobalFilterReplaceParam() {
      this(GlobalFilterReplaceParamModuleJNI.new_GlobalFilterReplaceParam(), true);
      MethodCollector.i(26081);
      MethodCollector.o(26081);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26080);
         if (this.swigCPtr != 0L) {
            // swigCMemOwn is inherited from ActionParam. Clearing it before the native free means
            // a second delete() on an owned handle cannot free the object twice.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               GlobalFilterReplaceParamModuleJNI.delete_GlobalFilterReplaceParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(26080);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26079);
      this.delete();
      MethodCollector.o(26079);
   }
}
