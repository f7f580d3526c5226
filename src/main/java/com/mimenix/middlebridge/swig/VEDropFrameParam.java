/*
 * Wraps a native drop-frame parameter object created and owned by the public constructor. delete
 * frees it once and finalize falls back on delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VEDropFrameParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VEDropFrameParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VEDropFrameParam() {
    this(LVVEModuleJNI.new_VEDropFrameParam(), true);
    MethodCollector.i(27764);
    MethodCollector.o(27764);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27762);
    delete();
    MethodCollector.o(27762);
  }

  public synchronized void delete() {
    MethodCollector.i(27763);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native delete so that no path frees it twice.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VEDropFrameParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27763);
  }

}
