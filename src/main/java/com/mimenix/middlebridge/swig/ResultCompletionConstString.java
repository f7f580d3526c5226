/*
 * Wraps a native completion result carrying a constant string. The constructor adopts a pointer
 * with the given ownership, and getCPtr exposes it for passing back to native calls. delete, which
 * finalize also runs, frees the object once if it is owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ResultCompletionConstString {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ResultCompletionConstString(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  protected static long getCPtr(ResultCompletionConstString resultCompletionConstString) {
    // A null wrapper maps to address 0.
    return resultCompletionConstString == null ? 0 : resultCompletionConstString.swigCPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(27072);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        TemplateModuleJNI.delete_ResultCompletionConstString(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(27072);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27071);
    delete();
    MethodCollector.o(27071);
  }
}
