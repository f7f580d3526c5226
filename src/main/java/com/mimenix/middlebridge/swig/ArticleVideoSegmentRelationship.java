/*
 * Wraps a native node linking a recommended segment id to a text material id. Instances come only
 * from the protected constructor, which adopts an address. delete frees this level when owned,
 * then the base, and finalize calls it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ArticleVideoSegmentRelationship extends Node {
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   protected ArticleVideoSegmentRelationship(long swigCPtr, boolean swigCMemOwn) {
      // The base owns its own upcast pointer, separate from this object's ownership flag.
      super(ArticleVideoSegmentRelationshipModuleJNI.ArticleVideoSegmentRelationship_SWIGSmartPtrUpcast(swigCPtr), true);
      MethodCollector.i(25653);
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
      MethodCollector.o(25653);
   }

   /**
    * Yields 0 for null or for an already deleted relationship.
    */
   protected static long getCPtr(ArticleVideoSegmentRelationship relationship) {
      long ptr;
      if (relationship == null) {
         ptr = 0L;
      } else {
         ptr = relationship.swigCPtr;
      }

      return ptr;
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(25655);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               ArticleVideoSegmentRelationshipModuleJNI.delete_ArticleVideoSegmentRelationship(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(25655);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25654);
      this.delete();
      MethodCollector.o(25654);
   }
}
