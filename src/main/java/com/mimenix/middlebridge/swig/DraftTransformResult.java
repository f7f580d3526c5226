/*
 * Wraps a native DraftTransformResult pointer with an ownership flag; delete, called directly or
 * from finalize, frees it at most once through LVVEModuleJNI and zeroes the pointer so later calls
 * do nothing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class DraftTransformResult {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DraftTransformResult(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(25873);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_DraftTransformResult(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    MethodCollector.o(25873);
  }

  protected void finalize() {
    MethodCollector.i(25872);
    delete();
    MethodCollector.o(25872);
  }

  /**
   * Allocates a new native DraftTransformResult with ownership true, so this wrapper is
   * responsible for freeing it.
   */
  public DraftTransformResult() {
    this(LVVEModuleJNI.new_DraftTransformResult(), true);
    MethodCollector.i(25874);
    MethodCollector.o(25874);
  }
}
