/*
 * Wraps a native DraftTransform pointer with an ownership flag; delete, called directly or from
 * finalize, frees it at most once through LVVEModuleJNI and then zeroes the pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class DraftTransform {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DraftTransform(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(25870);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_DraftTransform(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    MethodCollector.o(25870);
  }

  protected void finalize() {
    MethodCollector.i(25869);
    delete();
    MethodCollector.o(25869);
  }

  /**
   * Allocates a new native DraftTransform and takes ownership, so the object is freed when this
   * wrapper is deleted or finalized.
   */
  public DraftTransform() {
    this(LVVEModuleJNI.new_DraftTransform(), true);
    MethodCollector.i(25871);
    MethodCollector.o(25871);
  }
}
