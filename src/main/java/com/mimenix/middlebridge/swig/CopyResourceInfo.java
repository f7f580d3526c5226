/*
 * Java handle for a native copy-resource record with no accessors. The public constructor creates
 * and owns a native instance, getCPtr yields its address (zero for null), and delete frees it at
 * most once when owned, including from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CopyResourceInfo {
   private transient long swigCPtr;
   /**
    * Protected, so subclasses can read or change the ownership flag.
    */
   protected transient boolean swigCMemOwn;

   protected CopyResourceInfo(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
   }

   protected static long getCPtr(CopyResourceInfo obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

   protected void finalize() {
      MethodCollector.i(25832);
      delete();
      MethodCollector.o(25832);
   }

   public synchronized void delete() {
      MethodCollector.i(25833);
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            TemplateModuleJNI.delete_CopyResourceInfo(swigCPtr);
         }
         swigCPtr = 0;
      }
      MethodCollector.o(25833);
   }

   public CopyResourceInfo() {
      this(TemplateModuleJNI.new_CopyResourceInfo(), true);
      MethodCollector.i(25834);
      MethodCollector.o(25834);
   }

}
