/*
 * Java handle over a native Group node. Node always owns the upcast pointer, while the
 * constructor's flag decides whether delete() frees this level's pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Group extends Node {
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   protected Group(long cPtr, boolean cMemoryOwn) {
      super(GroupModuleJNI.Group_SWIGSmartPtrUpcast(cPtr), true);
      MethodCollector.i(26099);
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      MethodCollector.o(26099);
   }

   protected static long getCPtr(Group group) {
      // A null handle maps to address 0 for native calls.
      return group == null ? 0L : group.swigCPtr;
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26101);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               GroupModuleJNI.delete_Group(this.swigCPtr);
            }

            // The pointer is zeroed whether or not it was owned. This turns later delete() calls,
            // including the finalizer's, into no-ops at this level.
            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(26101);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26100);
      this.delete();
      MethodCollector.o(26100);
   }
}
