/*
 * Wraps a native replace-text action parameter for Java, layered on ActionParam. The base class
 * gets the upcast pointer while this class keeps the derived one. delete, which finalize also
 * runs, frees the native object only when this wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ReplaceTextParam extends ActionParam {
  private transient long swigCPtr;

  protected ReplaceTextParam(long swigCPtr, boolean swigCMemOwn) {
    super(ReplaceTextParamModuleJNI.ReplaceTextParam_SWIGUpcast(swigCPtr), swigCMemOwn);
    MethodCollector.i(27042);
    this.swigCPtr = swigCPtr;
    MethodCollector.o(27042);
  }

  public ReplaceTextParam() {
    this(ReplaceTextParamModuleJNI.new_ReplaceTextParam(), true);
    MethodCollector.i(27045);
    MethodCollector.o(27045);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27044);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        // Ownership is dropped before the native call, so a repeated delete skips the free.
        this.swigCMemOwn = false;
        ReplaceTextParamModuleJNI.delete_ReplaceTextParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27044);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27043);
    delete();
    MethodCollector.o(27043);
  }
}
