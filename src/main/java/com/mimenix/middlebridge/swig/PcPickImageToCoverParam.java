/*
 * Wraps a native parameter object that is also an ActionParam. The constructor gives ActionParam
 * the upcast base address and keeps the derived address here. delete frees the derived object when
 * owned, then always hands on to ActionParam.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PcPickImageToCoverParam extends ActionParam {
  private transient long swigCPtr;

  protected PcPickImageToCoverParam(long cPtr, boolean cMemoryOwn) {
    // The upcast is computed before the base constructor runs, since super must be the first call.
    super(PcPickImageToCoverParamModuleJNI.PcPickImageToCoverParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26894);
    this.swigCPtr = cPtr;
    MethodCollector.o(26894);
  }

  protected void finalize() {
    MethodCollector.i(26895);
    delete();
    MethodCollector.o(26895);
  }

  public synchronized void delete() {
    MethodCollector.i(26896);
    if (this.swigCPtr != 0) {
      // swigCMemOwn here is the field inherited from ActionParam, as this class declares only its
      // own address.
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        PcPickImageToCoverParamModuleJNI.delete_PcPickImageToCoverParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26896);
  }

  public PcPickImageToCoverParam() {
    this(PcPickImageToCoverParamModuleJNI.new_PcPickImageToCoverParam(), true);
    MethodCollector.i(26897);
    MethodCollector.o(26897);
  }
}
