/*
 * Action parameter wrapper for updating a draft id. It stores the typed native address here and
 * passes an upcast address to ActionParam. Both levels share the ownership flag inherited from
 * ActionParam. delete frees the typed object and then calls the base delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateUpdateDraftIdParams extends ActionParam {
   /**
    * Only the address is declared here; swigCMemOwn comes from ActionParam.
    */
   private transient long swigCPtr;

   protected TemplateUpdateDraftIdParams(long cPtr, boolean cMemoryOwn) {
      // cMemoryOwn is passed to the base unchanged, so one flag governs both levels.
      super(TemplateUpdateDraftIdParamsModuleJNI.TemplateUpdateDraftIdParams_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(27570);
      this.swigCPtr = cPtr;
      MethodCollector.o(27570);
   }

   protected void finalize() {
      MethodCollector.i(27571);
      this.delete();
      MethodCollector.o(27571);
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27572);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               TemplateUpdateDraftIdParamsModuleJNI.delete_TemplateUpdateDraftIdParams(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         // Because the typed delete already cleared the shared flag, the base delete only zeroes
         // its address.
         super.delete();
         MethodCollector.o(27572);
      }
   }

   public TemplateUpdateDraftIdParams() {
      this(TemplateUpdateDraftIdParamsModuleJNI.new_TemplateUpdateDraftIdParams(), true);
      MethodCollector.i(27573);
      MethodCollector.o(27573);
   }
}
