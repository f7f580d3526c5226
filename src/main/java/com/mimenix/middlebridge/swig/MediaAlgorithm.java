/*
 * Wraps a native media algorithm object and exposes only its release: delete frees it when owned
 * and zeroes the address, and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MediaAlgorithm {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public synchronized void delete() {
    MethodCollector.i(26712);
    if (swigCPtr != 0) {
      // Flag cleared before the native delete, so a later call cannot free twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_MediaAlgorithm(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26712);
  }
  
  protected void finalize() {
    MethodCollector.i(26711);
    delete();
    MethodCollector.o(26711);
  }
  
}
