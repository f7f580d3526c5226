/*
 * Wraps a native reader configuration. The public constructor allocates one that Java owns, and
 * delete frees it at most once, whether called directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ReaderConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  protected ReaderConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  public synchronized void delete() {
    MethodCollector.i(26990);
    // Clearing the flag and zeroing the address make a later finalize call do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_ReaderConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26990);
  }
  @Override
  protected void finalize() {
    MethodCollector.i(26989);
    delete();
    MethodCollector.o(26989);
  }
  public ReaderConfig() {
    this(LVVEModuleJNI.new_ReaderConfig(), true);
    MethodCollector.i(26991);
    MethodCollector.o(26991);
  }
}
