/*
 * Wraps a native rotate action parameter under ActionParam and tracks ownership through the
 * inherited swigCMemOwn flag. The public constructor allocates a new native object and owns it,
 * and delete frees it at most once before the base releases its part.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentRotateParam extends ActionParam {
  private transient long swigCPtr;

  protected SegmentRotateParam(long cPtr, boolean obj) {
    super(SegmentRotateParamModuleJNI.SegmentRotateParam_SWIGUpcast(cPtr), obj);
    MethodCollector.i(27219);
    swigCPtr = cPtr;
    MethodCollector.o(27219);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27221);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SegmentRotateParamModuleJNI.delete_SegmentRotateParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27221);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27220);
    delete();
    MethodCollector.o(27220);
  }

  public SegmentRotateParam() {
    // The this(...) call must come first, so the native allocation finishes before the paired
    // MethodCollector calls run.
    this(SegmentRotateParamModuleJNI.new_SegmentRotateParam(), true);
    MethodCollector.i(27222);
    MethodCollector.o(27222);
  }

}
