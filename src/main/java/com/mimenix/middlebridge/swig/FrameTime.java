/*
 * Holds a native address and an ownership flag; delete(), which finalize() also runs, frees the
 * native object only when it is owned and then zeroes the address, so later calls do nothing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FrameTime {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public synchronized void delete() {
    MethodCollector.i(26006);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_FrameTime(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26006);
  }

  protected void finalize() {
    MethodCollector.i(26005);
    delete();
    MethodCollector.o(26005);
  }

}
