/*
 * Wraps the native parameter for adding a global filter as an ActionParam, keeping its native
 * address in swigCPtr apart from the upcast address held by the base.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GlobalFilterAddParam extends ActionParam {
  private transient long swigCPtr;

  public GlobalFilterAddParam() {
    this(GlobalFilterAddParamModuleJNI.new_GlobalFilterAddParam(), true);
    MethodCollector.i(26073);
    MethodCollector.o(26073);
  }

  protected GlobalFilterAddParam(long cPtr, boolean cMemoryOwn) {
    super(GlobalFilterAddParamModuleJNI.GlobalFilterAddParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26070);
    this.swigCPtr = cPtr;
    MethodCollector.o(26070);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(26072);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        // Ownership is dropped before freeing, so a later delete or finalize sees it cleared and
        // does not free again.
        GlobalFilterAddParamModuleJNI.delete_GlobalFilterAddParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    // The base class releases its own state after this subclass has freed and zeroed its address.
    super.delete();
    MethodCollector.o(26072);
  }

  protected void finalize() {
    MethodCollector.i(26071);
    delete();
    MethodCollector.o(26071);
  }
}
