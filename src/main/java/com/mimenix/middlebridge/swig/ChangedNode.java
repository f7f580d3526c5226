/*
 * Owns or borrows a native ChangedNode object; the public constructor creates and owns one, and
 * delete or finalize frees it only while it is owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ChangedNode {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   protected ChangedNode(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(ChangedNode obj) {
      // Null maps to 0, the value that delete leaves in swigCPtr.
      return obj == null ? 0L : obj.swigCPtr;
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(25767);
         if (this.swigCPtr != 0L) {
            // Clearing the flag before the native delete stops a later call from freeing the same
            // address again.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_ChangedNode(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         MethodCollector.o(25767);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25766);
      this.delete();
      MethodCollector.o(25766);
   }

   public ChangedNode() {
      this(LVVEModuleJNI.new_ChangedNode(), true);
      MethodCollector.i(25768);
      MethodCollector.o(25768);
   }
}
