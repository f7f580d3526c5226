/*
 * Java handle for a native parameter that resizes the canvas of a text-to-video project. The
 * protected constructor adopts an existing address, and the public one creates and owns a new
 * object. delete releases the native object when owned and is also reached through finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AdjustTextToVideoCanvasSizeParam extends ActionParam {
  private transient long swigCPtr;

  protected AdjustTextToVideoCanvasSizeParam(long cPtr, boolean cMemoryOwn) {
    super(AdjustTextToVideoCanvasSizeParamModuleJNI.AdjustTextToVideoCanvasSizeParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25600);
    swigCPtr = cPtr;
    MethodCollector.o(25600);
  }

  public AdjustTextToVideoCanvasSizeParam() {
    this(AdjustTextToVideoCanvasSizeParamModuleJNI.new_AdjustTextToVideoCanvasSizeParam(), true);
    MethodCollector.i(25603);
    MethodCollector.o(25603);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25601);
    delete();
    MethodCollector.o(25601);
  }

  @Override
  public void delete() {
    synchronized(this) {
      MethodCollector.i(25602);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AdjustTextToVideoCanvasSizeParamModuleJNI.delete_AdjustTextToVideoCanvasSizeParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25602);
    }
  }

}
