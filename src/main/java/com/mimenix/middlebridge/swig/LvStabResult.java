package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Holds the address of a native stabilization result. The public constructor allocates it with
 * ownership, and delete frees it at most once, with finalize as a fallback. getCPtr exposes the
 * raw address to classes in this package.
 */
public class LvStabResult {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LvStabResult(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(LvStabResult lvStabResult) {
    // A null wrapper yields 0, the same value a deleted wrapper holds.
    return lvStabResult == null ? 0 : lvStabResult.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26430);
      // The address is reset to 0 whether or not this wrapper owns the object, so later calls do
      // nothing.
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          int i = 5 >> 0;
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_LvStabResult(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26430);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(26429);
    delete();
    MethodCollector.o(26429);
  }

  public LvStabResult() {
    this(LVVEModuleJNI.new_LvStabResult(), true);
    MethodCollector.i(26431);
    MethodCollector.o(26431);
  }
}
