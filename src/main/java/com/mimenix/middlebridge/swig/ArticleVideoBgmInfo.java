/*
 * Wraps a native background-music info node as a Node built from a smart-pointer upcast. Only the
 * protected constructor exists, so instances come from an existing address. delete frees this
 * level and then the base, with finalize as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ArticleVideoBgmInfo extends Node {
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   protected ArticleVideoBgmInfo(long swigCPtr, boolean swigCMemOwn) {
      // The base receives a separate upcast pointer and is told it owns it, while this object's
      // own flag follows the caller. Each level therefore decides independently whether to release
      // its pointer.
      super(ArticleVideoBgmInfoModuleJNI.ArticleVideoBgmInfo_SWIGSmartPtrUpcast(swigCPtr), true);
      MethodCollector.i(25646);
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
      MethodCollector.o(25646);
   }

   protected static long getCPtr(ArticleVideoBgmInfo info) {
      long ptr;
      if (info == null) {
         ptr = 0L;
      } else {
         ptr = info.swigCPtr;
      }

      return ptr;
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(25648);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               ArticleVideoBgmInfoModuleJNI.delete_ArticleVideoBgmInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(25648);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25647);
      this.delete();
      MethodCollector.o(25647);
   }
}
