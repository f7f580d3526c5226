/*
 * Java handle for a native cover node extending Node. Its protected constructor gives Node a zero
 * address without ownership, and delete frees the native cover only when its own pointer is set
 * and owned, then calls Node.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Cover extends Node {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   protected Cover() {
      super(0, false);
   }

   protected void finalize() {
      MethodCollector.i(25845);
      delete();
      MethodCollector.o(25845);
   }

   public synchronized void delete() {
      MethodCollector.i(25846);
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            CoverModuleJNI.delete_Cover(swigCPtr);
         }
         swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25846);
   }

}
