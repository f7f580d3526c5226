/*
 * Wraps a native global configuration object that the public constructor allocates and owns. It is
 * released once through delete, either directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VEGlobalConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VEGlobalConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VEGlobalConfig() {
    this(LVVEModuleJNI.new_VEGlobalConfig(), true);
    MethodCollector.i(27767);
    MethodCollector.o(27767);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27765);
    delete();
    MethodCollector.o(27765);
  }

  public synchronized void delete() {
    MethodCollector.i(27766);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VEGlobalConfig(swigCPtr);
      }
      // Zeroed whether or not it was owned, so later calls do nothing.
      swigCPtr = 0;
    }
    MethodCollector.o(27766);
  }

}
