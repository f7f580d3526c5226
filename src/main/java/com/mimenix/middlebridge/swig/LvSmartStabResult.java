/*
 * Holds the address of a native smart stabilization result. The public constructor allocates it
 * with ownership, and delete frees it at most once, with finalize as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LvSmartStabResult {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LvSmartStabResult(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26424);
      // Zeroing the address after the first call makes repeat calls, including the one from
      // finalize, do nothing.
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_LvSmartStabResult(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26424);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(26423);
    delete();
    MethodCollector.o(26423);
  }

  public LvSmartStabResult() {
    // The true flag makes this wrapper responsible for freeing what new_LvSmartStabResult
    // allocated.
    this(LVVEModuleJNI.new_LvSmartStabResult(), true);
    MethodCollector.i(26425);
    MethodCollector.o(26425);
  }
}
