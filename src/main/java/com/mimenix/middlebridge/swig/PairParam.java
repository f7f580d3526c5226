/*
 * Holds a native parameter pair by raw address and ownership flag. The no-argument constructor
 * creates and owns it, and delete frees it through LVVEModuleJNI only while owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PairParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PairParam(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * A null argument maps to address 0, so callers need no null check of their own.
   */
  protected static long getCPtr(PairParam pairParam) {
    return pairParam == null ? 0L : pairParam.swigCPtr;
  }

  protected void finalize() {
    MethodCollector.i(26885);
    delete();
    MethodCollector.o(26885);
  }

  public synchronized void delete() {
    MethodCollector.i(26886);
    if (this.swigCPtr != 0) {
      // The flag is cleared before the native free, so even if the free throws, no later call
      // frees again.
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_PairParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(26886);
  }

  public PairParam() {
    this(LVVEModuleJNI.new_PairParam__SWIG_0(), true);
    MethodCollector.i(26887);
    MethodCollector.o(26887);
  }
}
