/*
 * Wraps a native PrepareExportParams, which is also an ActionParam. The constructor hands the
 * upcast base address to ActionParam and keeps the derived address locally. delete frees the
 * derived object once if Java owns it, then calls super.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PrepareExportParams extends ActionParam {
  private transient long swigCPtr;
  protected PrepareExportParams(long cPtr, boolean cMemoryOwn) {
    // ActionParam needs the base-class address, so cPtr is converted before it is passed up.
    super(PrepareExportParamsModuleJNI.PrepareExportParams_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26979);
    swigCPtr = cPtr;
    MethodCollector.o(26979);
  }
  @Override
  public synchronized void delete() {
    MethodCollector.i(26981);
    if (swigCPtr != 0) {
      // swigCMemOwn is the inherited flag, and it is cleared before super.delete so that both
      // levels see ownership gone.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PrepareExportParamsModuleJNI.delete_PrepareExportParams(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26981);
  }
  @Override
  protected void finalize() {
    MethodCollector.i(26980);
    delete();
    MethodCollector.o(26980);
  }
  public PrepareExportParams() {
    this(PrepareExportParamsModuleJNI.new_PrepareExportParams(), true);
    MethodCollector.i(26982);
    MethodCollector.o(26982);
  }
}
