/*
 * Wraps a native global configuration parameter as an ActionParam. The public constructor owns a
 * new native object, the protected one adopts an address with the given ownership, and delete
 * releases it once before handing off to the base.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GlobalConfigParam extends ActionParam {
  private transient long swigCPtr;

  public GlobalConfigParam() {
    this(GlobalConfigParamModuleJNI.new_GlobalConfigParam(), true);
    MethodCollector.i(26061);
    MethodCollector.o(26061);
  }

  protected GlobalConfigParam(long cPtr, boolean cMemoryOwn) {
    super(GlobalConfigParamModuleJNI.GlobalConfigParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26058);
    this.swigCPtr = cPtr;
    MethodCollector.o(26058);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(26060);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        GlobalConfigParamModuleJNI.delete_GlobalConfigParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26060);
  }

  /**
   * finalize runs delete so that an owned object is freed even if it is never deleted explicitly,
   * and the zeroed address makes this a no-op after an explicit delete.
   */
  protected void finalize() {
    MethodCollector.i(26059);
    delete();
    MethodCollector.o(26059);
  }
}
