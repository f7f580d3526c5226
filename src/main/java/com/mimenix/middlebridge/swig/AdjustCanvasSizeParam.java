/*
 * Java handle for a native canvas-size parameter. The constructor records this type's own address,
 * while the base class keeps the upcast address. delete frees the native object at most once, and
 * only when this handle owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AdjustCanvasSizeParam extends ActionParam {
  private transient long swigCPtr;

  protected AdjustCanvasSizeParam(long cPtr, boolean cMemoryOwn) {
    super(AdjustCanvasSizeParamModuleJNI.AdjustCanvasSizeParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25584);
    swigCPtr = cPtr;
    MethodCollector.o(25584);
  }

  public AdjustCanvasSizeParam() {
    this(AdjustCanvasSizeParamModuleJNI.new_AdjustCanvasSizeParam(), true);
    MethodCollector.i(25587);
    MethodCollector.o(25587);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25585);
    delete();
    MethodCollector.o(25585);
  }

  @Override
  public void delete() {
    synchronized(this) {
      MethodCollector.i(25586);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AdjustCanvasSizeParamModuleJNI.delete_AdjustCanvasSizeParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25586);
    }
  }

}
