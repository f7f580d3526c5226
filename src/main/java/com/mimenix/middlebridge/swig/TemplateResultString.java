/*
 * Result wrapper for a string result. It can be built from a state, error code, message and value,
 * which creates and owns a new native result. The typed address feeds getCPtr and this class's
 * delete, and the upcast address feeds the base.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateResultString extends TemplateResultBase {
   private transient long swigCPtr;
   private transient boolean ownsCMemory;

   protected TemplateResultString(long cPtr, boolean cMemoryOwn) {
      // The base owns the upcast address (true) regardless of cMemoryOwn, so it always frees its
      // own handle.
      super(TemplateModuleJNI.TemplateResultString_SWIGSmartPtrUpcast(cPtr), true);
      MethodCollector.i(27547);
      this.ownsCMemory = cMemoryOwn;
      this.swigCPtr = cPtr;
      MethodCollector.o(27547);
   }

   protected static long getCPtr(TemplateResultString result) {
      // Returns the typed address, not the base one; null gives 0.
      return result == null ? 0L : result.swigCPtr;
   }

   protected void finalize() {
      MethodCollector.i(27548);
      this.delete();
      MethodCollector.o(27548);
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27549);
         if (this.swigCPtr != 0L) {
            if (this.ownsCMemory) {
               this.ownsCMemory = false;
               TemplateModuleJNI.delete_TemplateResultString(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         // Runs after this class's part is released, so the typed handle goes before the base
         // handle.
         super.delete();
         MethodCollector.o(27549);
      }
   }

   public TemplateResultString(TemplateResultState state, int errCode, String errMsg, String value) {
      // state must not be null because swigValue is called on it; the new native result is owned
      // (true).
      this(TemplateModuleJNI.new_TemplateResultString(state.swigValue(), errCode, errMsg, value), true);
      MethodCollector.i(27550);
      MethodCollector.o(27550);
   }
}
