/*
 * Wraps a native filter segment as a Segment, with a native pointer, ownership flag, getMetaType
 * query and an idempotent delete that finalize also invokes.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentFilter extends Segment {
  private transient long swigCPtr;
  private transient boolean ownsCMemory;

  protected SegmentFilter(long cPtr, boolean cMemoryOwn) {
    // The superclass is always handed ownership of the upcast pointer; cMemoryOwn applies only to
    // this class's pointer.
    super(SegmentFilterModuleJNI.SegmentFilter_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(27187);
    ownsCMemory = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(27187);
  }

  @Override
  public MetaType getMetaType() {
    MethodCollector.i(27190);
    MetaType ret = MetaType.swigToEnum(SegmentFilterModuleJNI.SegmentFilter_getMetaType(swigCPtr, this));
    MethodCollector.o(27190);
    return ret;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27188);
    delete();
    MethodCollector.o(27188);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27189);
    if (swigCPtr != 0) {
      // If the pointer is not owned, it is only zeroed and never freed, and super.delete() still
      // runs either way.
      if (ownsCMemory) {
        ownsCMemory = false;
        SegmentFilterModuleJNI.delete_SegmentFilter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27189);
  }

}
