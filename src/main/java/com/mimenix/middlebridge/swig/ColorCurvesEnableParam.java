/*
 * Java handle for a native parameter that toggles color curves for a segment. It owns the instance
 * made by its public constructor. delete frees the native object once, guarded by the zero-address
 * check and the ownership flag, before ActionParam's cleanup, and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ColorCurvesEnableParam extends ActionParam {
  private transient long swigCPtr;

  protected ColorCurvesEnableParam(long cPtr, boolean cMemoryOwn) {
    super(ColorCurvesEnableParamModuleJNI.ColorCurvesEnableParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25795);
    this.swigCPtr = cPtr;
    MethodCollector.o(25795);
  }

  public ColorCurvesEnableParam() {
    this(ColorCurvesEnableParamModuleJNI.new_ColorCurvesEnableParam(), true);
    MethodCollector.i(25798);
    MethodCollector.o(25798);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  protected void finalize() {
    MethodCollector.i(25796);
    delete();
    MethodCollector.o(25796);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25797);
    // A borrowed wrapper, whose ownership flag is false, only zeroes its address, leaving the
    // native object to its real owner.
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ColorCurvesEnableParamModuleJNI.delete_ColorCurvesEnableParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25797);
  }
}
