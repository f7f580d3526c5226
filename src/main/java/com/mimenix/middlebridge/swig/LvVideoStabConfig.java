package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Holds the address of a native video stabilization configuration. The public constructor
 * allocates it with ownership, delete frees it at most once with finalize as a fallback, and
 * getCPtr lets package classes pass the raw address to native calls.
 */
public class LvVideoStabConfig {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LvVideoStabConfig(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(LvVideoStabConfig lvVideoStabConfig) {
    // A null configuration maps to 0, the same value a deleted one holds.
    return lvVideoStabConfig == null ? 0 : lvVideoStabConfig.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26436);
      // After the first call the address is 0, so later calls, including the one from finalize,
      // skip the free.
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_LvVideoStabConfig(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26436);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(26435);
    delete();
    MethodCollector.o(26435);
  }

  public LvVideoStabConfig() {
    // The true flag means this wrapper frees the configuration that new_LvVideoStabConfig
    // allocated.
    this(LVVEModuleJNI.new_LvVideoStabConfig(), true);
    MethodCollector.i(26437);
    MethodCollector.o(26437);
  }
}
