/*
 * Java handle for a native article-video recommend info node. delete frees the owned native object
 * and then the base, and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ArticleVideoRecommendInfo extends Node {
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(25652);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               ArticleVideoRecommendInfoModuleJNI.delete_ArticleVideoRecommendInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(25652);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25651);
      this.delete();
      MethodCollector.o(25651);
   }

   /**
    * This constructor leaves swigCPtr at 0 and passes a null address to the base, so delete skips
    * the native free.
    */
   protected ArticleVideoRecommendInfo() {
      super(0L, false);
   }
}
