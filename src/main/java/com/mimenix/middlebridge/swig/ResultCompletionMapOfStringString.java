/*
 * Wraps a native completion result carrying a string-to-string map. The constructor adopts a
 * pointer with caller-chosen ownership, and getCPtr exposes it for native calls. delete, also
 * reached from finalize, frees an owned object once and then zeroes the pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ResultCompletionMapOfStringString {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ResultCompletionMapOfStringString(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  protected static long getCPtr(ResultCompletionMapOfStringString resultCompletionMapOfStringString) {
    // Passing null yields 0 rather than throwing.
    return resultCompletionMapOfStringString == null ? 0 : resultCompletionMapOfStringString.swigCPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(27074);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        TemplateModuleJNI.delete_ResultCompletionMapOfStringString(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(27074);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27073);
    delete();
    MethodCollector.o(27073);
  }
}
