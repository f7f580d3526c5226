/*
 * Wraps a native video frame info object that the public constructor allocates and owns. It is
 * freed once through delete, directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VEVideoFrameInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VEVideoFrameInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VEVideoFrameInfo() {
    this(LVVEModuleJNI.new_VEVideoFrameInfo(), true);
    MethodCollector.i(27785);
    MethodCollector.o(27785);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27783);
    delete();
    MethodCollector.o(27783);
  }

  public synchronized void delete() {
    MethodCollector.i(27784);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VEVideoFrameInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27784);
  }

}
