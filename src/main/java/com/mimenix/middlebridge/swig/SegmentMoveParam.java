/*
 * Wraps a native action parameter whose fields are set through SegmentMoveParamModuleJNI, with an
 * owning public constructor and an adopting protected one.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentMoveParam extends ActionParam {
  private transient long swigCPtr;

  public SegmentMoveParam() {
    // Native allocation happens before any Java field is set, and ownership is true.
    this(SegmentMoveParamModuleJNI.new_SegmentMoveParam(), true);
    MethodCollector.i(27210);
    MethodCollector.o(27210);
  }

  protected SegmentMoveParam(long cPtr, boolean cMemoryOwn) {
    super(SegmentMoveParamModuleJNI.SegmentMoveParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27207);
    swigCPtr = cPtr;
    MethodCollector.o(27207);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27208);
    delete();
    MethodCollector.o(27208);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27209);
    if (swigCPtr != 0) {
      // This flag is inherited; the protected constructor set it via super(..., cMemoryOwn).
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SegmentMoveParamModuleJNI.delete_SegmentMoveParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27209);
  }

}
