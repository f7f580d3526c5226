/*
 * Lets Java code act as a native updater callback through a SWIG director. Native code reaches
 * onInvoke with an input string and a completion object. The wrapper keeps the native address and
 * an ownership flag: the constructor allocates the native object and connects the director, delete
 * frees it at most once, and finalize falls back to delete. createFunctor wraps this object in a
 * native function object for native APIs, and destroyFunctor releases one.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LowerVersionUpdaterWrapper {
  /**
   * True while this Java object must free the native object; delete clears it before the native
   * free, so double frees are avoided.
   */
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LowerVersionUpdaterWrapper(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__string_const_t_t_const_RF_t functor) {
    MethodCollector.i(26412);
    TemplateModuleJNI.LowerVersionUpdaterWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__string_const_t_t_const_RF_t.getCPtr(functor));
    MethodCollector.o(26412);
  }

  protected static long getCPtr(LowerVersionUpdaterWrapper lowerVersionUpdaterWrapper) {
    // A null wrapper gives 0; getVoidPointer relies on this to read the address.
    return lowerVersionUpdaterWrapper == null ? 0 : lowerVersionUpdaterWrapper.swigCPtr;
  }

  public SWIGTYPE_p_std__functionT_void_fstd__string_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__string_const_t_t_const_RF_t createFunctor() {
    MethodCollector.i(26413);
    SWIGTYPE_p_std__functionT_void_fstd__string_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__string_const_t_t_const_RF_t functor = new SWIGTYPE_p_std__functionT_void_fstd__string_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__string_const_t_t_const_RF_t(TemplateModuleJNI.LowerVersionUpdaterWrapper_createFunctor(this.swigCPtr, this), true);
    MethodCollector.o(26413);
    return functor;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26406);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          TemplateModuleJNI.delete_LowerVersionUpdaterWrapper(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26406);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(26405);
    delete();
    MethodCollector.o(26405);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26410);
    // The void-pointer view is created without ownership, so deleting it leaves this wrapper's
    // native object in place.
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26410);
    return voidPointer;
  }

  protected void onInvoke(String input, ResultCompletionConstString completion) {
    MethodCollector.i(26414);
    // The completion's native address and its Java wrapper are passed together, the same way this
    // object is passed with swigCPtr.
    TemplateModuleJNI.LowerVersionUpdaterWrapper_onInvoke(this.swigCPtr, this, input, ResultCompletionConstString.getCPtr(completion), completion);
    MethodCollector.o(26414);
  }

  protected void swigDirectorDisconnect() {
    MethodCollector.i(26407);
    // Clearing ownership first turns the delete that follows into a plain reset of the address,
    // without freeing the native object.
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(26407);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(26408);
    int i = 5 | 0;
    swigSetCMemOwn(false);
    // After this, Java no longer frees the native object, and the native side is informed through
    // change_ownership.
    TemplateModuleJNI.LowerVersionUpdaterWrapper_change_ownership(this, this.swigCPtr, false);
    MethodCollector.o(26408);
  }

  protected void swigSetCMemOwn(boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
  }

  public void swigTakeOwnership() {
    MethodCollector.i(26409);
    swigSetCMemOwn(true);
    // Java becomes responsible for freeing the native object again, and the native side is
    // informed.
    TemplateModuleJNI.LowerVersionUpdaterWrapper_change_ownership(this, this.swigCPtr, true);
    MethodCollector.o(26409);
  }

  public LowerVersionUpdaterWrapper() {
    this(TemplateModuleJNI.new_LowerVersionUpdaterWrapper(), true);
    MethodCollector.i(26411);
    // Runs after this(...) has set swigCPtr, so the director is connected to the freshly allocated
    // native object.
    TemplateModuleJNI.LowerVersionUpdaterWrapper_director_connect(this, this.swigCPtr, true, false);
    MethodCollector.o(26411);
  }
}
