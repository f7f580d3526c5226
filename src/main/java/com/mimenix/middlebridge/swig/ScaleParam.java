/*
 * Wrapper for a native scale action parameter built on ActionParam. The constructor hands the
 * upcast base address to ActionParam and keeps the derived address here. delete frees the derived
 * native object when owned before deferring to ActionParam.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ScaleParam extends ActionParam {
  private transient long swigCPtr;

  protected ScaleParam(long cPtr, boolean cMemoryOwn) {
    // The upcast must run before this class stores its address, because Java requires the super
    // call first.
    super(ScaleParamModuleJNI.ScaleParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27164);
    this.swigCPtr = cPtr;
    MethodCollector.o(27164);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(27166);
    if (this.swigCPtr != 0) {
      // The flag is inherited from ActionParam; it is cleared before the native delete so the
      // release runs at most once.
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ScaleParamModuleJNI.delete_ScaleParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27166);
  }

  public ScaleParam() {
    this(ScaleParamModuleJNI.new_ScaleParam(), true);
    MethodCollector.i(27167);
    MethodCollector.o(27167);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27165);
    delete();
    MethodCollector.o(27165);
  }
}
