/*
 * Forwards native log messages to Java through onLog. The public constructor allocates and owns a
 * native counterpart, then links it with director_connect so that native code can call onLog on
 * this object or on a subclass. delete frees the native object only while nativeOwned holds, and
 * the two ownership methods change that flag on both sides. createFunctor wraps a native function
 * object that the wrapper owns, and destroyFunctor frees one.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LogCallbackWrapper {
  private transient long nativePtr;
  private transient boolean nativeOwned;
  protected LogCallbackWrapper(long cPtr, boolean cMemoryOwn)
  {
    nativeOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * Drops ownership before delete, so the native object survives and only the Java address is
   * reset to 0.
   */
  protected void swigDirectorDisconnect() {
    MethodCollector.i(26381);
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(26381);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(26382);
    swigSetCMemOwn(false);
    LVVEModuleJNI.LogCallbackWrapper_change_ownership(this, nativePtr, false);
    MethodCollector.o(26382);
  }

  public void swigTakeOwnership() {
    MethodCollector.i(26383);
    swigSetCMemOwn(true);
    LVVEModuleJNI.LogCallbackWrapper_change_ownership(this, nativePtr, true);
    MethodCollector.o(26383);
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fchar_const_pF_t data) {
    MethodCollector.i(26386);
    LVVEModuleJNI.LogCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fchar_const_pF_t.getCPtr(data));
    MethodCollector.o(26386);
  }

  protected static long getCPtr(LogCallbackWrapper obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Hands out this object's address without ownership; freeing the result leaves this wrapper
   * intact.
   */
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26384);
    SWIGTYPE_p_void ret = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26384);
    return ret;
  }

  public SWIGTYPE_p_std__functionT_void_fchar_const_pF_t createFunctor() {
    MethodCollector.i(26387);
    SWIGTYPE_p_std__functionT_void_fchar_const_pF_t ret = new SWIGTYPE_p_std__functionT_void_fchar_const_pF_t(LVVEModuleJNI.LogCallbackWrapper_createFunctor(nativePtr, this), true);
    MethodCollector.o(26387);
    return ret;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    MethodCollector.i(26379);
    delete();
    MethodCollector.o(26379);
  }

  public synchronized void delete() {
    MethodCollector.i(26380);
    // Ownership is cleared before the free and the address zeroed in every case, which makes a
    // later finalize or second delete harmless.
    if (nativePtr != 0) {
      if (nativeOwned) {
        nativeOwned = false;
        LVVEModuleJNI.delete_LogCallbackWrapper(nativePtr);
      }
      nativePtr = 0;
    }
    MethodCollector.o(26380);
  }

  protected void swigSetCMemOwn(boolean own) {
    nativeOwned = own;
  }

  protected void onLog(String msg) {
    MethodCollector.i(26388);
    // The exact class calls the plain native entry point; a subclass calls the explicit one, so a
    // subclass that calls super.onLog reaches the native base behaviour instead of recursing into
    // its own override.
    if (getClass() == LogCallbackWrapper.class) LVVEModuleJNI.LogCallbackWrapper_onLog(nativePtr, this, msg); else LVVEModuleJNI.LogCallbackWrapper_onLogSwigExplicitLogCallbackWrapper(nativePtr, this, msg);
    MethodCollector.o(26388);
  }

  public LogCallbackWrapper() {
    this(LVVEModuleJNI.new_LogCallbackWrapper(), true);
    MethodCollector.i(26385);
    // Placed after this(...) because it needs the nativePtr that call has just stored.
    LVVEModuleJNI.LogCallbackWrapper_director_connect(this, nativePtr, true, false);
    MethodCollector.o(26385);

  }

}
