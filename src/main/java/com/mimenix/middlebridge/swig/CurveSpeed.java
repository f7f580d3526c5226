/*
 * Holds a native CurveSpeed pointer on top of a Node handle; delete frees the CurveSpeed only
 * while this handle owns it, zeroes the pointer, then runs Node's own delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CurveSpeed extends Node {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Gives Node a zero pointer without ownership and leaves swigCPtr at 0, so delete on such an
   * instance frees nothing at this level.
   */
  protected CurveSpeed() {
    super(0L, false);
  }

  @Override // com.mimenix.middlebridge.swig.Node
  public synchronized void delete() {
    MethodCollector.i(25856);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        CurveSpeedModuleJNI.delete_CurveSpeed(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
    MethodCollector.o(25856);
  }

  protected void finalize() {
    MethodCollector.i(25855);
    delete();
    MethodCollector.o(25855);
  }
}
