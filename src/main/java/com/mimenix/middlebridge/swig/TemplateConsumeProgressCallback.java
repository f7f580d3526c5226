/*
 * Wraps a native progress callback object so a Java subclass can receive float progress values by
 * overriding onConsumeProgressChanged. The no-argument constructor allocates the native object,
 * owns it, and links it back to this Java instance. createFunctor then yields a native progress
 * functor of the kind startJsonParse and preparePreview accept, and destroyFunctor frees such a
 * functor. swigCMemOwn records whether this wrapper frees the native object; swigReleaseOwnership
 * and swigTakeOwnership hand that duty to native code and back.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateConsumeProgressCallback {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected TemplateConsumeProgressCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Frees a functor from createFunctor; the functor's own pointer, not this callback's, is passed
   * to native code.
   */
  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_ffloatF_t f) {
    MethodCollector.i(27429);
    TemplateModuleJNI.TemplateConsumeProgressCallback_destroyFunctor(SWIGTYPE_p_std__functionT_void_ffloatF_t.getCPtr(f));
    MethodCollector.o(27429);
  }

  protected static long getCPtr(TemplateConsumeProgressCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_std__functionT_void_ffloatF_t createFunctor() {
    MethodCollector.i(27430);
    // The functor wrapper is built as owning, so its lifetime is separate from this callback
    // object's.
    SWIGTYPE_p_std__functionT_void_ffloatF_t ret = new SWIGTYPE_p_std__functionT_void_ffloatF_t(TemplateModuleJNI.TemplateConsumeProgressCallback_createFunctor(swigCPtr, this), true);
    MethodCollector.o(27430);
    return ret;
  }

  public synchronized void delete() {
    MethodCollector.i(27423);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native free so a second delete, such as finalize after an explicit
        // call, does not free twice.
        swigCMemOwn = false;
        TemplateModuleJNI.delete_TemplateConsumeProgressCallback(swigCPtr);
      }
      // A zero pointer turns every later delete into a no-op.
      swigCPtr = 0;
    }
    MethodCollector.o(27423);
  }

  protected void finalize() {
    MethodCollector.i(27422);
    delete();
    MethodCollector.o(27422);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27427);
    // Passes false for ownership, so releasing the returned pointer wrapper does not free this
    // callback.
    SWIGTYPE_p_void ret = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27427);
    return ret;
  }

  protected void onConsumeProgressChanged(float progress) {
    MethodCollector.i(27431);
    // An exact instance goes through the native virtual call; a subclass calls the explicit base
    // version, so a super call from an override does not loop back into Java.
    if (getClass() == TemplateConsumeProgressCallback.class) TemplateModuleJNI.TemplateConsumeProgressCallback_onConsumeProgressChanged(swigCPtr, this, progress); else TemplateModuleJNI.TemplateConsumeProgressCallback_onConsumeProgressChangedSwigExplicitTemplateConsumeProgressCallback(swigCPtr, this, progress);
    MethodCollector.o(27431);
  }

  protected void swigDirectorDisconnect() {
    MethodCollector.i(27424);
    // Dropping ownership first makes delete only zero the pointer and leave the native object
    // alone.
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(27424);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(27425);
    swigSetCMemOwn(false);
    TemplateModuleJNI.TemplateConsumeProgressCallback_change_ownership(this, swigCPtr, false);
    MethodCollector.o(27425);
  }

  public void swigTakeOwnership() {
    MethodCollector.i(27426);
    swigSetCMemOwn(true);
    TemplateModuleJNI.TemplateConsumeProgressCallback_change_ownership(this, swigCPtr, true);
    MethodCollector.o(27426);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public TemplateConsumeProgressCallback() {
    this(TemplateModuleJNI.new_TemplateConsumeProgressCallback(), true);
    MethodCollector.i(27428);
    // Needs swigCPtr, so it must run after this(...); it lets native calls to the callback reach
    // Java overrides.
    TemplateModuleJNI.TemplateConsumeProgressCallback_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(27428);
  }
}
