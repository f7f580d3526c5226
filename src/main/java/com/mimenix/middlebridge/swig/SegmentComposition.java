/*
 * Wraps a native composition segment as a Segment. It follows the same pointer life cycle as the
 * other segment wrappers: construct with a pointer, query getMetaType, then delete, which finalize
 * also reaches.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentComposition extends Segment {
  private transient long swigCPtr;
  private transient boolean ownsCMemory;

  protected SegmentComposition(long cPtr, boolean cMemoryOwn) {
    // The upcast pointer goes to the superclass marked as owned. cMemoryOwn, stored below,
    // controls only delete_SegmentComposition.
    super(SegmentCompositionModuleJNI.SegmentComposition_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(27179);
    ownsCMemory = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(27179);
  }

  @Override
  public MetaType getMetaType() {
    MethodCollector.i(27182);
    MetaType ret = MetaType.swigToEnum(SegmentCompositionModuleJNI.SegmentComposition_getMetaType(swigCPtr, this));
    MethodCollector.o(27182);
    return ret;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27180);
    delete();
    MethodCollector.o(27180);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27181);
    if (swigCPtr != 0) {
      // Trace with a nonzero pointer and ownership true: the first call clears the flag, frees the
      // pointer and zeroes it; a second call skips straight to super.delete().
      if (ownsCMemory) {
        ownsCMemory = false;
        SegmentCompositionModuleJNI.delete_SegmentComposition(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27181);
  }

}
