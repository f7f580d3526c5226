/*
 * Wraps a native progress callback reached through JNI, with its address in swigCPtr and whether
 * Java must free it in swigCMemOwn. The public constructor allocates the native object and then
 * connects it back to this Java instance, so native progress events can reach an onProgress
 * override in a subclass. createFunctor builds a native function object from this wrapper, and
 * destroyFunctor releases one. delete frees the native object at most once, whether called
 * directly or from finalize, and the ownership methods move the duty to free it between Java and
 * native code.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PlayerProgressCallbackWrapper {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;
  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_flong_long_boolF_t self_) {
      MethodCollector.i(26943);
      LVVEModuleJNI.PlayerProgressCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_flong_long_boolF_t.getCPtr(self_));
      MethodCollector.o(26943);
  }
  protected static long getCPtr(PlayerProgressCallbackWrapper obj) {
    // Returns 0 for a null wrapper, so native code receives a null address rather than Java
    // throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  public SWIGTYPE_p_std__functionT_void_flong_long_boolF_t createFunctor() {
      MethodCollector.i(26944);
      // The true flag marks the returned holder as owning the new native function object.
      SWIGTYPE_p_std__functionT_void_flong_long_boolF_t functor = new SWIGTYPE_p_std__functionT_void_flong_long_boolF_t(LVVEModuleJNI.PlayerProgressCallbackWrapper_createFunctor(swigCPtr, this), true);
      MethodCollector.o(26944);
      return functor;
  }
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  protected PlayerProgressCallbackWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  public synchronized void delete() {
    MethodCollector.i(26937);
    // swigCMemOwn is cleared before the native delete and swigCPtr is zeroed afterwards, so a
    // second call, such as the one from finalize, does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_PlayerProgressCallbackWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26937);
  }
  @Override
  protected void finalize() {
    MethodCollector.i(26936);
    delete();
    MethodCollector.o(26936);
  }
  public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(26941);
      // Ownership is false, so this view shares the address and never frees the object.
      SWIGTYPE_p_void pointer = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(26941);
      return pointer;
  }
  protected void swigDirectorDisconnect() {
      MethodCollector.i(26938);
      // Dropping ownership first makes delete only zero the Java pointer and leave the native
      // object in place.
      swigSetCMemOwn(false);
      delete();
      MethodCollector.o(26938);
  }
  public void swigReleaseOwnership() {
      MethodCollector.i(26939);
      swigSetCMemOwn(false);
      LVVEModuleJNI.PlayerProgressCallbackWrapper_change_ownership(this, swigCPtr, false);
      MethodCollector.o(26939);
  }
  public void swigTakeOwnership() {
      MethodCollector.i(26940);
      swigSetCMemOwn(true);
      LVVEModuleJNI.PlayerProgressCallbackWrapper_change_ownership(this, swigCPtr, true);
      MethodCollector.o(26940);
  }
  public PlayerProgressCallbackWrapper() {
    this(LVVEModuleJNI.new_PlayerProgressCallbackWrapper(), true);
    MethodCollector.i(26942);
    // Runs after this(...) has stored swigCPtr, because it passes that address to native code.
    LVVEModuleJNI.PlayerProgressCallbackWrapper_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(26942);
  }
  protected void onProgress(long curr_ms, boolean curr_only) {
    MethodCollector.i(26945);
    // An exact PlayerProgressCallbackWrapper instance calls the plain native method. A subclass
    // calls the explicit variant, which runs the base native implementation instead of dispatching
    // back to Java, so a subclass that calls super.onProgress does not recurse.
    if (getClass() == PlayerProgressCallbackWrapper.class) LVVEModuleJNI.PlayerProgressCallbackWrapper_onProgress(swigCPtr, this, curr_ms, curr_only); else LVVEModuleJNI.PlayerProgressCallbackWrapper_onProgressSwigExplicitPlayerProgressCallbackWrapper(swigCPtr, this, curr_ms, curr_only);
    MethodCollector.o(26945);
  }
}
