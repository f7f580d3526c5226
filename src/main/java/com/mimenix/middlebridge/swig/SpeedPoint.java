/*
 * Wraps a native speed point, held by smart pointer, as a Node. The Node base always receives an
 * owning upcast pointer, while ownsMemory records the caller's flag for this level. delete() frees
 * the derived pointer if owned and then delegates to Node.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SpeedPoint extends Node {
  private transient boolean ownsMemory;
  private transient long swigCPtr;

  protected SpeedPoint(long j, boolean z) {
    super(SpeedPointModuleJNI.SpeedPoint_SWIGSmartPtrUpcast(j), true);
    MethodCollector.i(27364);
    this.ownsMemory = z;
    this.swigCPtr = j;
    MethodCollector.o(27364);
  }

  protected static long getCPtr(SpeedPoint speedPoint) {
    // A null point maps to 0.
    return speedPoint == null ? 0 : speedPoint.swigCPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(27366);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.ownsMemory) {
        this.ownsMemory = false;
        SpeedPointModuleJNI.delete_SpeedPoint(j);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27366);
  }

  protected void finalize() {
    MethodCollector.i(27365);
    delete();
    MethodCollector.o(27365);
  }
}
