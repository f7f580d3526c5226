/*
 * Extends Node for a native canvas configuration. Its one constructor passes 0 and false to Node
 * and leaves swigCPtr at 0, so delete on such an object skips delete_CanvasConfig and only calls
 * super.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CanvasConfig extends Node {
   private transient long swigCPtr;
   private transient boolean swigCMemOwnDerived;

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(25765);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwnDerived) {
               this.swigCMemOwnDerived = false;
               CanvasConfigModuleJNI.delete_CanvasConfig(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(25765);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25764);
      this.delete();
      MethodCollector.o(25764);
   }

   protected CanvasConfig() {
      super(0L, false);
   }
}
