/*
 * Wraps a native text-template segment behind the Segment base, holding its raw pointer and an
 * ownership flag. getMetaType forwards to native code and maps the code to MetaType, and delete
 * frees the native object at most once, clears the pointer, then calls the base delete, which
 * finalize reaches through delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentTextTemplate extends Segment {
  private transient long swigCPtr;
  private transient boolean memoryOwned;

  protected SegmentTextTemplate(long cPtr, boolean obj) {
    // The base gets the upcast pointer, while cPtr stays here for this class's native calls.
    super(SegmentTextTemplateModuleJNI.SegmentTextTemplate_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(27243);
    memoryOwned = obj;
    swigCPtr = cPtr;
    MethodCollector.o(27243);
  }

  @Override
  public MetaType getMetaType() {
    MethodCollector.i(27246);
    MetaType ret = MetaType.swigToEnum(SegmentTextTemplateModuleJNI.SegmentTextTemplate_getMetaType(swigCPtr, this));
    MethodCollector.o(27246);
    return ret;
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27245);
    // Once zeroed, the pointer makes later calls skip the native free.
    if (swigCPtr != 0) {
      if (memoryOwned) {
        memoryOwned = false;
        SegmentTextTemplateModuleJNI.delete_SegmentTextTemplate(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27245);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27244);
    delete();
    MethodCollector.o(27244);
  }

}
