/*
 * Wraps a native no-argument player callback through JNI, with its address in swigCPtr and the
 * duty to free it in swigCMemOwn. The public constructor allocates the native object and connects
 * it back to this Java instance, so native calls can reach an onCallback override in a subclass.
 * createFunctor returns an owned native function object built from this wrapper, and the static
 * destroyFunctor releases one. delete frees the native object at most once, whether called
 * directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PlayerVoidCallBackWrapper {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;
  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fF_t self_) {
      MethodCollector.i(26969);
      LVVEModuleJNI.PlayerVoidCallBackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fF_t.getCPtr(self_));
      MethodCollector.o(26969);
  }
  protected static long getCPtr(PlayerVoidCallBackWrapper obj) {
    // Maps a null wrapper to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  public SWIGTYPE_p_std__functionT_void_fF_t createFunctor() {
      MethodCollector.i(26970);
      // The returned holder is marked as the owner of the new function object.
      SWIGTYPE_p_std__functionT_void_fF_t functor = new SWIGTYPE_p_std__functionT_void_fF_t(LVVEModuleJNI.PlayerVoidCallBackWrapper_createFunctor(swigCPtr, this), true);
      MethodCollector.o(26970);
      return functor;
  }
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  protected PlayerVoidCallBackWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  public synchronized void delete() {
    MethodCollector.i(26963);
    // The flag is cleared before the native delete, so repeated or finalizer calls cannot free the
    // object twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_PlayerVoidCallBackWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26963);
  }
  @Override
  protected void finalize() {
    MethodCollector.i(26962);
    delete();
    MethodCollector.o(26962);
  }
  public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(26967);
      // Ownership is false, so discarding this view never frees the wrapper's object.
      SWIGTYPE_p_void pointer = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(26967);
      return pointer;
  }
  protected void swigDirectorDisconnect() {
      MethodCollector.i(26964);
      // Ownership is released first, so delete drops only the Java-side address.
      swigSetCMemOwn(false);
      delete();
      MethodCollector.o(26964);
  }
  public void swigReleaseOwnership() {
      MethodCollector.i(26965);
      swigSetCMemOwn(false);
      // Updates the Java flag and the native link together, so the two sides agree on who frees
      // the object.
      LVVEModuleJNI.PlayerVoidCallBackWrapper_change_ownership(this, swigCPtr, false);
      MethodCollector.o(26965);
  }
  public void swigTakeOwnership() {
      MethodCollector.i(26966);
      swigSetCMemOwn(true);
      LVVEModuleJNI.PlayerVoidCallBackWrapper_change_ownership(this, swigCPtr, true);
      MethodCollector.o(26966);
  }
  public PlayerVoidCallBackWrapper() {
    this(LVVEModuleJNI.new_PlayerVoidCallBackWrapper(), true);
    MethodCollector.i(26968);
    // Runs after swigCPtr has been set by the chained constructor.
    LVVEModuleJNI.PlayerVoidCallBackWrapper_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(26968);
  }
  protected void onCallback() {
    MethodCollector.i(26971);
    // Exact instances use the plain native call. Subclasses use the explicit variant, which runs
    // the base native implementation rather than dispatching back into Java.
    if (getClass() == PlayerVoidCallBackWrapper.class) LVVEModuleJNI.PlayerVoidCallBackWrapper_onCallback(swigCPtr, this); else LVVEModuleJNI.PlayerVoidCallBackWrapper_onCallbackSwigExplicitPlayerVoidCallBackWrapper(swigCPtr, this);
    MethodCollector.o(26971);
  }
}
