/*
 * Holds a native CurveSpeedUtils pointer; delete frees it through LVVEModuleJNI only while owned
 * and then zeroes the pointer, so repeated calls and the later finalize do nothing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CurveSpeedUtils {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public synchronized void delete() {
    MethodCollector.i(25858);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_CurveSpeedUtils(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    MethodCollector.o(25858);
  }

  protected void finalize() {
    MethodCollector.i(25857);
    delete();
    MethodCollector.o(25857);
  }
}
