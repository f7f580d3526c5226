/*
 * Java peer of a native resource-id fetcher. The public constructor creates and owns the native
 * object and connects this Java object to it through director_connect. onFetch maps one id string
 * to another, createFunctor returns a native functor built from this object, and the static
 * destroyFunctor releases such a functor. swigTakeOwnership and swigReleaseOwnership move
 * ownership by first setting the local flag and then informing the native side.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GamePlayResourceIdFetcherWrapper {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public GamePlayResourceIdFetcherWrapper() {
    // The this(...) call has to run first, so swigCPtr already holds the new address when
    // director_connect receives it.
    this(TemplateModuleJNI.new_GamePlayResourceIdFetcherWrapper(), true);
    MethodCollector.i(26013);
    TemplateModuleJNI.GamePlayResourceIdFetcherWrapper_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(26013);
  }

  protected GamePlayResourceIdFetcherWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_std__string_const_fstd__string_const_RF_t holder) {
    MethodCollector.i(26014);
    TemplateModuleJNI.GamePlayResourceIdFetcherWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_std__string_const_fstd__string_const_RF_t.getCPtr(holder));
    MethodCollector.o(26014);
  }

  protected static long getCPtr(GamePlayResourceIdFetcherWrapper obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_std__functionT_std__string_const_fstd__string_const_RF_t createFunctor() {
    MethodCollector.i(26015);
    // The functor is wrapped with ownership true; pass it to destroyFunctor to release its native
    // side.
    SWIGTYPE_p_std__functionT_std__string_const_fstd__string_const_RF_t ret = new SWIGTYPE_p_std__functionT_std__string_const_fstd__string_const_RF_t(TemplateModuleJNI.GamePlayResourceIdFetcherWrapper_createFunctor(swigCPtr, this), true);
    MethodCollector.o(26015);
    return ret;
  }

  public synchronized void delete() {
    MethodCollector.i(26008);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TemplateModuleJNI.delete_GamePlayResourceIdFetcherWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26008);
  }

  protected void finalize() {
    MethodCollector.i(26007);
    delete();
    MethodCollector.o(26007);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26012);
    // Reuses this object's own address, which is 0 after delete(), and passes false as the
    // ownership argument.
    SWIGTYPE_p_void ret = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26012);
    return ret;
  }

  protected String onFetch(String id) {
    MethodCollector.i(26016);
    // Protected and not final, so a subclass can override it; this version forwards id to the
    // native onFetch and returns its string.
    String ret = TemplateModuleJNI.GamePlayResourceIdFetcherWrapper_onFetch(swigCPtr, this, id);
    MethodCollector.o(26016);
    return ret;
  }

  protected void swigDirectorDisconnect() {
    MethodCollector.i(26009);
    // Clearing ownership first means delete() only zeroes the address and skips
    // delete_GamePlayResourceIdFetcherWrapper.
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(26009);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(26010);
    swigSetCMemOwn(false);
    // The local flag is cleared before the native side is told, so a delete() from this point on
    // will not free the object.
    TemplateModuleJNI.GamePlayResourceIdFetcherWrapper_change_ownership(this, swigCPtr, false);
    MethodCollector.o(26010);
  }

  public void swigTakeOwnership() {
    MethodCollector.i(26011);
    swigSetCMemOwn(true);
    TemplateModuleJNI.GamePlayResourceIdFetcherWrapper_change_ownership(this, swigCPtr, true);
    MethodCollector.o(26011);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
