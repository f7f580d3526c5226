/*
 * Wraps a native action parameter holding one seg_id string, with the same owned or borrowed
 * pointer life cycle as the other parameter wrappers.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentIdParam extends ActionParam {
  private transient long swigCPtr;

  public SegmentIdParam() {
    // This constructor always owns the native object it creates.
    this(SegmentIdParamModuleJNI.new_SegmentIdParam(), true);
    MethodCollector.i(27198);
    MethodCollector.o(27198);
  }

  protected SegmentIdParam(long cPtr, boolean cMemoryOwn) {
    super(SegmentIdParamModuleJNI.SegmentIdParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27195);
    swigCPtr = cPtr;
    MethodCollector.o(27195);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27196);
    delete();
    MethodCollector.o(27196);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27197);
    if (swigCPtr != 0) {
      // Clearing the flag before the native delete makes repeated delete calls free the object
      // only once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SegmentIdParamModuleJNI.delete_SegmentIdParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27197);
  }

}
