/*
 * Lets Java code supply raw data for a path to native code. The public constructor allocates a
 * native counterpart, owns it, and connects it with director_connect so that native calls can
 * reach onLoadPinData on this object or on a subclass. The nativeOwned flag decides whether delete
 * frees the native object, and swigReleaseOwnership and swigTakeOwnership change that flag on the
 * Java and native sides together. createFunctor hands out an owning wrapper around a native
 * function object, and destroyFunctor frees one.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LoadPinDataCallback {
  private transient long nativePtr;
  private transient boolean nativeOwned;
  protected LoadPinDataCallback(long cPtr, boolean cMemoryOwn)
  {
    nativeOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * Ownership is dropped before delete, so only the Java address is zeroed and the native object
   * is left alive.
   */
  protected void swigDirectorDisconnect() {
    MethodCollector.i(26361);
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(26361);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(26362);
    int i = 5 >> 0;
    swigSetCMemOwn(false);
    LVVEModuleJNI.LoadPinDataCallback_change_ownership(this, nativePtr, false);
    MethodCollector.o(26362);
  }

  public void swigTakeOwnership() {
    MethodCollector.i(26363);
    swigSetCMemOwn(true);
    LVVEModuleJNI.LoadPinDataCallback_change_ownership(this, nativePtr, true);
    MethodCollector.o(26363);
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_std__vectorT_char_t_fstd__stringF_t data) {
    MethodCollector.i(26366);
    LVVEModuleJNI.LoadPinDataCallback_destroyFunctor(SWIGTYPE_p_std__functionT_std__vectorT_char_t_fstd__stringF_t.getCPtr(data));
    MethodCollector.o(26366);
  }

  protected static long getCPtr(LoadPinDataCallback obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26364);
    // Wraps the same address without ownership, so freeing the result never frees this callback;
    // after delete it carries 0.
    SWIGTYPE_p_void ret = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26364);
    return ret;
  }

  public SWIGTYPE_p_std__functionT_std__vectorT_char_t_fstd__stringF_t createFunctor() {
    MethodCollector.i(26367);
    // The returned wrapper owns the native function object; destroyFunctor is the call that frees
    // one.
    SWIGTYPE_p_std__functionT_std__vectorT_char_t_fstd__stringF_t ret = new SWIGTYPE_p_std__functionT_std__vectorT_char_t_fstd__stringF_t(LVVEModuleJNI.LoadPinDataCallback_createFunctor(nativePtr, this), true);
    MethodCollector.o(26367);
    return ret;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    MethodCollector.i(26359);
    delete();
    MethodCollector.o(26359);
  }

  public synchronized void delete() {
    MethodCollector.i(26360);
    if (nativePtr != 0) {
      if (nativeOwned) {
        nativeOwned = false;
        LVVEModuleJNI.delete_LoadPinDataCallback(nativePtr);
      }
      nativePtr = 0;
    }
    MethodCollector.o(26360);
  }

  protected void swigSetCMemOwn(boolean own) {
    nativeOwned = own;
  }

  protected VectorOfChar onLoadPinData(String path) {
    MethodCollector.i(26368);
    // For the exact class the plain native entry point is used, while a subclass uses the explicit
    // one, so a subclass calling super reaches the native base behaviour instead of being
    // dispatched back to its own override. The returned vector is owned by the Java wrapper.
    VectorOfChar ret = new VectorOfChar((getClass() == LoadPinDataCallback.class) ? LVVEModuleJNI.LoadPinDataCallback_onLoadPinData(nativePtr, this, path) : LVVEModuleJNI.LoadPinDataCallback_onLoadPinDataSwigExplicitLoadPinDataCallback(nativePtr, this, path), true);
    MethodCollector.o(26368);
    return ret;
  }

  public LoadPinDataCallback() {
    this(LVVEModuleJNI.new_LoadPinDataCallback(), true);
    MethodCollector.i(26365);
    // Runs after this(...) has set nativePtr, so the connection refers to the freshly allocated
    // native object.
    LVVEModuleJNI.LoadPinDataCallback_director_connect(this, nativePtr, true, false);
    MethodCollector.o(26365);

  }

}
