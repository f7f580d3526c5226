/*
 * Wraps a native denoise object. The public constructor allocates one owned by Java, and delete
 * releases it at most once, whether called directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RealtimeDenoise {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  protected RealtimeDenoise(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  public synchronized void delete() {
    MethodCollector.i(26993);
    if (swigCPtr != 0) {
      // Clearing swigCMemOwn before the native delete keeps a repeated call from freeing the
      // object again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_RealtimeDenoise(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26993);
  }
  @Override
  protected void finalize() {
    MethodCollector.i(26992);
    delete();
    MethodCollector.o(26992);
  }
  public RealtimeDenoise() {
    this(LVVEModuleJNI.new_RealtimeDenoise(), true);
    MethodCollector.i(26994);
    MethodCollector.o(26994);
  }
}
