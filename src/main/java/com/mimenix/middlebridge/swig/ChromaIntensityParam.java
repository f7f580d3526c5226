/*
 * Java handle for a native chroma intensity parameter. It is built either around a fresh native
 * instance, which it then owns, or around an existing address with a caller-given ownership flag.
 * delete, which finalize also calls, frees the native side only when this wrapper owns it, and
 * then defers to ActionParam.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ChromaIntensityParam extends ActionParam {
  private transient long swigCPtr;

  protected ChromaIntensityParam(long cPtr, boolean cMemoryOwn) {
    super(ChromaIntensityParamModuleJNI.ChromaIntensityParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25773);
    this.swigCPtr = cPtr;
    MethodCollector.o(25773);
  }

  public ChromaIntensityParam() {
    this(ChromaIntensityParamModuleJNI.new_ChromaIntensityParam(), true);
    MethodCollector.i(25776);
    MethodCollector.o(25776);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  protected void finalize() {
    MethodCollector.i(25774);
    delete();
    MethodCollector.o(25774);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25775);
    // A zero address means delete already ran, so a manual call followed by finalize does nothing
    // the second time.
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        // Ownership is cleared before the native free, so even a repeated call cannot free the
        // same instance twice.
        this.swigCMemOwn = false;
        ChromaIntensityParamModuleJNI.delete_ChromaIntensityParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25775);
  }
}
