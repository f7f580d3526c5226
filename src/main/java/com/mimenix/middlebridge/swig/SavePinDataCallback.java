/*
 * Java-side callback object bound to a native counterpart that the native code can call back into.
 * The public constructor allocates the native object, marks it owned, then connects the director
 * so native invocations reach this Java instance. createFunctor and destroyFunctor manage a native
 * function object bound to this callback. delete, finalize and the ownership methods share the
 * swigCMemOwn and swigCPtr pair, which decides whether the native object gets freed.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SavePinDataCallback {
  /**
   * True only while this wrapper is responsible for freeing the native object; delete,
   * swigSetCMemOwn and the ownership methods flip it.
   */
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected SavePinDataCallback(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected void onSavePinData(String firstString, VectorOfChar data, String secondString) {
    MethodCollector.i(27157);
    // A subclass that overrides this method and calls super would otherwise be routed back into
    // its own override, so subclasses go through the explicit native entry that runs the native
    // base behavior directly.
    if (getClass() == SavePinDataCallback.class) {
      LVVEModuleJNI.SavePinDataCallback_onSavePinData(this.swigCPtr, this, firstString, VectorOfChar.getCPtr(data), data, secondString);
    } else {
      LVVEModuleJNI.SavePinDataCallback_onSavePinDataSwigExplicitSavePinDataCallback(this.swigCPtr, this, firstString, VectorOfChar.getCPtr(data), data, secondString);
    }
    MethodCollector.o(27157);
  }

  public SWIGTYPE_p_std__functionT_void_fstd__string_std__vectorT_char_t_std__stringF_t createFunctor() {
    MethodCollector.i(27156);
    // The native call receives both the address and this object; the result is wrapped with
    // ownership true, and destroyFunctor is the matching release.
    SWIGTYPE_p_std__functionT_void_fstd__string_std__vectorT_char_t_std__stringF_t functor = new SWIGTYPE_p_std__functionT_void_fstd__string_std__vectorT_char_t_std__stringF_t(LVVEModuleJNI.SavePinDataCallback_createFunctor(this.swigCPtr, this), true);
    MethodCollector.o(27156);
    return functor;
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_std__vectorT_char_t_std__stringF_t functor) {
    MethodCollector.i(27155);
    // getCPtr maps a null functor to address 0 before the native release is called.
    LVVEModuleJNI.SavePinDataCallback_destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_std__vectorT_char_t_std__stringF_t.getCPtr(functor));
    MethodCollector.o(27155);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27153);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27153);
    return voidPointer;
  }

  protected static long getCPtr(SavePinDataCallback savePinDataCallback) {
    return savePinDataCallback == null ? 0 : savePinDataCallback.swigCPtr;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27148);
    delete();
    MethodCollector.o(27148);
  }

  /**
   * Synchronized and idempotent: the first call frees the native object only if owned and zeroes
   * the address, so later calls, including the one from finalize, find swigCPtr 0 and skip
   * everything.
   */
  public synchronized void delete() {
    MethodCollector.i(27149);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        // Ownership is cleared before the native delete so the release can happen at most once.
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_SavePinDataCallback(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(27149);
  }

  /**
   * Drops ownership first so the following delete only detaches the wrapper and leaves the native
   * object alive.
   */
  protected void swigDirectorDisconnect() {
    MethodCollector.i(27150);
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(27150);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(27151);
    swigSetCMemOwn(false);
    // Both sides must agree on ownership: the Java flag goes false and the native side is told the
    // same through change_ownership.
    LVVEModuleJNI.SavePinDataCallback_change_ownership(this, this.swigCPtr, false);
    MethodCollector.o(27151);
  }

  public void swigTakeOwnership() {
    MethodCollector.i(27152);
    swigSetCMemOwn(true);
    LVVEModuleJNI.SavePinDataCallback_change_ownership(this, this.swigCPtr, true);
    MethodCollector.o(27152);
  }

  protected void swigSetCMemOwn(boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
  }

  public SavePinDataCallback() {
    this(LVVEModuleJNI.new_SavePinDataCallback(), true);
    MethodCollector.i(27154);
    // Must follow the this(...) call, because director_connect needs the native address that call
    // stored in swigCPtr.
    LVVEModuleJNI.SavePinDataCallback_director_connect(this, this.swigCPtr, true, false);
    MethodCollector.o(27154);
  }
}
