/*
 * Holds a native completion-result pointer and releases it through delete, which finalize also
 * calls. The native free runs only when the wrapper owns the pointer, and the pointer is zeroed
 * afterwards.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ResultCompletionBool {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public synchronized void delete() {
    MethodCollector.i(27070);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        TemplateModuleJNI.delete_ResultCompletionBool(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(27070);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27069);
    delete();
    MethodCollector.o(27069);
  }
}
