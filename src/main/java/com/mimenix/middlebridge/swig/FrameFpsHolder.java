package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Java handle for a native FrameFpsHolder with no base class. delete frees it through
 * LVVEModuleJNI only when swigCMemOwn is set, then zeroes the pointer so later calls and finalize
 * skip the free.
 */
public class FrameFpsHolder {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public void delete() {
    synchronized (this) {
      MethodCollector.i(25997);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_FrameFpsHolder(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(25997);
    }
  }

  protected void finalize() {
    MethodCollector.i(25996);
    delete();
    MethodCollector.o(25996);
  }

}
