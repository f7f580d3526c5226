/*
 * Wraps a native cancellation check as a SWIG director: native code calls doCancel and gets back
 * the boolean a Java subclass returns. The public constructor creates, owns and connects the
 * native object. createFunctor wraps that behaviour in a native std::function that returns bool.
 * delete, swigDirectorDisconnect and the two ownership calls share the address in swigCPtr and the
 * ownership flag in swigCMemOwn.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CancellationCallbackWrapper {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   protected CancellationCallbackWrapper(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(CancellationCallbackWrapper obj) {
      // Returns 0 for null.
      return obj == null ? 0L : obj.swigCPtr;
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(25739);
         // swigCPtr is cleared whether or not it was owned, so repeated delete calls do nothing,
         // and finalize after an explicit delete does nothing either.
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_CancellationCallbackWrapper(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         MethodCollector.o(25739);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25738);
      this.delete();
      MethodCollector.o(25738);
   }

   public static void destroyFunctor(SWIGTYPE_p_std__functionT_bool_fF_t functor) {
      MethodCollector.i(25745);
      LVVEModuleJNI.CancellationCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_bool_fF_t.getCPtr(functor));
      MethodCollector.o(25745);
   }

   public CancellationCallbackWrapper() {
      this(LVVEModuleJNI.new_CancellationCallbackWrapper(), true);
      MethodCollector.i(25744);
      LVVEModuleJNI.CancellationCallbackWrapper_director_connect(this, this.swigCPtr, true, false);
      MethodCollector.o(25744);
   }

   protected boolean doCancel() {
      MethodCollector.i(25747);
      // Subclasses go through the explicit call so the native side does not dispatch back into Java
      boolean cancelled = this.getClass() == CancellationCallbackWrapper.class ? LVVEModuleJNI.CancellationCallbackWrapper_doCancel(this.swigCPtr, this) : LVVEModuleJNI.CancellationCallbackWrapper_doCancelSwigExplicitCancellationCallbackWrapper(this.swigCPtr, this);
      MethodCollector.o(25747);
      return cancelled;
   }

   public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(25743);
      SWIGTYPE_p_void pointer = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(25743);
      return pointer;
   }

   public SWIGTYPE_p_std__functionT_bool_fF_t createFunctor() {
      MethodCollector.i(25746);
      // true makes the returned wrapper own the std::function; destroyFunctor is the static path
      // that passes such a pointer to native destruction.
      SWIGTYPE_p_std__functionT_bool_fF_t functor = new SWIGTYPE_p_std__functionT_bool_fF_t(LVVEModuleJNI.CancellationCallbackWrapper_createFunctor(this.swigCPtr, this), true);
      MethodCollector.o(25746);
      return functor;
   }

   protected void swigDirectorDisconnect() {
      MethodCollector.i(25740);
      // Dropping ownership first turns the delete that follows into a pointer reset only.
      this.swigSetCMemOwn(false);
      this.delete();
      MethodCollector.o(25740);
   }

   public void swigReleaseOwnership() {
      MethodCollector.i(25741);
      // Native code is told as well, so both sides agree on who frees the object.
      this.swigSetCMemOwn(false);
      LVVEModuleJNI.CancellationCallbackWrapper_change_ownership(this, this.swigCPtr, false);
      MethodCollector.o(25741);
   }

   public void swigTakeOwnership() {
      MethodCollector.i(25742);
      this.swigSetCMemOwn(true);
      LVVEModuleJNI.CancellationCallbackWrapper_change_ownership(this, this.swigCPtr, true);
      MethodCollector.o(25742);
   }

   protected void swigSetCMemOwn(boolean own) {
      this.swigCMemOwn = own;
   }
}
