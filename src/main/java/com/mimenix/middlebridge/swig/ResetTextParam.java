/*
 * Wraps a native text-reset action parameter derived from ActionParam, keeping the derived pointer
 * here and giving the base the upcast one. delete frees the native object only if this wrapper
 * owns it, then zeroes the pointer and defers to the base. finalize runs the same path.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ResetTextParam extends ActionParam {
  private transient long swigCPtr;

  protected ResetTextParam(long swigCPtr, boolean swigCMemOwn) {
    super(ResetTextParamModuleJNI.ResetTextParam_SWIGUpcast(swigCPtr), swigCMemOwn);
    MethodCollector.i(27058);
    this.swigCPtr = swigCPtr;
    MethodCollector.o(27058);
  }

  public ResetTextParam() {
    this(ResetTextParamModuleJNI.new_ResetTextParam(), true);
    MethodCollector.i(27061);
    MethodCollector.o(27061);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27060);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ResetTextParamModuleJNI.delete_ResetTextParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27060);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27059);
    delete();
    MethodCollector.o(27059);
  }
}
