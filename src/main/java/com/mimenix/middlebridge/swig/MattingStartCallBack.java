/*
 * Delivers a no-argument matting-start notification from native code to Java. The public
 * constructor creates an owned native callback and connects this object to it, so overriding
 * onMattingStart in a subclass receives native calls. Ownership moves with swigReleaseOwnership
 * and swigTakeOwnership. delete frees the native object only when owned, and always zeroes the
 * address. Functor and raw-pointer accessors pass the same native object to other native APIs.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MattingStartCallBack {
  /**
   * Native callback address; zero marks a released wrapper.
   */
  private transient long swigCPtr;
  /**
   * Whether delete should destroy the native callback.
   */
  private transient boolean swigCMemOwn;
  
  protected MattingStartCallBack(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MattingStartCallBack obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public MattingStartCallBack() {
    this(LVVEModuleJNI.new_MattingStartCallBack(), true);
    MethodCollector.i(26697);
    // Runs after swigCPtr is set by the delegating constructor, so the native side gets a valid
    // address.
    LVVEModuleJNI.MattingStartCallBack_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(26697);
  }
  
  protected void swigDirectorDisconnect() {
    MethodCollector.i(26693);
    swigSetCMemOwn(false);
    // Dropping ownership first turns delete into a plain detach.
    delete();
    MethodCollector.o(26693);
  }
  
  public void swigReleaseOwnership() {
    MethodCollector.i(26694);
    swigSetCMemOwn(false);
    // Native ownership flips with the Java flag, so neither side frees the object twice.
    LVVEModuleJNI.MattingStartCallBack_change_ownership(this, swigCPtr, false);
    MethodCollector.o(26694);
  }
  
  public void swigTakeOwnership() {
    MethodCollector.i(26695);
    swigSetCMemOwn(true);
    LVVEModuleJNI.MattingStartCallBack_change_ownership(this, swigCPtr, true);
    MethodCollector.o(26695);
  }
  
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fF_t functor) {
    MethodCollector.i(26698);
    LVVEModuleJNI.MattingStartCallBack_destroyFunctor(SWIGTYPE_p_std__functionT_void_fF_t.getCPtr(functor));
    MethodCollector.o(26698);
  }
  
  public SWIGTYPE_p_std__functionT_void_fF_t createFunctor() {
    MethodCollector.i(26699);
    // The wrapper owns the returned functor; destroyFunctor frees it.
    SWIGTYPE_p_std__functionT_void_fF_t ret = new SWIGTYPE_p_std__functionT_void_fF_t(LVVEModuleJNI.MattingStartCallBack_createFunctor(swigCPtr, this), true);
    MethodCollector.o(26699);
    return ret;
  }
  
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26696);
    // Borrowed address only; deleting this view leaves the callback intact.
    SWIGTYPE_p_void ret = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26696);
    return ret;
  }
  
  protected void finalize() {
    MethodCollector.i(26691);
    delete();
    MethodCollector.o(26691);
  }
  
  public synchronized void delete() {
    MethodCollector.i(26692);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native delete so a later call cannot free again.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_MattingStartCallBack(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26692);
  }
  
  protected void onMattingStart() {
    MethodCollector.i(26700);
    // Exact instances use virtual dispatch; subclasses go to the explicit base method, avoiding a
    // loop when an override calls super.
    if (getClass() == MattingStartCallBack.class) LVVEModuleJNI.MattingStartCallBack_onMattingStart(swigCPtr, this); else LVVEModuleJNI.MattingStartCallBack_onMattingStartSwigExplicitMattingStartCallBack(swigCPtr, this);
    MethodCollector.o(26700);
  }
  
}
