/*
 * Wraps a native EffectInfo pointer with an ownership flag; delete, called directly or from
 * finalize, frees it at most once through LVVEModuleJNI and zeroes the pointer so later calls do
 * nothing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class EffectInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected EffectInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(25892);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_EffectInfo(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    MethodCollector.o(25892);
  }

  protected void finalize() {
    MethodCollector.i(25891);
    delete();
    MethodCollector.o(25891);
  }

  /**
   * Allocates a new native EffectInfo with ownership true, so this wrapper frees it on delete or
   * finalize.
   */
  public EffectInfo() {
    this(LVVEModuleJNI.new_EffectInfo(), true);
    MethodCollector.i(25893);
    MethodCollector.o(25893);
  }
}
