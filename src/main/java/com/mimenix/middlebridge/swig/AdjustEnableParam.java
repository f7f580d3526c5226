/*
 * Java handle for a native enable-toggle parameter. Its public constructor creates and owns a
 * native object, while the protected one adopts an address with caller-chosen ownership. delete,
 * called directly or from finalize, releases it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AdjustEnableParam extends ActionParam {
  private transient long swigCPtr;

  protected AdjustEnableParam(long cPtr, boolean cMemoryOwn) {
    super(AdjustEnableParamModuleJNI.AdjustEnableParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25592);
    swigCPtr = cPtr;
    MethodCollector.o(25592);
  }

  public AdjustEnableParam() {
    this(AdjustEnableParamModuleJNI.new_AdjustEnableParam(), true);
    MethodCollector.i(25595);
    MethodCollector.o(25595);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25593);
    delete();
    MethodCollector.o(25593);
  }

  @Override
  public void delete() {
    // Ownership is cleared before the native free, so a second call skips the free. The address is
    // zeroed whether or not this handle owned it, and the base delete always runs afterwards.
    synchronized(this) {
      MethodCollector.i(25594);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AdjustEnableParamModuleJNI.delete_AdjustEnableParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25594);
    }
  }

}
