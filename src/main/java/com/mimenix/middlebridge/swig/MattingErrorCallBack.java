/*
 * Lets Java receive matting error notifications, carrying two ints and a float, from native code
 * through a director-connected wrapper. Construction allocates the native callback, owns it and
 * registers this object, so native invocations of onMattingError can land in a subclass override.
 * swigCPtr and swigCMemOwn together decide what delete does. Once ownership is released, delete
 * only drops the address. The functor and void-pointer accessors expose the same native object for
 * passing elsewhere.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MattingErrorCallBack {
  /**
   * Address of the native callback, or zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete calls the native destructor.
   */
  private transient boolean swigCMemOwn;
  
  protected MattingErrorCallBack(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MattingErrorCallBack obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public MattingErrorCallBack() {
    this(LVVEModuleJNI.new_MattingErrorCallBack(), true);
    MethodCollector.i(26677);
    // Registration uses swigCPtr, which the delegating constructor has just set, and marks the
    // Java side as owning the link.
    LVVEModuleJNI.MattingErrorCallBack_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(26677);
  }
  
  protected void swigDirectorDisconnect() {
    MethodCollector.i(26673);
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(26673);
  }
  
  public void swigReleaseOwnership() {
    MethodCollector.i(26674);
    swigSetCMemOwn(false);
    // Java flag and native ownership change together; after this, delete clears swigCPtr without
    // freeing.
    LVVEModuleJNI.MattingErrorCallBack_change_ownership(this, swigCPtr, false);
    MethodCollector.o(26674);
  }
  
  public void swigTakeOwnership() {
    MethodCollector.i(26675);
    swigSetCMemOwn(true);
    LVVEModuleJNI.MattingErrorCallBack_change_ownership(this, swigCPtr, true);
    MethodCollector.o(26675);
  }
  
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fint_int_floatF_t functor) {
    MethodCollector.i(26678);
    LVVEModuleJNI.MattingErrorCallBack_destroyFunctor(SWIGTYPE_p_std__functionT_void_fint_int_floatF_t.getCPtr(functor));
    MethodCollector.o(26678);
  }
  
  public SWIGTYPE_p_std__functionT_void_fint_int_floatF_t createFunctor() {
    MethodCollector.i(26679);
    // Ownership true: the caller must release the returned functor, for example through
    // destroyFunctor.
    SWIGTYPE_p_std__functionT_void_fint_int_floatF_t ret = new SWIGTYPE_p_std__functionT_void_fint_int_floatF_t(LVVEModuleJNI.MattingErrorCallBack_createFunctor(swigCPtr, this), true);
    MethodCollector.o(26679);
    return ret;
  }
  
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26676);
    // Borrowed view of this object's address; it does not keep the callback alive.
    SWIGTYPE_p_void ret = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26676);
    return ret;
  }
  
  protected void finalize() {
    MethodCollector.i(26671);
    delete();
    MethodCollector.o(26671);
  }
  
  public synchronized void delete() {
    MethodCollector.i(26672);
    // A zero address means already deleted, so repeated calls are no-ops.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_MattingErrorCallBack(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26672);
  }
  
  protected void onMattingError(int p1, int p2, float p3) {
    MethodCollector.i(26680);
    // Base-class instances use virtual dispatch; subclasses call the explicit base version, which
    // avoids infinite recursion when an override delegates to super.
    if (getClass() == MattingErrorCallBack.class) LVVEModuleJNI.MattingErrorCallBack_onMattingError(swigCPtr, this, p1, p2, p3); else LVVEModuleJNI.MattingErrorCallBack_onMattingErrorSwigExplicitMattingErrorCallBack(swigCPtr, this, p1, p2, p3);
    MethodCollector.o(26680);
  }
  
}
