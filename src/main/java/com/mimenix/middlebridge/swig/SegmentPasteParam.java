/*
 * Wraps a native action parameter with segment_id and target_start_time fields. It exposes getCPtr
 * so other wrappers can pass it to native code as a raw pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentPasteParam extends ActionParam {
  private transient long swigCPtr;

  public SegmentPasteParam() {
    // Creates and owns a new native object, so delete will free it.
    this(SegmentPasteParamModuleJNI.new_SegmentPasteParam(), true);
    MethodCollector.i(27214);
    MethodCollector.o(27214);
  }

  protected SegmentPasteParam(long cPtr, boolean cMemoryOwn) {
    super(SegmentPasteParamModuleJNI.SegmentPasteParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27211);
    swigCPtr = cPtr;
    MethodCollector.o(27211);
  }

  protected static long getCPtr(SegmentPasteParam obj) {
    // Null maps to 0; after delete, the zeroed swigCPtr also gives 0.
    return obj == null ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27212);
    delete();
    MethodCollector.o(27212);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27213);
    if (swigCPtr != 0) {
      // Unowned pointers are dropped without a native free, and super.delete() runs in every case.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SegmentPasteParamModuleJNI.delete_SegmentPasteParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27213);
  }

}
