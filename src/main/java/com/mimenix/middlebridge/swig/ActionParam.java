/*
 * Base wrapper for native action parameters: it creates and owns a native object, and delete frees
 * it at most once and zeroes the address. Subclasses share the protected swigCMemOwn flag.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ActionParam {
  /**
   * Protected so subclasses can clear it in their own delete before this class's delete runs.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ActionParam() {
    this(ActionParamModuleJNI.new_ActionParam(), true);
    MethodCollector.i(25544);
    MethodCollector.o(25544);
  }

  protected ActionParam(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(25543);
      if (this.swigCPtr != 0L) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          ActionParamModuleJNI.delete_ActionParam(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      MethodCollector.o(25543);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25542);
    delete();
    MethodCollector.o(25542);
  }
}
