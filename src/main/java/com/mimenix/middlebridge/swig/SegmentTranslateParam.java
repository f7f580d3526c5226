/*
 * Wraps a native translate action parameter under ActionParam and tracks ownership with the
 * inherited swigCMemOwn flag. The public constructor allocates and owns a new native object, and
 * delete frees it at most once, zeroes the pointer, then calls the base delete, which finalize
 * also reaches.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentTranslateParam extends ActionParam {
  private transient long swigCPtr;

  protected SegmentTranslateParam(long cPtr, boolean obj) {
    super(SegmentTranslateParamModuleJNI.SegmentTranslateParam_SWIGUpcast(cPtr), obj);
    MethodCollector.i(27247);
    swigCPtr = cPtr;
    MethodCollector.o(27247);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27249);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SegmentTranslateParamModuleJNI.delete_SegmentTranslateParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27249);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27248);
    delete();
    MethodCollector.o(27248);
  }

  public SegmentTranslateParam() {
    // The native object is allocated inside this(...), before the MethodCollector pair, and true
    // marks it as owned here.
    this(SegmentTranslateParamModuleJNI.new_SegmentTranslateParam(), true);
    MethodCollector.i(27250);
    MethodCollector.o(27250);
  }

}
