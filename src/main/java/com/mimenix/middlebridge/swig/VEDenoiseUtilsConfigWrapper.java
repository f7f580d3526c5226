/*
 * Holds the address of a native denoise configuration object. The no-argument constructor creates
 * it and owns it, and delete or finalize releases it at most once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VEDenoiseUtilsConfigWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VEDenoiseUtilsConfigWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VEDenoiseUtilsConfigWrapper() {
    this(LVVEModuleJNI.new_VEDenoiseUtilsConfigWrapper(), true);
    MethodCollector.i(27761);
    MethodCollector.o(27761);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27759);
    delete();
    MethodCollector.o(27759);
  }

  public synchronized void delete() {
    MethodCollector.i(27760);
    // An address of 0 means the object is already released, so the whole body is skipped.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VEDenoiseUtilsConfigWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27760);
  }

}
