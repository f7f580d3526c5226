/*
 * Result wrapper that carries a TemplateMaterialComposer. The base holds an upcast pointer to the
 * same native result, while this class keeps the typed pointer used by getResult. delete releases
 * the typed part and then the base part.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateResultComposer extends TemplateResultBase {
   private transient long swigCPtr;
   private transient boolean ownsCMemory;

   protected TemplateResultComposer(long cPtr, boolean cMemoryOwn) {
      // The base owns its upcast pointer (true) whatever cMemoryOwn says, so base delete always
      // releases its own handle.
      super(TemplateModuleJNI.TemplateResultComposer_SWIGSmartPtrUpcast(cPtr), true);
      MethodCollector.i(27529);
      this.ownsCMemory = cMemoryOwn;
      // The typed address is used for the result getter and for this class's own native delete.
      this.swigCPtr = cPtr;
      MethodCollector.o(27529);
   }

   protected void finalize() {
      MethodCollector.i(27530);
      this.delete();
      MethodCollector.o(27530);
   }

   public TemplateMaterialComposer getResult() {
      MethodCollector.i(27532);
      long resultPtr = TemplateModuleJNI.TemplateResultComposer_result_get(this.swigCPtr, this);
      TemplateMaterialComposer composer;
      // A native address of 0 means there is no composer, so null is returned instead of a
      // wrapper.
      if (resultPtr == 0L) {
         composer = null;
      } else {
         composer = new TemplateMaterialComposer(resultPtr, true);
      }

      MethodCollector.o(27532);
      return composer;
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27531);
         if (this.swigCPtr != 0L) {
            if (this.ownsCMemory) {
               this.ownsCMemory = false;
               TemplateModuleJNI.delete_TemplateResultComposer(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         // Runs after the typed part is released, so both handles are freed in that order.
         super.delete();
         MethodCollector.o(27531);
      }
   }
}
