/*
 * Wraps a native float pair behind a raw address and an ownership flag. The public constructor
 * allocates one natively and owns it. delete, called directly or from finalize, frees it at most
 * once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PairFloat {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PairFloat(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, otherwise the held address.
   */
  protected static long getCPtr(PairFloat pairFloat) {
    return pairFloat == null ? 0L : pairFloat.swigCPtr;
  }

  protected void finalize() {
    MethodCollector.i(26882);
    delete();
    MethodCollector.o(26882);
  }

  public synchronized void delete() {
    MethodCollector.i(26883);
    // After the first call the address is 0, so repeat calls and the later finalize do nothing.
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_PairFloat(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(26883);
  }

  public PairFloat() {
    this(LVVEModuleJNI.new_PairFloat__SWIG_0(), true);
    MethodCollector.i(26884);
    MethodCollector.o(26884);
  }
}
