/*
 * Wraps a native string pair by raw address, with the same create-on-construct and
 * free-once-on-delete lifecycle as the other pair wrappers. There is no static getCPtr here; the
 * address stays private.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PairString {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected PairString(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected void finalize() {
    MethodCollector.i(26891);
    delete();
    MethodCollector.o(26891);
  }

  public synchronized void delete() {
    MethodCollector.i(26892);
    // A zero address means already released or never set, and nothing is freed.
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_PairString(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(26892);
  }

  public PairString() {
    this(LVVEModuleJNI.new_PairString__SWIG_0(), true);
    MethodCollector.i(26893);
    MethodCollector.o(26893);
  }
}
