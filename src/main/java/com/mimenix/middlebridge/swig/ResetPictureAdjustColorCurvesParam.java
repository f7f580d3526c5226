/*
 * Wraps a native parameter for resetting a picture's color curves adjustment, on top of
 * ActionParam. It holds the derived native pointer and hands the upcast pointer to the base.
 * delete, which finalize also calls, frees the native object only when this wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ResetPictureAdjustColorCurvesParam extends ActionParam {
  private transient long swigCPtr;

  protected ResetPictureAdjustColorCurvesParam(long swigCPtr, boolean swigCMemOwn) {
    super(ResetPictureAdjustColorCurvesParamModuleJNI.ResetPictureAdjustColorCurvesParam_SWIGUpcast(swigCPtr), swigCMemOwn);
    MethodCollector.i(27054);
    this.swigCPtr = swigCPtr;
    MethodCollector.o(27054);
  }

  public ResetPictureAdjustColorCurvesParam() {
    this(ResetPictureAdjustColorCurvesParamModuleJNI.new_ResetPictureAdjustColorCurvesParam(), true);
    MethodCollector.i(27057);
    MethodCollector.o(27057);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27056);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        // The derived deleter runs here, before the base class is asked to clean up.
        ResetPictureAdjustColorCurvesParamModuleJNI.delete_ResetPictureAdjustColorCurvesParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27056);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27055);
    delete();
    MethodCollector.o(27055);
  }
}
