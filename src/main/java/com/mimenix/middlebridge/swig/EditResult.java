/*
 * Wraps a native EditResult pointer with an ownership flag; delete, called directly or from
 * finalize, frees it at most once through LVVEModuleJNI and then zeroes the pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class EditResult {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected EditResult(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Null maps to 0, so DraftUpdateCallbackWrapper.onUpdate can forward a missing result without a
   * NullPointerException.
   */
  protected static long getCPtr(EditResult editResult) {
    if (editResult == null) {
      return 0L;
    }
    return editResult.swigCPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(25886);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_EditResult(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    MethodCollector.o(25886);
  }

  protected void finalize() {
    MethodCollector.i(25885);
    delete();
    MethodCollector.o(25885);
  }

  /**
   * Allocates a new native EditResult and owns it, so this wrapper's delete or finalize frees it.
   */
  public EditResult() {
    this(LVVEModuleJNI.new_EditResult(), true);
    MethodCollector.i(25887);
    MethodCollector.o(25887);
  }
}
