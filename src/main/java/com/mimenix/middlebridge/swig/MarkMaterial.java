/*
 * Wraps a native MarkMaterial created through TemplateModuleJNI, holding its address and whether
 * this wrapper owns it. delete frees an owned object once and zeroes the pointer, and finalize
 * calls delete when the wrapper is collected.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MarkMaterial {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public MarkMaterial() {
    this(TemplateModuleJNI.new_MarkMaterial(), true);
    MethodCollector.i(26576);
    MethodCollector.o(26576);
  }

  protected MarkMaterial(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps for JNI calls; a null wrapper gives 0.
   */
  protected static long getCPtr(MarkMaterial obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(26575);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TemplateModuleJNI.delete_MarkMaterial(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26575);
  }

  protected void finalize() {
    MethodCollector.i(26574);
    delete();
    MethodCollector.o(26574);
  }
}
