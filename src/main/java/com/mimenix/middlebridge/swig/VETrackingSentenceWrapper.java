/*
 * Wraps a native tracking sentence object created and owned by the public constructor. delete
 * frees it at most once. getCPtr gives the address to package code, with 0 standing for a null
 * wrapper.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VETrackingSentenceWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VETrackingSentenceWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VETrackingSentenceWrapper obj) {
    // Returns 0 when no wrapper is given.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public VETrackingSentenceWrapper() {
    this(LVVEModuleJNI.new_VETrackingSentenceWrapper(), true);
    MethodCollector.i(27779);
    MethodCollector.o(27779);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27777);
    delete();
    MethodCollector.o(27777);
  }

  public synchronized void delete() {
    MethodCollector.i(27778);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared first so a later finalize does not free it again.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VETrackingSentenceWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27778);
  }

}
