/*
 * Java handle for a native config node that extends Node. The one constructor shown is protected
 * and gives Node a zero address without ownership. delete frees the config only when its own
 * pointer is set and owned, then calls Node.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Config extends Node {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   protected Config() {
      super(0, false);
   }

   protected void finalize() {
      MethodCollector.i(25830);
      delete();
      MethodCollector.o(25830);
   }

   public synchronized void delete() {
      MethodCollector.i(25831);
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            ConfigModuleJNI.delete_Config(swigCPtr);
         }
         swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25831);
   }

}
