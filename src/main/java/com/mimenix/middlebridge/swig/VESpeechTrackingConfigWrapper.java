/*
 * Wraps a native speech tracking configuration object created and owned by the public constructor.
 * delete, or finalize as a fallback, frees it once and zeroes the address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VESpeechTrackingConfigWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VESpeechTrackingConfigWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VESpeechTrackingConfigWrapper() {
    this(LVVEModuleJNI.new_VESpeechTrackingConfigWrapper(), true);
    MethodCollector.i(27773);
    MethodCollector.o(27773);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27771);
    delete();
    MethodCollector.o(27771);
  }

  public synchronized void delete() {
    MethodCollector.i(27772);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before freeing so repeated calls cannot double-free.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VESpeechTrackingConfigWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27772);
  }

}
