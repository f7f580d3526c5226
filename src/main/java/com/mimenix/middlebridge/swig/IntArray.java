/*
 * Holds the address of a native int array and frees it at most once, from delete() or
 * finalization.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class IntArray {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   /**
    * Synchronized, and clears both the flag and the address, so repeated or concurrent calls are
    * no-ops. A non-owning handle only drops its address.
    */
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26163);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_IntArray(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }
         MethodCollector.o(26163);
      }

   }

   @Override
   protected void finalize() {
      MethodCollector.i(26162);
      this.delete();
      MethodCollector.o(26162);
   }
}
