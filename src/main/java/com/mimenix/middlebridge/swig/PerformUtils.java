/*
 * Releases its native object through LVVEModuleJNI.delete_PerformUtils when delete or finalize
 * runs. The guard makes that free happen at most once and only while the flag marks ownership.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PerformUtils {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected void finalize() {
    MethodCollector.i(26898);
    delete();
    MethodCollector.o(26898);
  }

  public synchronized void delete() {
    MethodCollector.i(26899);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_PerformUtils(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(26899);
  }
}
