/*
 * Lets Java code answer native requests that map a path to a string. The public constructor
 * allocates a native object, takes ownership of it, and registers this instance through
 * director_connect, so native calls arrive at onLoadPinPtsData, including any subclass override.
 * delete frees the native object only while nativeOwned is true. The two ownership methods update
 * that flag and tell the native side. createFunctor produces a native function object whose
 * wrapper owns it, and destroyFunctor releases one.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LoadPinPtsDataCallback {
  private transient long nativePtr;
  private transient boolean nativeOwned;
  protected LoadPinPtsDataCallback(long cPtr, boolean cMemoryOwn)
  {
    nativeOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * Clearing ownership first keeps delete from freeing the native object; delete then only zeroes
   * the address.
   */
  protected void swigDirectorDisconnect() {
    MethodCollector.i(26371);
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(26371);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(26372);
    swigSetCMemOwn(false);
    LVVEModuleJNI.LoadPinPtsDataCallback_change_ownership(this, nativePtr, false);
    MethodCollector.o(26372);
  }

  public void swigTakeOwnership() {
    MethodCollector.i(26373);
    swigSetCMemOwn(true);
    LVVEModuleJNI.LoadPinPtsDataCallback_change_ownership(this, nativePtr, true);
    MethodCollector.o(26373);
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_std__string_fstd__stringF_t data) {
    MethodCollector.i(26376);
    LVVEModuleJNI.LoadPinPtsDataCallback_destroyFunctor(SWIGTYPE_p_std__functionT_std__string_fstd__stringF_t.getCPtr(data));
    MethodCollector.o(26376);
  }

  protected static long getCPtr(LoadPinPtsDataCallback obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Exposes the same address as an untyped pointer that does not own it; it reads 0 once delete
   * has run.
   */
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26374);
    SWIGTYPE_p_void ret = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26374);
    return ret;
  }

  public SWIGTYPE_p_std__functionT_std__string_fstd__stringF_t createFunctor() {
    MethodCollector.i(26377);
    SWIGTYPE_p_std__functionT_std__string_fstd__stringF_t ret = new SWIGTYPE_p_std__functionT_std__string_fstd__stringF_t(LVVEModuleJNI.LoadPinPtsDataCallback_createFunctor(nativePtr, this), true);
    MethodCollector.o(26377);
    return ret;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    MethodCollector.i(26369);
    delete();
    MethodCollector.o(26369);
  }

  public synchronized void delete() {
    MethodCollector.i(26370);
    // Idempotent: ownership is cleared before the native free and the address is zeroed, so
    // repeated calls do nothing more.
    if (nativePtr != 0) {
      if (nativeOwned) {
        nativeOwned = false;
        LVVEModuleJNI.delete_LoadPinPtsDataCallback(nativePtr);
      }
      nativePtr = 0;
    }
    MethodCollector.o(26370);
  }

  protected void swigSetCMemOwn(boolean own) {
    nativeOwned = own;
  }

  protected String onLoadPinPtsData(String path) {
    MethodCollector.i(26378);
    // Calls on the exact class use the plain native entry point; a subclass goes through the
    // explicit entry point, so super.onLoadPinPtsData runs the native base code rather than
    // looping back into the override.
    String ret = (getClass() == LoadPinPtsDataCallback.class) ? LVVEModuleJNI.LoadPinPtsDataCallback_onLoadPinPtsData(nativePtr, this, path) : LVVEModuleJNI.LoadPinPtsDataCallback_onLoadPinPtsDataSwigExplicitLoadPinPtsDataCallback(nativePtr, this, path);
    MethodCollector.o(26378);
    return ret;
  }

  public LoadPinPtsDataCallback() {
    this(LVVEModuleJNI.new_LoadPinPtsDataCallback(), true);
    MethodCollector.i(26375);
    // Needs nativePtr from the preceding this(...) call, so it cannot come earlier in the
    // constructor.
    LVVEModuleJNI.LoadPinPtsDataCallback_director_connect(this, nativePtr, true, false);
    MethodCollector.o(26375);

  }

}
