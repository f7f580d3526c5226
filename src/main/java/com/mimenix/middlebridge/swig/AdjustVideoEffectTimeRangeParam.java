/*
 * Java handle for a native parameter that changes the time range of a video effect. A new handle
 * owns its native object, while an adopted address keeps the ownership flag it was given. Teardown
 * runs through delete, directly or from finalize, and ends in ActionParam's delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AdjustVideoEffectTimeRangeParam extends ActionParam {
  private transient long swigCPtr;

  protected AdjustVideoEffectTimeRangeParam(long cPtr, boolean cMemoryOwn) {
    super(AdjustVideoEffectTimeRangeParamModuleJNI.AdjustVideoEffectTimeRangeParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25604);
    swigCPtr = cPtr;
    MethodCollector.o(25604);
  }

  public AdjustVideoEffectTimeRangeParam() {
    this(AdjustVideoEffectTimeRangeParamModuleJNI.new_AdjustVideoEffectTimeRangeParam(), true);
    MethodCollector.i(25607);
    MethodCollector.o(25607);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25605);
    delete();
    MethodCollector.o(25605);
  }

  @Override
  public void delete() {
    synchronized(this) {
      MethodCollector.i(25606);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AdjustVideoEffectTimeRangeParamModuleJNI.delete_AdjustVideoEffectTimeRangeParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25606);
    }
  }

}
