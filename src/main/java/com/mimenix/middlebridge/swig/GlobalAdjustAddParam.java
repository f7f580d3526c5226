/*
 * Wraps the native parameter used to add a global adjustment as an ActionParam subclass.
 * Construction either allocates and owns a new native object or adopts a given address, and delete
 * or finalize frees an owned object once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GlobalAdjustAddParam extends ActionParam {
  private transient long swigCPtr;

  public GlobalAdjustAddParam() {
    this(GlobalAdjustAddParamModuleJNI.new_GlobalAdjustAddParam(), true);
    MethodCollector.i(26053);
    MethodCollector.o(26053);
  }

  protected GlobalAdjustAddParam(long cPtr, boolean cMemoryOwn) {
    super(GlobalAdjustAddParamModuleJNI.GlobalAdjustAddParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26050);
    this.swigCPtr = cPtr;
    MethodCollector.o(26050);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(26052);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        GlobalAdjustAddParamModuleJNI.delete_GlobalAdjustAddParam(this.swigCPtr);
      }
      // Zeroing the address makes later delete calls, including the one from finalize, skip the
      // native free.
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26052);
  }

  protected void finalize() {
    MethodCollector.i(26051);
    delete();
    MethodCollector.o(26051);
  }
}
