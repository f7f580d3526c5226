/*
 * Wraps a native pre-action callback that gets a Draft before publishing; a Java subclass
 * overrides onPreAction to act on it. The no-argument constructor allocates and owns the native
 * object and links it to this instance. createFunctor gives a native functor taking the draft, and
 * destroyFunctor frees one. Ownership lives in swigCMemOwn, which delete checks and the release
 * and take methods switch, telling native code each time.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplatePublishPreActionWrapper {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected TemplatePublishPreActionWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_tF_t f) {
    MethodCollector.i(27494);
    // Frees only the given functor; this wrapper's native object is untouched.
    TemplateModuleJNI.TemplatePublishPreActionWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_tF_t.getCPtr(f));
    MethodCollector.o(27494);
  }

  protected static long getCPtr(TemplatePublishPreActionWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_tF_t createFunctor() {
    MethodCollector.i(27495);
    // Built as owning, so the returned functor wrapper frees its own native functor.
    SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_tF_t ret = new SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_tF_t(TemplateModuleJNI.TemplatePublishPreActionWrapper_createFunctor(swigCPtr, this), true);
    MethodCollector.o(27495);
    return ret;
  }

  public synchronized void delete() {
    MethodCollector.i(27488);
    if (swigCPtr != 0) {
      // Clearing the flag before freeing keeps a repeated delete from finalize from freeing twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TemplateModuleJNI.delete_TemplatePublishPreActionWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27488);
  }

  protected void finalize() {
    MethodCollector.i(27487);
    delete();
    MethodCollector.o(27487);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27492);
    // Ownership false, so discarding the returned wrapper leaves this object alive.
    SWIGTYPE_p_void ret = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27492);
    return ret;
  }

  protected void onPreAction(Draft draft) {
    MethodCollector.i(27496);
    // The draft is passed as its native pointer plus the Java object; a null draft maps to 0.
    TemplateModuleJNI.TemplatePublishPreActionWrapper_onPreAction(swigCPtr, this, Draft.getCPtr(draft), draft);
    MethodCollector.o(27496);
  }

  protected void swigDirectorDisconnect() {
    MethodCollector.i(27489);
    // Ownership is cleared first, so delete zeroes the pointer without freeing.
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(27489);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(27490);
    swigSetCMemOwn(false);
    // Java gives up ownership and native code is told, so only native code frees the object
    // afterwards.
    TemplateModuleJNI.TemplatePublishPreActionWrapper_change_ownership(this, swigCPtr, false);
    MethodCollector.o(27490);
  }

  public void swigTakeOwnership() {
    MethodCollector.i(27491);
    swigSetCMemOwn(true);
    // Java takes ownership back and native code is told, so delete frees the object again.
    TemplateModuleJNI.TemplatePublishPreActionWrapper_change_ownership(this, swigCPtr, true);
    MethodCollector.o(27491);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public TemplatePublishPreActionWrapper() {
    this(TemplateModuleJNI.new_TemplatePublishPreActionWrapper(), true);
    MethodCollector.i(27493);
    // Runs after this(...) because it needs swigCPtr; it routes native calls on the pre-action
    // callback to Java overrides.
    TemplateModuleJNI.TemplatePublishPreActionWrapper_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(27493);
  }
}
