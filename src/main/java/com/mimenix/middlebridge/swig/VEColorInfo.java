/*
 * Owns a native color info object created by the public constructor. delete or finalize frees it
 * once and then zeroes the address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VEColorInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VEColorInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VEColorInfo() {
    this(LVVEModuleJNI.new_VEColorInfo(), true);
    MethodCollector.i(27758);
    MethodCollector.o(27758);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27756);
    delete();
    MethodCollector.o(27756);
  }

  public synchronized void delete() {
    MethodCollector.i(27757);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before freeing, so a repeated delete or a later finalize skips the free.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VEColorInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27757);
  }

}
