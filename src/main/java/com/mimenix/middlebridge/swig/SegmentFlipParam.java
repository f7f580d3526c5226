/*
 * Wraps a native action parameter with segment_id, horizontal and vertical fields. The public
 * constructor allocates and owns a fresh native object; the protected one adopts an existing
 * pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentFlipParam extends ActionParam {
  private transient long swigCPtr;

  public SegmentFlipParam() {
    // Ownership is true here, so delete or finalize frees the allocation.
    this(SegmentFlipParamModuleJNI.new_SegmentFlipParam(), true);
    MethodCollector.i(27194);
    MethodCollector.o(27194);
  }

  protected SegmentFlipParam(long cPtr, boolean cMemoryOwn) {
    super(SegmentFlipParamModuleJNI.SegmentFlipParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27191);
    swigCPtr = cPtr;
    MethodCollector.o(27191);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27192);
    delete();
    MethodCollector.o(27192);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27193);
    if (swigCPtr != 0) {
      // This is the inherited flag from ActionParam, set through super(..., cMemoryOwn).
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SegmentFlipParamModuleJNI.delete_SegmentFlipParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27193);
  }

}
