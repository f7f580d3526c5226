/*
 * Wraps a native completion result carrying a vector of copy-resource info. The constructor adopts
 * a pointer with the given ownership, and getCPtr hands the address to native calls. delete, also
 * reached from finalize, frees the object only when it is owned and then clears the pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ResultCompletionVectorOfCopyResourceInfo {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ResultCompletionVectorOfCopyResourceInfo(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  protected static long getCPtr(ResultCompletionVectorOfCopyResourceInfo resultCompletionVectorOfCopyResourceInfo) {
    // A null wrapper becomes address 0.
    return resultCompletionVectorOfCopyResourceInfo == null ? 0 : resultCompletionVectorOfCopyResourceInfo.swigCPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(27076);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        TemplateModuleJNI.delete_ResultCompletionVectorOfCopyResourceInfo(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(27076);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27075);
    delete();
    MethodCollector.o(27075);
  }
}
