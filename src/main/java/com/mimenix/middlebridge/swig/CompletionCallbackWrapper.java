/*
 * Wraps a native completion callback so that Java code can subclass it and receive
 * onComplete(boolean) from native code. The public constructor creates the native object and
 * connects it as a director back to this Java object. createFunctor then yields a native function
 * handle bound to that object, and destroyFunctor frees such a handle. Ownership of the native
 * object is tracked in swigCMemOwn and can be handed over in either direction. delete frees the
 * object at most once, including when it is called from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CompletionCallbackWrapper {
   /**
    * Address of the native object; getCPtr reports zero for a null wrapper, and delete resets it
    * to zero.
    */
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   protected CompletionCallbackWrapper(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(CompletionCallbackWrapper obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

   protected void finalize() {
      MethodCollector.i(25808);
      delete();
      MethodCollector.o(25808);
   }

   /**
    * Frees the native object only when this wrapper owns it, and clears the pointer in both cases,
    * so a repeated call, including the one from finalize, does nothing.
    */
   public synchronized void delete() {
      MethodCollector.i(25809);
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            LVVEModuleJNI.delete_CompletionCallbackWrapper(swigCPtr);
         }
         swigCPtr = 0;
      }
      MethodCollector.o(25809);
   }

   /**
    * Ownership is dropped first, so delete only clears the pointer and leaves the native object
    * alive.
    */
   protected void swigDirectorDisconnect() {
      MethodCollector.i(25810);
      swigSetCMemOwn(false);
      delete();
      MethodCollector.o(25810);
   }

   /**
    * The Java flag and the native director are both flipped, so exactly one side is left
    * responsible for freeing the object.
    */
   public void swigReleaseOwnership() {
      MethodCollector.i(25811);
      swigSetCMemOwn(false);
      LVVEModuleJNI.CompletionCallbackWrapper_change_ownership(this, swigCPtr, false);
      MethodCollector.o(25811);
   }

   public void swigTakeOwnership() {
      MethodCollector.i(25812);
      swigSetCMemOwn(true);
      LVVEModuleJNI.CompletionCallbackWrapper_change_ownership(this, swigCPtr, true);
      MethodCollector.o(25812);
   }

   protected void swigSetCMemOwn(boolean own) {
      swigCMemOwn = own;
   }

   public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(25813);
      SWIGTYPE_p_void result = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(25813);
      return result;
   }

   /**
    * Connecting the director has to follow creation, because it needs swigCPtr, which the
    * this(...) call sets.
    */
   public CompletionCallbackWrapper() {
      this(LVVEModuleJNI.new_CompletionCallbackWrapper(), true);
      MethodCollector.i(25814);
      LVVEModuleJNI.CompletionCallbackWrapper_director_connect(this, swigCPtr, true, false);
      MethodCollector.o(25814);
   }

   public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fboolF_t extFunctor) {
      MethodCollector.i(25815);
      LVVEModuleJNI.CompletionCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fboolF_t.getCPtr(extFunctor));
      MethodCollector.o(25815);
   }

   public SWIGTYPE_p_std__functionT_void_fboolF_t createFunctor() {
      MethodCollector.i(25816);
      // The returned handle wrapper owns its native function object (true), so it is released
      // through that wrapper or through destroyFunctor.
      SWIGTYPE_p_std__functionT_void_fboolF_t result = new SWIGTYPE_p_std__functionT_void_fboolF_t(LVVEModuleJNI.CompletionCallbackWrapper_createFunctor(swigCPtr, this), true);
      MethodCollector.o(25816);
      return result;
   }

   protected void onComplete(boolean arg0) {
      MethodCollector.i(25817);
      // A plain base instance calls the native handler directly, while a subclass calls the
      // explicitly qualified one, so an override that calls super does not route back into itself
      // through the director.
      if (getClass() == CompletionCallbackWrapper.class) LVVEModuleJNI.CompletionCallbackWrapper_onComplete(swigCPtr, this, arg0); else LVVEModuleJNI.CompletionCallbackWrapper_onCompleteSwigExplicitCompletionCallbackWrapper(swigCPtr, this, arg0);
      MethodCollector.o(25817);
   }

}
