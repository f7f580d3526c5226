/*
 * Wraps a native parameter for replacing text-template material, built on ActionParam. The
 * no-argument constructor allocates a native object and takes ownership of it. The protected
 * constructor adopts an existing pointer with whatever ownership the caller passes. delete, which
 * finalize also reaches, frees an owned object once and zeroes the pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ReplaceTextTemplateMaterialParam extends ActionParam {
  private transient long swigCPtr;

  protected ReplaceTextTemplateMaterialParam(long swigCPtr, boolean swigCMemOwn) {
    super(ReplaceTextTemplateMaterialParamModuleJNI.ReplaceTextTemplateMaterialParam_SWIGUpcast(swigCPtr), swigCMemOwn);
    MethodCollector.i(27046);
    this.swigCPtr = swigCPtr;
    MethodCollector.o(27046);
  }

  public ReplaceTextTemplateMaterialParam() {
    this(ReplaceTextTemplateMaterialParamModuleJNI.new_ReplaceTextTemplateMaterialParam(), true);
    MethodCollector.i(27049);
    MethodCollector.o(27049);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27048);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ReplaceTextTemplateMaterialParamModuleJNI.delete_ReplaceTextTemplateMaterialParam(this.swigCPtr);
      }
      // The pointer is zeroed even when it was only borrowed, so later calls treat the wrapper as
      // released.
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27048);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27047);
    delete();
    MethodCollector.o(27047);
  }
}
