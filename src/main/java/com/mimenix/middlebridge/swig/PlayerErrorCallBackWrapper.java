/*
 * Lets Java code receive native player error callbacks. The constructor creates the native wrapper
 * and connects it back to this object, so native calls to onError reach Java and any subclass
 * override. createFunctor hands out a native callable bound to this wrapper, destroyFunctor frees
 * one, and getVoidPointer exposes the address without ownership. The ownership methods keep the
 * Java flag and the native side in step, and delete frees the native object at most once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PlayerErrorCallBackWrapper {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected PlayerErrorCallBackWrapper(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(PlayerErrorCallBackWrapper playerErrorCallBackWrapper) {
    return playerErrorCallBackWrapper == null ? 0L : playerErrorCallBackWrapper.swigCPtr;
  }

  protected void finalize() {
    MethodCollector.i(26914);
    delete();
    MethodCollector.o(26914);
  }

  public synchronized void delete() {
    MethodCollector.i(26915);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_PlayerErrorCallBackWrapper(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(26915);
  }

  public PlayerErrorCallBackWrapper() {
    // Connection must follow construction, since it needs both this and the native address just
    // stored.
    this(LVVEModuleJNI.new_PlayerErrorCallBackWrapper(), true);
    MethodCollector.i(26920);
    LVVEModuleJNI.PlayerErrorCallBackWrapper_director_connect(this, this.swigCPtr, true, false);
    MethodCollector.o(26920);
  }

  /**
   * Clears ownership first, so delete drops the address without freeing the native object.
   */
  protected void swigDirectorDisconnect() {
    MethodCollector.i(26916);
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(26916);
  }

  /**
   * Updates the Java flag and tells native code; after this, delete no longer frees the object.
   */
  public void swigReleaseOwnership() {
    MethodCollector.i(26917);
    swigSetCMemOwn(false);
    LVVEModuleJNI.PlayerErrorCallBackWrapper_change_ownership(this, this.swigCPtr, false);
    MethodCollector.o(26917);
  }

  /**
   * Reverse of swigReleaseOwnership: Java again frees the native object on delete or finalize.
   */
  public void swigTakeOwnership() {
    MethodCollector.i(26918);
    swigSetCMemOwn(true);
    LVVEModuleJNI.PlayerErrorCallBackWrapper_change_ownership(this, this.swigCPtr, true);
    MethodCollector.o(26918);
  }

  protected void swigSetCMemOwn(boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
  }

  /**
   * The returned wrapper owns the native callable; destroyFunctor is the matching release.
   */
  public SWIGTYPE_p_std__functionT_void_fint_long_long_float_std__stringF_t createFunctor() {
    MethodCollector.i(26922);
    SWIGTYPE_p_std__functionT_void_fint_long_long_float_std__stringF_t functor = new SWIGTYPE_p_std__functionT_void_fint_long_long_float_std__stringF_t(LVVEModuleJNI.PlayerErrorCallBackWrapper_createFunctor(this.swigCPtr, this), true);
    MethodCollector.o(26922);
    return functor;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26919);
    // Ownership false, so dropping this wrapper never frees the callback object.
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26919);
    return voidPointer;
  }

  /**
   * Static, and works from the functor's address alone, so it needs no live callback wrapper.
   */
  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fint_long_long_float_std__stringF_t functor) {
    MethodCollector.i(26921);
    LVVEModuleJNI.PlayerErrorCallBackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fint_long_long_float_std__stringF_t.getCPtr(functor));
    MethodCollector.o(26921);
  }

  protected void onError(int i, long l, float f, String message) {
    MethodCollector.i(26923);
    // An exact-class instance uses the normal native dispatch. A subclass calling super.onError
    // takes the other entry, so the native virtual call does not come back into its own override.
    if (getClass() == PlayerErrorCallBackWrapper.class) {
      LVVEModuleJNI.PlayerErrorCallBackWrapper_onError(this.swigCPtr, this, i, l, f, message);
    } else {
      LVVEModuleJNI.PlayerErrorCallBackWrapper_onErrorSwigExplicitPlayerErrorCallBackWrapper(this.swigCPtr, this, i, l, f, message);
    }
    MethodCollector.o(26923);
  }
}
