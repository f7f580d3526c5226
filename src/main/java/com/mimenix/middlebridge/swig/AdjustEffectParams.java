/*
 * Java handle for a native effect-adjust parameter, built either from a new native object it owns
 * or from an existing address with a given ownership flag. delete and finalize share one teardown
 * path that frees the owned object once and then lets ActionParam release its own state.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AdjustEffectParams extends ActionParam {
  private transient long swigCPtr;

  protected AdjustEffectParams(long cPtr, boolean cMemoryOwn) {
    super(AdjustEffectParamsModuleJNI.AdjustEffectParams_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25588);
    swigCPtr = cPtr;
    MethodCollector.o(25588);
  }

  public AdjustEffectParams() {
    this(AdjustEffectParamsModuleJNI.new_AdjustEffectParams(), true);
    MethodCollector.i(25591);
    MethodCollector.o(25591);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25589);
    delete();
    MethodCollector.o(25589);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(25590);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AdjustEffectParamsModuleJNI.delete_AdjustEffectParams(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25590);
  }

}
