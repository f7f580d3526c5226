/*
 * Wraps a native loudness-detection result object, which the public constructor allocates and
 * owns. delete frees it once and then zeroes the address. getCPtr gives other wrappers that
 * address, or 0 for null.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VELoudnessDetectResultWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VELoudnessDetectResultWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VELoudnessDetectResultWrapper obj) {
    // Returns 0 for a null argument so native calls can receive an empty result.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public VELoudnessDetectResultWrapper() {
    this(LVVEModuleJNI.new_VELoudnessDetectResultWrapper(), true);
    MethodCollector.i(27770);
    MethodCollector.o(27770);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27768);
    delete();
    MethodCollector.o(27768);
  }

  public synchronized void delete() {
    MethodCollector.i(27769);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared first, so a second delete or finalize does not free again.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VELoudnessDetectResultWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27769);
  }

}
