/*
 * Base wrapper for native result objects. It reads the shared state, error code and error message
 * fields through native getters on swigCPtr. Subclasses keep their own typed address and, in their
 * delete, free their part before calling this delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateResultBase {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   protected TemplateResultBase(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected void finalize() {
      MethodCollector.i(27522);
      this.delete();
      MethodCollector.o(27522);
   }

   public TemplateResultState getState() {
      MethodCollector.i(27524);
      // The raw int from native code is mapped to a TemplateResultState constant through
      // swigToEnum.
      TemplateResultState state = TemplateResultState.swigToEnum(TemplateModuleJNI.TemplateResultBase_state_get(this.swigCPtr, this));
      MethodCollector.o(27524);
      return state;
   }

   public int getErrCode() {
      MethodCollector.i(27525);
      // Each call reads the current native value; nothing is cached on the Java side.
      int errCode = TemplateModuleJNI.TemplateResultBase_err_code_get(this.swigCPtr, this);
      MethodCollector.o(27525);
      return errCode;
   }

   public String getErrMsg() {
      MethodCollector.i(27526);
      // Needs a live swigCPtr, so calling this after delete passes address 0 to native code.
      String errMsg = TemplateModuleJNI.TemplateResultBase_err_msg_get(this.swigCPtr, this);
      MethodCollector.o(27526);
      return errMsg;
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27523);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               // Cleared before freeing so that repeated delete calls from subclasses or finalize
               // free only once.
               this.swigCMemOwn = false;
               TemplateModuleJNI.delete_TemplateResultBase(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }
         MethodCollector.o(27523);
      }
   }
}
