/*
 * Owns or borrows a native speed configuration that has no accessors here, so this wrapper only
 * manages its lifetime. The public constructor creates and owns a native object, while the
 * protected one wraps an existing pointer. delete() frees the object only when it is owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SpeedConfig {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public SpeedConfig() {
    this(LVVEModuleJNI.new_SpeedConfig(), true);
    MethodCollector.i(27363);
    MethodCollector.o(27363);
  }

  protected SpeedConfig(long j, boolean z) {
    this.swigCMemOwn = z;
    this.swigCPtr = j;
  }

  public synchronized void delete() {
    MethodCollector.i(27362);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_SpeedConfig(j);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(27362);
  }

  protected void finalize() {
    MethodCollector.i(27361);
    delete();
    MethodCollector.o(27361);
  }
}
