/*
 * Wraps a native publish completion callback so a Java subclass can receive a TemplatePublisherOut
 * by overriding onCompletion. The no-argument constructor allocates and owns the native object and
 * links it back to this instance. createFunctor yields a native completion functor to pass to
 * publish calls, and destroyFunctor frees one. swigCMemOwn decides whether delete frees the native
 * object; swigReleaseOwnership and swigTakeOwnership move that duty to native code and back.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplatePublishCompletionWrapper {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected TemplatePublishCompletionWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__TemplatePublisherOut_t_constF_t f) {
    MethodCollector.i(27484);
    // Frees the functor passed in, not this wrapper's native object.
    TemplateModuleJNI.TemplatePublishCompletionWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__TemplatePublisherOut_t_constF_t.getCPtr(f));
    MethodCollector.o(27484);
  }

  protected static long getCPtr(TemplatePublishCompletionWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__TemplatePublisherOut_t_constF_t createFunctor() {
    MethodCollector.i(27485);
    // The functor wrapper is owning and lives apart from this wrapper.
    SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__TemplatePublisherOut_t_constF_t ret = new SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__TemplatePublisherOut_t_constF_t(TemplateModuleJNI.TemplatePublishCompletionWrapper_createFunctor(swigCPtr, this), true);
    MethodCollector.o(27485);
    return ret;
  }

  public synchronized void delete() {
    MethodCollector.i(27478);
    if (swigCPtr != 0) {
      // The flag is cleared before the native free so finalize after an explicit delete does not
      // free twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TemplateModuleJNI.delete_TemplatePublishCompletionWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27478);
  }

  protected void finalize() {
    MethodCollector.i(27477);
    delete();
    MethodCollector.o(27477);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27482);
    // Passes false for ownership, so the returned pointer wrapper never frees this object.
    SWIGTYPE_p_void ret = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27482);
    return ret;
  }

  protected void onCompletion(TemplatePublisherOut output) {
    MethodCollector.i(27486);
    // The output travels as its native pointer, which getCPtr makes 0 for null, together with the
    // Java object.
    TemplateModuleJNI.TemplatePublishCompletionWrapper_onCompletion(swigCPtr, this, TemplatePublisherOut.getCPtr(output), output);
    MethodCollector.o(27486);
  }

  protected void swigDirectorDisconnect() {
    MethodCollector.i(27479);
    // With ownership dropped, delete only zeroes the pointer and leaves the native object in
    // place.
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(27479);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(27480);
    swigSetCMemOwn(false);
    // Native code must be told as well, so both sides agree on which side frees the object.
    TemplateModuleJNI.TemplatePublishCompletionWrapper_change_ownership(this, swigCPtr, false);
    MethodCollector.o(27480);
  }

  public void swigTakeOwnership() {
    MethodCollector.i(27481);
    swigSetCMemOwn(true);
    TemplateModuleJNI.TemplatePublishCompletionWrapper_change_ownership(this, swigCPtr, true);
    MethodCollector.o(27481);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public TemplatePublishCompletionWrapper() {
    this(TemplateModuleJNI.new_TemplatePublishCompletionWrapper(), true);
    MethodCollector.i(27483);
    // Uses swigCPtr, so it must come after this(...); it lets native calls to the completion
    // callback reach Java overrides.
    TemplateModuleJNI.TemplatePublishCompletionWrapper_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(27483);
  }
}
