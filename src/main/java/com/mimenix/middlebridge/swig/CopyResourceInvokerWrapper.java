/*
 * Lets Java code act as a native copy-resource invoker: a subclass overrides onInvoke, which
 * receives a Draft and a completion object for a vector of CopyResourceInfo. Construction creates
 * the native wrapper and connects it as a director to this Java object. createFunctor turns it
 * into a native function handle, and destroyFunctor frees such a handle. Ownership lives in
 * swigCMemOwn and moves between Java and native through the ownership methods, while delete frees
 * the object at most once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CopyResourceInvokerWrapper {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   protected CopyResourceInvokerWrapper(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(CopyResourceInvokerWrapper obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

   protected void finalize() {
      MethodCollector.i(25835);
      delete();
      MethodCollector.o(25835);
   }

   /**
    * Frees only an owned object, and always zeroes the pointer so later calls and finalize skip
    * the free.
    */
   public synchronized void delete() {
      MethodCollector.i(25836);
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            TemplateModuleJNI.delete_CopyResourceInvokerWrapper(swigCPtr);
         }
         swigCPtr = 0;
      }
      MethodCollector.o(25836);
   }

   /**
    * Runs on disconnect: ownership is cleared first, so delete just forgets the address instead of
    * freeing it.
    */
   protected void swigDirectorDisconnect() {
      MethodCollector.i(25837);
      swigSetCMemOwn(false);
      delete();
      MethodCollector.o(25837);
   }

   /**
    * Updates the Java flag and the native side together, so the two agree on who frees the object.
    */
   public void swigReleaseOwnership() {
      MethodCollector.i(25838);
      swigSetCMemOwn(false);
      TemplateModuleJNI.CopyResourceInvokerWrapper_change_ownership(this, swigCPtr, false);
      MethodCollector.o(25838);
   }

   public void swigTakeOwnership() {
      MethodCollector.i(25839);
      swigSetCMemOwn(true);
      TemplateModuleJNI.CopyResourceInvokerWrapper_change_ownership(this, swigCPtr, true);
      MethodCollector.o(25839);
   }

   protected void swigSetCMemOwn(boolean own) {
      swigCMemOwn = own;
   }

   /**
    * Returns the same address typed as void; the result does not own it, so discarding it frees
    * nothing.
    */
   public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(25840);
      SWIGTYPE_p_void result = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(25840);
      return result;
   }

   /**
    * Director connection needs swigCPtr, so it must come after the this(...) call that sets it.
    */
   public CopyResourceInvokerWrapper() {
      this(TemplateModuleJNI.new_CopyResourceInvokerWrapper(), true);
      MethodCollector.i(25841);
      TemplateModuleJNI.CopyResourceInvokerWrapper_director_connect(this, swigCPtr, true, false);
      MethodCollector.o(25841);
   }

   public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__vectorT_lvve__CopyResourceInfo_t_t_t_const_RF_t extFunctor) {
      MethodCollector.i(25842);
      TemplateModuleJNI.CopyResourceInvokerWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__vectorT_lvve__CopyResourceInfo_t_t_t_const_RF_t.getCPtr(extFunctor));
      MethodCollector.o(25842);
   }

   public SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__vectorT_lvve__CopyResourceInfo_t_t_t_const_RF_t createFunctor() {
      MethodCollector.i(25843);
      // The handle wrapper is created as owner (true) of the native function object it wraps.
      SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__vectorT_lvve__CopyResourceInfo_t_t_t_const_RF_t result = new SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__vectorT_lvve__CopyResourceInfo_t_t_t_const_RF_t(TemplateModuleJNI.CopyResourceInvokerWrapper_createFunctor(swigCPtr, this), true);
      MethodCollector.o(25843);
      return result;
   }

   /**
    * The default handler forwards to the native implementation, passing each argument as its
    * address plus its wrapper; a null argument passes address zero.
    */
   protected void onInvoke(Draft arg0, ResultCompletionVectorOfCopyResourceInfo arg1) {
      MethodCollector.i(25844);
      TemplateModuleJNI.CopyResourceInvokerWrapper_onInvoke(swigCPtr, this, Draft.getCPtr(arg0), arg0, ResultCompletionVectorOfCopyResourceInfo.getCPtr(arg1), arg1);
      MethodCollector.o(25844);
   }

}
