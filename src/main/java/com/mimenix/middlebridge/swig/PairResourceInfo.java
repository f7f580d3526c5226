/*
 * Gives Java a handle on a native resource-info pair, created and owned by the public constructor.
 * The synchronized delete frees it once and zeroes the address, so an explicit delete and the
 * finalizer cannot both free it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PairResourceInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PairResourceInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Null gives 0 and anything else gives its stored address, for passing into native calls.
   */
  protected static long getCPtr(PairResourceInfo pairResourceInfo) {
    return pairResourceInfo == null ? 0L : pairResourceInfo.swigCPtr;
  }

  protected void finalize() {
    MethodCollector.i(26888);
    delete();
    MethodCollector.o(26888);
  }

  /**
   * Synchronized so a finalizer and a user thread cannot race to free the same address.
   */
  public synchronized void delete() {
    MethodCollector.i(26889);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_PairResourceInfo(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(26889);
  }

  public PairResourceInfo() {
    this(LVVEModuleJNI.new_PairResourceInfo__SWIG_0(), true);
    MethodCollector.i(26890);
    MethodCollector.o(26890);
  }
}
