/*
 * Holds a native AudioInfo by address with its own ownership flag and no base wrapper; the public
 * constructor allocates and owns it, and delete frees it once when owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AudioInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected AudioInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AudioInfo obj) {
    // Returns 0 for a null wrapper, and also 0 once delete has run.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public AudioInfo() {
    this(LVVEModuleJNI.new_AudioInfo(), true);
    MethodCollector.i(25695);
    MethodCollector.o(25695);
  }

  protected void finalize() {
    MethodCollector.i(25693);
    delete();
    MethodCollector.o(25693);
  }

  public synchronized void delete() {
    MethodCollector.i(25694);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_AudioInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(25694);
  }

}
