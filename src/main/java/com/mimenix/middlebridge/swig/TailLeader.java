/*
 * Standalone wrapper, not derived from ActionParam, whose native object is created and destroyed
 * through LVVEModuleJNI.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TailLeader {
  /**
   * Ownership is tracked here rather than in a base class, and only an owning wrapper frees the
   * native object.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public TailLeader() {
    this(LVVEModuleJNI.new_TailLeader(), true);
    MethodCollector.i(27410);
    MethodCollector.o(27410);
  }

  protected TailLeader(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(27409);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_TailLeader(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      MethodCollector.o(27409);
    }
  }

  /**
   * An owned native object is still freed if the wrapper is collected without a delete() call.
   */
  @Override
  protected void finalize() {
    MethodCollector.i(27408);
    delete();
    MethodCollector.o(27408);
  }
}
