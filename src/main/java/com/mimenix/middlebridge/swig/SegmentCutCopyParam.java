/*
 * Wraps a native action parameter whose seg_id and is_copy_action fields are read and written
 * through SegmentCutCopyParamModuleJNI. Ownership of the native object decides whether delete
 * frees it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentCutCopyParam extends ActionParam {
  private transient long swigCPtr;

  public SegmentCutCopyParam() {
    // Allocates a new native object and claims ownership. Java runs this(...) first, so the
    // protected constructor's MethodCollector pair completes before this one starts.
    this(SegmentCutCopyParamModuleJNI.new_SegmentCutCopyParam(), true);
    MethodCollector.i(27186);
    MethodCollector.o(27186);
  }

  protected SegmentCutCopyParam(long cPtr, boolean cMemoryOwn) {
    // The inherited swigCMemOwn flag is set from cMemoryOwn here, and delete checks it.
    super(SegmentCutCopyParamModuleJNI.SegmentCutCopyParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27183);
    swigCPtr = cPtr;
    MethodCollector.o(27183);
  }

  protected static long getCPtr(SegmentCutCopyParam obj) {
    // A null wrapper yields 0, and so does a deleted one, because delete zeroes swigCPtr.
    return obj == null ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27184);
    delete();
    MethodCollector.o(27184);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27185);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SegmentCutCopyParamModuleJNI.delete_SegmentCutCopyParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27185);
  }

}
