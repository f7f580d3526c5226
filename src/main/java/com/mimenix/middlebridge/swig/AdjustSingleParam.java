/*
 * Java handle for one native adjustment entry. It adds getCPtr so other code can obtain the raw
 * address to hand to native calls. Creation, ownership and teardown follow the same pattern as the
 * other ActionParam handles.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AdjustSingleParam extends ActionParam {
  private transient long swigCPtr;

  protected AdjustSingleParam(long cPtr, boolean cMemoryOwn) {
    super(AdjustSingleParamModuleJNI.AdjustSingleParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25596);
    swigCPtr = cPtr;
    MethodCollector.o(25596);
  }

  /**
   * Null maps to 0 instead of throwing. After delete has run, the result is also 0, because delete
   * zeroes the stored address.
   */
  protected static long getCPtr(AdjustSingleParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public AdjustSingleParam() {
    this(AdjustSingleParamModuleJNI.new_AdjustSingleParam(), true);
    MethodCollector.i(25599);
    MethodCollector.o(25599);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25597);
    delete();
    MethodCollector.o(25597);
  }

  @Override
  public void delete() {
    synchronized(this) {
      MethodCollector.i(25598);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AdjustSingleParamModuleJNI.delete_AdjustSingleParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25598);
    }
  }

}
