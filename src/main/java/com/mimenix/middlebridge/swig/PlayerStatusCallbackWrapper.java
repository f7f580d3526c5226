/*
 * Wraps a native player-status callback through JNI, with the address in swigCPtr and the duty to
 * free it in swigCMemOwn. The public constructor allocates the native object and connects it to
 * this Java instance, so native status changes can reach an onStatusChanged override in a
 * subclass. create returns a native function object built from this wrapper. delete, which is also
 * called from finalize, frees the native object at most once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PlayerStatusCallbackWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  protected static long getCPtr(PlayerStatusCallbackWrapper obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  public SWIGTYPE_p_std__functionT_void_flvve__adapter__PlayerStatusF_t create() {
      MethodCollector.i(26960);
      SWIGTYPE_p_std__functionT_void_flvve__adapter__PlayerStatusF_t functor = new SWIGTYPE_p_std__functionT_void_flvve__adapter__PlayerStatusF_t(LVVEModuleJNI.PlayerStatusCallbackWrapper_create(swigCPtr, this), true);
      MethodCollector.o(26960);
      return functor;
  }
  protected PlayerStatusCallbackWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  public synchronized void delete() {
    MethodCollector.i(26954);
    // Clearing the flag before freeing and zeroing the pointer afterwards makes a repeat call do
    // nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_PlayerStatusCallbackWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26954);
  }
  @Override
  protected void finalize() {
    MethodCollector.i(26953);
    delete();
    MethodCollector.o(26953);
  }
  public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(26958);
      SWIGTYPE_p_void pointer = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(26958);
      return pointer;
  }
  protected void swigDirectorDisconnect() {
      MethodCollector.i(26955);
      // swigCMemOwn is protected here, so it is set directly with no setter. With ownership
      // dropped, delete only forgets the address.
      swigCMemOwn = false;
      delete();
      MethodCollector.o(26955);
  }
  public void swigReleaseOwnership() {
      MethodCollector.i(26956);
      swigCMemOwn = false;
      LVVEModuleJNI.PlayerStatusCallbackWrapper_change_ownership(this, swigCPtr, false);
      MethodCollector.o(26956);
  }
  public void swigTakeOwnership() {
      MethodCollector.i(26957);
      swigCMemOwn = true;
      LVVEModuleJNI.PlayerStatusCallbackWrapper_change_ownership(this, swigCPtr, true);
      MethodCollector.o(26957);
  }
  public PlayerStatusCallbackWrapper() {
    this(LVVEModuleJNI.new_PlayerStatusCallbackWrapper(), true);
    MethodCollector.i(26959);
    // Needs swigCPtr, which the chained constructor has just set.
    LVVEModuleJNI.PlayerStatusCallbackWrapper_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(26959);
  }
  protected void onStatusChanged(PlayerStatus state) {
    MethodCollector.i(26961);
    // The enum is converted to its native int with swigValue(), so a null state throws
    // NullPointerException before any native call. Subclasses take the explicit path, which runs
    // the base native implementation without looping back into Java.
    if (getClass() == PlayerStatusCallbackWrapper.class) LVVEModuleJNI.PlayerStatusCallbackWrapper_onStatusChanged(swigCPtr, this, state.swigValue()); else LVVEModuleJNI.PlayerStatusCallbackWrapper_onStatusChangedSwigExplicitPlayerStatusCallbackWrapper(swigCPtr, this, state.swigValue());
    MethodCollector.o(26961);
  }
}
