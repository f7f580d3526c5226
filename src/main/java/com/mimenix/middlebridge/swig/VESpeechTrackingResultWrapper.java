/*
 * Wraps a native speech tracking result object created and owned by the public constructor. delete
 * frees it at most once. getCPtr exposes the address, or 0 for null, to other wrappers in the
 * package.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VESpeechTrackingResultWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VESpeechTrackingResultWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VESpeechTrackingResultWrapper obj) {
    // Returns 0 when no wrapper is given.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public VESpeechTrackingResultWrapper() {
    this(LVVEModuleJNI.new_VESpeechTrackingResultWrapper(), true);
    MethodCollector.i(27776);
    MethodCollector.o(27776);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27774);
    delete();
    MethodCollector.o(27774);
  }

  public synchronized void delete() {
    MethodCollector.i(27775);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared first so a repeated delete or finalize skips the free.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VESpeechTrackingResultWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27775);
  }

}
