/*
 * Java handle for a native crop node extending Node. The protected constructor gives Node a zero
 * address with no ownership, and delete frees the crop only when its own pointer is set and owned,
 * then calls Node.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Crop extends Node {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   protected Crop() {
      super(0, false);
   }

   protected void finalize() {
      MethodCollector.i(25849);
      delete();
      MethodCollector.o(25849);
   }

   public synchronized void delete() {
      MethodCollector.i(25850);
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            CropModuleJNI.delete_Crop(swigCPtr);
         }
         swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25850);
   }

}
