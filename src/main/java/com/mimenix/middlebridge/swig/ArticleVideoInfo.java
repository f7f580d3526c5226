/*
 * Java handle for a native article-video info node. delete frees this level when owned and then
 * the base, and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ArticleVideoInfo extends Node {
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(25650);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               ArticleVideoInfoModuleJNI.delete_ArticleVideoInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(25650);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25649);
      this.delete();
      MethodCollector.o(25649);
   }

   /**
    * An object built here has a zero address and a null base pointer, so delete only reaches the
    * base delete.
    */
   protected ArticleVideoInfo() {
      super(0L, false);
   }
}
