/*
 * Wraps a native split action parameter under ActionParam and uses the inherited swigCMemOwn flag
 * to decide who frees it. The public constructor allocates and owns a new native object, and
 * delete frees it at most once, zeroes the pointer, then calls the base delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentSplitParam extends ActionParam {
  private transient long swigCPtr;

  protected SegmentSplitParam(long cPtr, boolean obj) {
    super(SegmentSplitParamModuleJNI.SegmentSplitParam_SWIGUpcast(cPtr), obj);
    MethodCollector.i(27227);
    swigCPtr = cPtr;
    MethodCollector.o(27227);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27229);
    // After the first call the pointer is zero, so explicit delete followed by finalize never
    // frees twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SegmentSplitParamModuleJNI.delete_SegmentSplitParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27229);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27228);
    delete();
    MethodCollector.o(27228);
  }

  public SegmentSplitParam() {
    // Passing true here makes this wrapper responsible for freeing the object
    // new_SegmentSplitParam just allocated.
    this(SegmentSplitParamModuleJNI.new_SegmentSplitParam(), true);
    MethodCollector.i(27230);
    MethodCollector.o(27230);
  }

}
