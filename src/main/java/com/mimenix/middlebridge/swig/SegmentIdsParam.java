/*
 * Wraps a native action parameter whose seg_ids field is a VectorOfString, reached through
 * SegmentIdsParamModuleJNI. delete frees the object only when it is owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentIdsParam extends ActionParam {
  private transient long swigCPtr;

  public SegmentIdsParam() {
    // The newly allocated object is owned, so this wrapper is responsible for freeing it.
    this(SegmentIdsParamModuleJNI.new_SegmentIdsParam(), true);
    MethodCollector.i(27202);
    MethodCollector.o(27202);
  }

  protected SegmentIdsParam(long cPtr, boolean cMemoryOwn) {
    super(SegmentIdsParamModuleJNI.SegmentIdsParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27199);
    swigCPtr = cPtr;
    MethodCollector.o(27199);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27200);
    delete();
    MethodCollector.o(27200);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27201);
    if (swigCPtr != 0) {
      // Not owned: the pointer is zeroed without a native free.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SegmentIdsParamModuleJNI.delete_SegmentIdsParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27201);
  }

}
