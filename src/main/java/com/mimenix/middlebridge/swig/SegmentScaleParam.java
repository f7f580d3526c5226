/*
 * Wraps a native scale action parameter under ActionParam and tracks ownership through the
 * inherited swigCMemOwn flag. The public constructor allocates a new native object it owns, and
 * delete frees it at most once, clears the pointer, then calls the base delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentScaleParam extends ActionParam {
  private transient long swigCPtr;

  protected SegmentScaleParam(long cPtr, boolean obj) {
    super(SegmentScaleParamModuleJNI.SegmentScaleParam_SWIGUpcast(cPtr), obj);
    MethodCollector.i(27223);
    swigCPtr = cPtr;
    MethodCollector.o(27223);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27225);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SegmentScaleParamModuleJNI.delete_SegmentScaleParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27225);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27224);
    delete();
    MethodCollector.o(27224);
  }

  public SegmentScaleParam() {
    // The native allocation runs inside this(...), which must come first, so the MethodCollector
    // pair brackets nothing after it.
    this(SegmentScaleParamModuleJNI.new_SegmentScaleParam(), true);
    MethodCollector.i(27226);
    MethodCollector.o(27226);
  }

}
