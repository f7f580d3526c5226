/*
 * Wraps a native tracking word object created and owned by the public constructor. delete frees it
 * once and zeroes the address. getCPtr hands that address to package code, with 0 for null.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VETrackingWordWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VETrackingWordWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VETrackingWordWrapper obj) {
    // Returns 0 when no wrapper is given.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public VETrackingWordWrapper() {
    this(LVVEModuleJNI.new_VETrackingWordWrapper(), true);
    MethodCollector.i(27782);
    MethodCollector.o(27782);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27780);
    delete();
    MethodCollector.o(27780);
  }

  public synchronized void delete() {
    MethodCollector.i(27781);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the free so it cannot happen twice.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VETrackingWordWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27781);
  }

}
