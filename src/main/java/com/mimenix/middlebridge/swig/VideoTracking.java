/*
 * Standalone handle for a native VideoTracking object, created and freed through LVVEModuleJNI. It
 * keeps the raw address and an ownership flag, and delete() frees the object only when it is
 * owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoTracking {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VideoTracking(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VideoTracking() {
    this(LVVEModuleJNI.new_VideoTracking(), true);
    MethodCollector.i(29975);
    MethodCollector.o(29975);
  }

  public void delete() {
    // Locking on this stops an explicit delete() and the finalizer thread from both reaching the
    // native free.
    synchronized(this) {
      MethodCollector.i(29974);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_VideoTracking(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29974);
    }
  }

  protected void finalize() {
    MethodCollector.i(29973);
    delete();
    MethodCollector.o(29973);
  }

}
