/*
 * Wraps a native matting-done callback so Java code can receive it. The public constructor creates
 * the native object, takes ownership of it and connects this instance as its director, after which
 * native calls to onMattingDone can reach a Java override. The native address lives in swigCPtr,
 * and delete, whether called directly or from finalize, frees it only while swigCMemOwn is set.
 * createFunctor and getVoidPointer hand the same native object to other native APIs.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MattingDoneCallback {
  /**
   * Native object address; zero means none or already released, and getCPtr also returns zero for
   * a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; the ownership methods toggle it.
   */
  private transient boolean swigCMemOwn;
  
  protected MattingDoneCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MattingDoneCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public MattingDoneCallback() {
    this(LVVEModuleJNI.new_MattingDoneCallback(), true);
    MethodCollector.i(26667);
    // Connecting after the delegating constructor means swigCPtr is already set when the native
    // side learns of this Java instance.
    LVVEModuleJNI.MattingDoneCallback_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(26667);
  }
  
  protected void swigDirectorDisconnect() {
    MethodCollector.i(26663);
    swigSetCMemOwn(false);
    // Ownership is cleared first, so this delete only forgets the address and leaves the native
    // object alive.
    delete();
    MethodCollector.o(26663);
  }
  
  public void swigReleaseOwnership() {
    MethodCollector.i(26664);
    swigSetCMemOwn(false);
    LVVEModuleJNI.MattingDoneCallback_change_ownership(this, swigCPtr, false);
    MethodCollector.o(26664);
  }
  
  public void swigTakeOwnership() {
    MethodCollector.i(26665);
    swigSetCMemOwn(true);
    LVVEModuleJNI.MattingDoneCallback_change_ownership(this, swigCPtr, true);
    MethodCollector.o(26665);
  }
  
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_ffloatF_t functor) {
    MethodCollector.i(26668);
    LVVEModuleJNI.MattingDoneCallback_destroyFunctor(SWIGTYPE_p_std__functionT_void_ffloatF_t.getCPtr(functor));
    MethodCollector.o(26668);
  }
  
  public SWIGTYPE_p_std__functionT_void_ffloatF_t createFunctor() {
    MethodCollector.i(26669);
    // The returned function wrapper owns its native function object; destroyFunctor frees one by
    // address.
    SWIGTYPE_p_std__functionT_void_ffloatF_t ret = new SWIGTYPE_p_std__functionT_void_ffloatF_t(LVVEModuleJNI.MattingDoneCallback_createFunctor(swigCPtr, this), true);
    MethodCollector.o(26669);
    return ret;
  }
  
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26666);
    // Ownership false, so releasing this view never frees the callback; it holds zero if taken
    // after delete.
    SWIGTYPE_p_void ret = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26666);
    return ret;
  }
  
  protected void finalize() {
    MethodCollector.i(26661);
    delete();
    MethodCollector.o(26661);
  }
  
  public synchronized void delete() {
    MethodCollector.i(26662);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before the native delete, under the lock, keeps a second call from
        // finalize or another thread from freeing twice.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_MattingDoneCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26662);
  }
  
  protected void onMattingDone(float p1) {
    MethodCollector.i(26670);
    // An exact instance dispatches through the native virtual call, while a subclass calls the
    // base implementation explicitly, so an override that calls super does not loop back into
    // itself.
    if (getClass() == MattingDoneCallback.class) LVVEModuleJNI.MattingDoneCallback_onMattingDone(swigCPtr, this, p1); else LVVEModuleJNI.MattingDoneCallback_onMattingDoneSwigExplicitMattingDoneCallback(swigCPtr, this, p1);
    MethodCollector.o(26670);
  }
  
}
