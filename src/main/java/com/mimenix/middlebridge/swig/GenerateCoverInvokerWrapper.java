/*
 * Java peer of a native cover-generation invoker. The public constructor creates and owns the
 * native object and connects this Java object to it through director_connect. onInvoke passes a
 * Draft and a completion object to the native side, createFunctor returns a native functor built
 * from this object, and the static destroyFunctor releases such a functor. swigTakeOwnership and
 * swigReleaseOwnership move ownership by first setting the local flag and then informing the
 * native side.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GenerateCoverInvokerWrapper {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public GenerateCoverInvokerWrapper() {
    // The this(...) call has to run first, so swigCPtr already holds the new address when
    // director_connect receives it.
    this(TemplateModuleJNI.new_GenerateCoverInvokerWrapper(), true);
    MethodCollector.i(26038);
    TemplateModuleJNI.GenerateCoverInvokerWrapper_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(26038);
  }

  protected GenerateCoverInvokerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_t_t_const_RF_t holder) {
    MethodCollector.i(26039);
    TemplateModuleJNI.GenerateCoverInvokerWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_t_t_const_RF_t.getCPtr(holder));
    MethodCollector.o(26039);
  }

  protected static long getCPtr(GenerateCoverInvokerWrapper obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_t_t_const_RF_t createFunctor() {
    MethodCollector.i(26040);
    // The functor is wrapped with ownership true; pass it to destroyFunctor to release its native
    // side.
    SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_t_t_const_RF_t ret = new SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_t_t_const_RF_t(TemplateModuleJNI.GenerateCoverInvokerWrapper_createFunctor(swigCPtr, this), true);
    MethodCollector.o(26040);
    return ret;
  }

  public synchronized void delete() {
    MethodCollector.i(26033);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TemplateModuleJNI.delete_GenerateCoverInvokerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26033);
  }

  protected void finalize() {
    MethodCollector.i(26032);
    delete();
    MethodCollector.o(26032);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26037);
    // Reuses this object's own address, which is 0 after delete(), and passes false as the
    // ownership argument.
    SWIGTYPE_p_void ret = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26037);
    return ret;
  }

  protected void onInvoke(Draft draft, ResultCompletionMapOfStringString completion) {
    MethodCollector.i(26041);
    // Protected and not final, so a subclass can override it. This version passes draft and
    // completion both as addresses from their getCPtr and as Java objects, and returns nothing.
    TemplateModuleJNI.GenerateCoverInvokerWrapper_onInvoke(swigCPtr, this, Draft.getCPtr(draft), draft, ResultCompletionMapOfStringString.getCPtr(completion), completion);
    MethodCollector.o(26041);
  }

  protected void swigDirectorDisconnect() {
    MethodCollector.i(26034);
    // Clearing ownership first means delete() only zeroes the address and skips
    // delete_GenerateCoverInvokerWrapper.
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(26034);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(26035);
    swigSetCMemOwn(false);
    // The local flag is cleared before the native side is told, so a delete() from this point on
    // will not free the object.
    TemplateModuleJNI.GenerateCoverInvokerWrapper_change_ownership(this, swigCPtr, false);
    MethodCollector.o(26035);
  }

  public void swigTakeOwnership() {
    MethodCollector.i(26036);
    swigSetCMemOwn(true);
    // The flag is set before the native side is told, so delete() will free the native object from
    // this point on.
    TemplateModuleJNI.GenerateCoverInvokerWrapper_change_ownership(this, swigCPtr, true);
    MethodCollector.o(26036);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
