/*
 * Owns or borrows a native Audio object by address; it has no base wrapper, so delete only frees
 * the native object when owned and zeroes the address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Audio {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Audio(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public Audio() {
    this(LVVEModuleJNI.new_Audio(), true);
    MethodCollector.i(25668);
    MethodCollector.o(25668);
  }

  protected void finalize() {
    MethodCollector.i(25666);
    delete();
    MethodCollector.o(25666);
  }

  public synchronized void delete() {
    MethodCollector.i(25667);
    // Zero marks an already deleted or empty handle, so repeated calls, such as the one from
    // finalize, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_Audio(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(25667);
  }

}
