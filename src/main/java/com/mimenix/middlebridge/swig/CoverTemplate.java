/*
 * Java handle for a native cover template extending Node. The protected constructor hands Node a
 * zero address without ownership. delete frees the native template only when its own pointer is
 * non-zero and owned, clears it, then runs Node.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CoverTemplate extends Node {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   protected CoverTemplate() {
      super(0, false);
   }

   protected void finalize() {
      MethodCollector.i(25847);
      delete();
      MethodCollector.o(25847);
   }

   public synchronized void delete() {
      MethodCollector.i(25848);
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            CoverTemplateModuleJNI.delete_CoverTemplate(swigCPtr);
         }
         swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25848);
   }

}
