/*
 * Java handle for a native color-curves point parameter made of three points: anchor, left control
 * and right control. The public constructor allocates and owns it, and getCPtr lets other code
 * pass its address into native calls. delete frees it once and zeroes the address before
 * ActionParam cleanup, and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ColorCurvesPointParam extends ActionParam {
  private transient long swigCPtr;

  protected ColorCurvesPointParam(long cPtr, boolean cMemoryOwn) {
    super(ColorCurvesPointParamModuleJNI.ColorCurvesPointParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25802);
    this.swigCPtr = cPtr;
    MethodCollector.o(25802);
  }

  /**
   * Returns zero for a null parameter instead of throwing, and also returns zero after this object
   * has been deleted.
   */
  protected static long getCPtr(ColorCurvesPointParam colorCurvesPointParam) {
    if (colorCurvesPointParam == null) {
      return 0;
    }
    return colorCurvesPointParam.swigCPtr;
  }

  public ColorCurvesPointParam() {
    this(ColorCurvesPointParamModuleJNI.new_ColorCurvesPointParam(), true);
    MethodCollector.i(25805);
    MethodCollector.o(25805);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  protected void finalize() {
    MethodCollector.i(25803);
    delete();
    MethodCollector.o(25803);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25804);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ColorCurvesPointParamModuleJNI.delete_ColorCurvesPointParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25804);
  }
}
