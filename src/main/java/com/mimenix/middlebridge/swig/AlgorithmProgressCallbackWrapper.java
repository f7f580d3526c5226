/*
 * Java handle for a native progress callback that native code can call back into. The public
 * constructor allocates the native object and connects this instance to it, so a subclass's
 * onProgress can receive the calls. createFunctor builds an owned functor bound to this callback,
 * and destroyFunctor releases one. delete, finalize and the ownership methods decide whether
 * dropping this handle also frees the native object.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AlgorithmProgressCallbackWrapper {
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   protected AlgorithmProgressCallbackWrapper(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public static void destroyFunctor(SWIGTYPE_p_std__functionT_bool_ffloatF_t functor) {
      MethodCollector.i(25625);
      LVVEModuleJNI.AlgorithmProgressCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_bool_ffloatF_t.getCPtr(functor));
      MethodCollector.o(25625);
   }

   /**
    * Returns the raw address, or 0 for a null wrapper or for one that has already been deleted.
    */
   protected static long getCPtr(AlgorithmProgressCallbackWrapper wrapper) {
      long ptr;
      if (wrapper == null) {
         ptr = 0L;
      } else {
         ptr = wrapper.swigCPtr;
      }

      return ptr;
   }

   public AlgorithmProgressCallbackWrapper() {
      this(LVVEModuleJNI.new_AlgorithmProgressCallbackWrapper(), true);
      MethodCollector.i(25624);
      // The connect call needs swigCPtr to be set first, so it runs after the delegated
      // constructor; it lets native calls to onProgress reach a Java override.
      LVVEModuleJNI.AlgorithmProgressCallbackWrapper_director_connect(this, this.swigCPtr, true, false);
      MethodCollector.o(25624);
   }

   public SWIGTYPE_p_std__functionT_bool_ffloatF_t createFunctor() {
      MethodCollector.i(25626);
      SWIGTYPE_p_std__functionT_bool_ffloatF_t functor = new SWIGTYPE_p_std__functionT_bool_ffloatF_t(LVVEModuleJNI.AlgorithmProgressCallbackWrapper_createFunctor(this.swigCPtr, this), true);
      MethodCollector.o(25626);
      return functor;
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(25619);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_AlgorithmProgressCallbackWrapper(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         MethodCollector.o(25619);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25618);
      this.delete();
      MethodCollector.o(25618);
   }

   public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(25623);
      // The returned wrapper points at the same address but is created without ownership. After
      // delete it carries 0.
      SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(25623);
      return voidPointer;
   }

   protected boolean onProgress(float progress) {
      MethodCollector.i(25627);
      boolean result;
      // The exact base class makes the native virtual call. A subclass instead calls the explicit
      // base implementation, because a virtual call would route back into its own Java override
      // and recurse.
      if (this.getClass() == AlgorithmProgressCallbackWrapper.class) {
         result = LVVEModuleJNI.AlgorithmProgressCallbackWrapper_onProgress(this.swigCPtr, this, progress);
      } else {
         result = LVVEModuleJNI.AlgorithmProgressCallbackWrapper_onProgressSwigExplicitAlgorithmProgressCallbackWrapper(this.swigCPtr, this, progress);
      }

      MethodCollector.o(25627);
      return result;
   }

   protected void swigDirectorDisconnect() {
      MethodCollector.i(25620);
      // Clearing ownership first means the delete below only zeroes the pointer and leaves the
      // native object alive.
      this.swigSetCMemOwn(false);
      this.delete();
      MethodCollector.o(25620);
   }

   public void swigReleaseOwnership() {
      MethodCollector.i(25621);
      // After release, delete and finalize no longer free the native object; the native side is
      // then told about the change.
      this.swigSetCMemOwn(false);
      LVVEModuleJNI.AlgorithmProgressCallbackWrapper_change_ownership(this, this.swigCPtr, false);
      MethodCollector.o(25621);
   }

   protected void swigSetCMemOwn(boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
   }

   public void swigTakeOwnership() {
      MethodCollector.i(25622);
      this.swigSetCMemOwn(true);
      LVVEModuleJNI.AlgorithmProgressCallbackWrapper_change_ownership(this, this.swigCPtr, true);
      MethodCollector.o(25622);
   }
}
