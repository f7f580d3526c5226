/*
 * Wraps a native AttachSegmentParam as an ActionParam: the public constructor allocates it
 * natively and takes ownership, and delete frees it once, zeroes the address, then hands off to
 * ActionParam.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AttachSegmentParam extends ActionParam {
  private transient long swigCPtr;

  protected AttachSegmentParam(long cPtr, boolean cMemoryOwn) {
    super(AttachSegmentParamModuleJNI.AttachSegmentParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25662);
    swigCPtr = cPtr;
    MethodCollector.o(25662);
  }

  public AttachSegmentParam() {
    this(AttachSegmentParamModuleJNI.new_AttachSegmentParam(), true);
    MethodCollector.i(25665);
    MethodCollector.o(25665);
  }

  protected void finalize() {
    MethodCollector.i(25663);
    delete();
    MethodCollector.o(25663);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(25664);
    if (swigCPtr != 0) {
      // swigCMemOwn is the inherited flag; clearing it before the native free keeps a second
      // delete from freeing twice, and ActionParam's delete then sees it already false.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AttachSegmentParamModuleJNI.delete_AttachSegmentParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25664);
  }

}
