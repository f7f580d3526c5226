/*
 * Java handle type for a native Groups node, extending Node.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Groups extends Node {
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   /**
    * Node gets address 0 without ownership, and swigCPtr stays 0. As a result delete() skips the
    * native free and only runs Node.delete().
    */
   protected Groups() {
      super(0L, false);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26103);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               GroupsModuleJNI.delete_Groups(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(26103);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26102);
      this.delete();
      MethodCollector.o(26102);
   }
}
