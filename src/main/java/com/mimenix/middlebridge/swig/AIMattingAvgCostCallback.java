/*
 * Wraps a native callback object that receives one float, an average cost, and lets Java code
 * stand in for it. The public constructor creates the native object, then connects it to this Java
 * instance, so that native calls can reach onAvgCost through the static dispatcher in
 * AIMattingClientModuleJNI. The fields swigCPtr and swigCMemOwn are shared by every method: delete
 * frees the native object only while swigCMemOwn is set, and the ownership methods flip that flag.
 * createFunctor and destroyFunctor hand a native function handle built from this callback to and
 * from native code.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AIMattingAvgCostCallback {
  /**
   * True while this wrapper is responsible for freeing the native object in delete.
   */
  private transient boolean swigCMemOwn;

  /**
   * Native address of the callback; 0 after delete.
   */
  private transient long swigCPtr;

  public AIMattingAvgCostCallback() {
    this(AIMattingClientModuleJNI.new_AIMattingAvgCostCallback(), true);
    MethodCollector.i(25520);
    // Runs after this(...) so that swigCPtr is already set; memOwn is true to match the owning
    // wrapper, and weakGlobal is false.
    AIMattingClientModuleJNI.AIMattingAvgCostCallback_director_connect(this, this.swigCPtr, true, false);
    MethodCollector.o(25520);
  }

  /**
   * Wraps an existing native address without connecting it, so calls from native code are not
   * routed to this instance.
   */
  protected AIMattingAvgCostCallback(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_ffloatF_t jarg1) {
    MethodCollector.i(25521);
    AIMattingClientModuleJNI.AIMattingAvgCostCallback_destroyFunctor(SWIGTYPE_p_std__functionT_void_ffloatF_t.getCPtr(jarg1));
    MethodCollector.o(25521);
  }

  protected static long getCPtr(AIMattingAvgCostCallback obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_std__functionT_void_ffloatF_t createFunctor() {
    MethodCollector.i(25522);
    SWIGTYPE_p_std__functionT_void_ffloatF_t localSWIGTYPE_p_std__functionT_void_ffloatF_t = new SWIGTYPE_p_std__functionT_void_ffloatF_t(AIMattingClientModuleJNI.AIMattingAvgCostCallback_createFunctor(this.swigCPtr, this), true);
    MethodCollector.o(25522);
    return localSWIGTYPE_p_std__functionT_void_ffloatF_t;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(25515);
      // Testing the address first makes a second delete a no-op, and clearing the flag before the
      // native free keeps the object from being freed twice.
      if (this.swigCPtr != 0L) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          AIMattingClientModuleJNI.delete_AIMattingAvgCostCallback(this.swigCPtr);
        }
        // The address is cleared even when not owned, so later native calls receive 0.
        this.swigCPtr = 0L;
      }
      MethodCollector.o(25515);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25514);
    delete();
    MethodCollector.o(25514);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(25519);
    // Passes false, so the returned view never frees the object; after delete it carries 0.
    SWIGTYPE_p_void localSWIGTYPE_p_void = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(25519);
    return localSWIGTYPE_p_void;
  }

  protected void onAvgCost(float jarg1)
  {
    MethodCollector.i(25523);
    // The exact runtime class picks the entry point: a plain instance uses the ordinary native
    // call, and any subclass uses the Explicit variant.
    if (getClass() == AIMattingAvgCostCallback.class) {
      AIMattingClientModuleJNI.AIMattingAvgCostCallback_onAvgCost(this.swigCPtr, this, jarg1);
    } else {
      AIMattingClientModuleJNI.AIMattingAvgCostCallback_onAvgCostSwigExplicitAIMattingAvgCostCallback(this.swigCPtr, this, jarg1);
    }
    MethodCollector.o(25523);
  }

  protected void swigDirectorDisconnect()
  {
    MethodCollector.i(25516);
    // Clearing ownership first means the delete below only zeroes the address and leaves the
    // native object alive.
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(25516);
  }

  public void swigReleaseOwnership()
  {
    MethodCollector.i(25517);
    swigSetCMemOwn(false);
    // The Java flag and the native side are updated together, so both agree that Java no longer
    // frees the object.
    AIMattingClientModuleJNI.AIMattingAvgCostCallback_change_ownership(this, this.swigCPtr, false);
    MethodCollector.o(25517);
  }

  protected void swigSetCMemOwn(boolean own) {
    this.swigCMemOwn = own;
  }

  public void swigTakeOwnership() {
    MethodCollector.i(25518);
    int i = 2 | 1;
    swigSetCMemOwn(true);
    // Sets the Java flag to owning and tells the native side, so a later delete frees the object.
    AIMattingClientModuleJNI.AIMattingAvgCostCallback_change_ownership(this, this.swigCPtr, true);
    MethodCollector.o(25518);
  }
}
