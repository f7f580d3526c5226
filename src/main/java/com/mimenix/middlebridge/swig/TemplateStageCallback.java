/*
 * Wraps a native stage-callback object whose stage changes come in as TemplateStage values. The
 * no-argument constructor allocates the native object and connects it as a director so native code
 * can call into this Java object. createFunctor wraps that link as an owned std::function handle,
 * and destroyFunctor frees such a handle. swigCMemOwn decides whether delete frees the native
 * object; the ownership methods switch it and tell native code. delete runs once and zeroes
 * swigCPtr, and finalize calls it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateStageCallback {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   protected TemplateStageCallback(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   /**
    * Null gives address 0, so an absent callback reaches native code as a null pointer.
    */
   protected static long getCPtr(TemplateStageCallback callback) {
      return callback == null ? 0L : callback.swigCPtr;
   }

   protected void finalize() {
      MethodCollector.i(27560);
      this.delete();
      MethodCollector.o(27560);
   }

   public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_flvve__TemplateStageF_t functor) {
      MethodCollector.i(27567);
      TemplateModuleJNI.TemplateStageCallback_destroyFunctor(SWIGTYPE_p_std__functionT_void_flvve__TemplateStageF_t.getCPtr(functor));
      MethodCollector.o(27567);
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27561);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               TemplateModuleJNI.delete_TemplateStageCallback(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }
         MethodCollector.o(27561);
      }
   }

   public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(27565);
      // Ownership false means the void view never frees the callback.
      SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(TemplateStageCallback.getCPtr(this), false);
      MethodCollector.o(27565);
      return voidPointer;
   }

   protected void onStageChanged(TemplateStage stage) {
      MethodCollector.i(27569);
      // An exact TemplateStageCallback instance calls the plain native method; a subclass goes
      // through the explicit variant, which keeps a Java override from being dispatched back into
      // itself.
      if (this.getClass() == TemplateStageCallback.class) {
         TemplateModuleJNI.TemplateStageCallback_onStageChanged(this.swigCPtr, this, stage.swigValue());
      } else {
         // stage must not be null in either branch because swigValue is called on it.
         TemplateModuleJNI.TemplateStageCallback_onStageChangedSwigExplicitTemplateStageCallback(this.swigCPtr, this, stage.swigValue());
      }

      MethodCollector.o(27569);
   }

   protected void swigDirectorDisconnect() {
      MethodCollector.i(27562);
      // Ownership is dropped before delete, so only the address is cleared and the native object
      // survives.
      this.swigSetCMemOwn(false);
      this.delete();
      MethodCollector.o(27562);
   }

   public void swigReleaseOwnership() {
      MethodCollector.i(27563);
      this.swigSetCMemOwn(false);
      // Native side takes ownership; afterwards delete here only detaches.
      TemplateModuleJNI.TemplateStageCallback_change_ownership(this, this.swigCPtr, false);
      MethodCollector.o(27563);
   }

   protected void swigSetCMemOwn(boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
   }

   public void swigTakeOwnership() {
      MethodCollector.i(27564);
      // Java side takes ownership again, so delete will free the native object.
      this.swigSetCMemOwn(true);
      TemplateModuleJNI.TemplateStageCallback_change_ownership(this, this.swigCPtr, true);
      MethodCollector.o(27564);
   }

   public TemplateStageCallback() {
      this(TemplateModuleJNI.new_TemplateStageCallback(), true);
      MethodCollector.i(27566);
      // Needs swigCPtr from the allocation above, so the two calls cannot swap.
      TemplateModuleJNI.TemplateStageCallback_director_connect(this, this.swigCPtr, true, false);
      MethodCollector.o(27566);
   }

   public SWIGTYPE_p_std__functionT_void_flvve__TemplateStageF_t createFunctor() {
      MethodCollector.i(27568);
      // The functor owns its native handle (true) and is freed with destroyFunctor.
      SWIGTYPE_p_std__functionT_void_flvve__TemplateStageF_t functor = new SWIGTYPE_p_std__functionT_void_flvve__TemplateStageF_t(TemplateModuleJNI.TemplateStageCallback_createFunctor(this.swigCPtr, this), true);
      MethodCollector.o(27568);
      return functor;
   }
}
