/*
 * Java handle for a native callback that is invoked when all mattings finish. The public
 * constructor allocates the native object and connects this instance to it, so a subclass can
 * override onAllMattingsFinish. createFunctor wraps an owned native functor bound to this
 * callback, and destroyFunctor releases one. The ownership flag decides whether delete, which
 * finalize also calls, frees the native object.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AllMattingsFinishCallback {
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   protected AllMattingsFinishCallback(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fF_t functor) {
      MethodCollector.i(25635);
      LVVEModuleJNI.AllMattingsFinishCallback_destroyFunctor(SWIGTYPE_p_std__functionT_void_fF_t.getCPtr(functor));
      MethodCollector.o(25635);
   }

   /**
    * Yields 0 for null or for a deleted callback, so native code can receive an empty address.
    */
   protected static long getCPtr(AllMattingsFinishCallback callback) {
      long ptr;
      if (callback == null) {
         ptr = 0L;
      } else {
         ptr = callback.swigCPtr;
      }

      return ptr;
   }

   public AllMattingsFinishCallback() {
      this(LVVEModuleJNI.new_AllMattingsFinishCallback(), true);
      MethodCollector.i(25634);
      // The connect call runs once swigCPtr holds the new address, so the native side can reach
      // this instance's override.
      LVVEModuleJNI.AllMattingsFinishCallback_director_connect(this, this.swigCPtr, true, false);
      MethodCollector.o(25634);
   }

   public SWIGTYPE_p_std__functionT_void_fF_t createFunctor() {
      MethodCollector.i(25636);
      // The functor is created with ownership true, tied to both this callback's address and this
      // instance.
      SWIGTYPE_p_std__functionT_void_fF_t functor = new SWIGTYPE_p_std__functionT_void_fF_t(LVVEModuleJNI.AllMattingsFinishCallback_createFunctor(this.swigCPtr, this), true);
      MethodCollector.o(25636);
      return functor;
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(25629);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_AllMattingsFinishCallback(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         MethodCollector.o(25629);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25628);
      this.delete();
      MethodCollector.o(25628);
   }

   public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(25633);
      // The returned wrapper shares this address without ownership. It holds 0 if the callback is
      // already deleted.
      SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(25633);
      return voidPointer;
   }

   protected void onAllMattingsFinish() {
      MethodCollector.i(25637);
      // A subclass takes the explicit base-implementation path, because the virtual path would
      // call back into its own Java override and loop.
      if (this.getClass() == AllMattingsFinishCallback.class) {
         LVVEModuleJNI.AllMattingsFinishCallback_onAllMattingsFinish(this.swigCPtr, this);
      } else {
         LVVEModuleJNI.AllMattingsFinishCallback_onAllMattingsFinishSwigExplicitAllMattingsFinishCallback(this.swigCPtr, this);
      }

      MethodCollector.o(25637);
   }

   protected void swigDirectorDisconnect() {
      MethodCollector.i(25630);
      // With ownership cleared, delete only forgets the address and does not free the native
      // object.
      this.swigSetCMemOwn(false);
      this.delete();
      MethodCollector.o(25630);
   }

   public void swigReleaseOwnership() {
      MethodCollector.i(25631);
      this.swigSetCMemOwn(false);
      LVVEModuleJNI.AllMattingsFinishCallback_change_ownership(this, this.swigCPtr, false);
      MethodCollector.o(25631);
   }

   protected void swigSetCMemOwn(boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
   }

   public void swigTakeOwnership() {
      MethodCollector.i(25632);
      // Taking ownership makes a later delete free the native object, and the native side is
      // informed through change_ownership.
      this.swigSetCMemOwn(true);
      LVVEModuleJNI.AllMattingsFinishCallback_change_ownership(this, this.swigCPtr, true);
      MethodCollector.o(25632);
   }
}
