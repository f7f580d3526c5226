/*
 * Wraps a native time range created through LVVEModuleJNI; delete frees it once while owned,
 * zeroes the address, and is also run by finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AdapterTimeRange {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public AdapterTimeRange() {
    // The new object is owned, so this wrapper frees it.
    this(LVVEModuleJNI.new_AdapterTimeRange(), true);
    MethodCollector.i(25547);
    MethodCollector.o(25547);
  }

  protected AdapterTimeRange(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(25546);
      // The zero check keeps repeated delete calls from freeing twice.
      if (this.swigCPtr != 0L) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_AdapterTimeRange(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      MethodCollector.o(25546);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25545);
    delete();
    MethodCollector.o(25545);
  }
}
