/*
 * Wraps a native tail-leader segment behind the Segment base, holding its raw pointer and an
 * ownership flag. getMetaType forwards to native code and maps the int result to MetaType, and
 * delete frees the native object at most once before the base delete, with finalize calling
 * delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentTailLeader extends Segment {
  private transient long swigCPtr;
  private transient boolean memoryOwned;

  protected SegmentTailLeader(long cPtr, boolean obj) {
    // The base gets the upcast pointer, while cPtr is kept here for this class's own calls.
    super(SegmentTailLeaderModuleJNI.SegmentTailLeader_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(27235);
    memoryOwned = obj;
    swigCPtr = cPtr;
    MethodCollector.o(27235);
  }

  @Override
  public MetaType getMetaType() {
    MethodCollector.i(27238);
    MetaType ret = MetaType.swigToEnum(SegmentTailLeaderModuleJNI.SegmentTailLeader_getMetaType(swigCPtr, this));
    MethodCollector.o(27238);
    return ret;
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27237);
    // A zero pointer means already released, so a second call, such as from finalize after an
    // explicit delete, frees nothing here.
    if (swigCPtr != 0) {
      if (memoryOwned) {
        memoryOwned = false;
        SegmentTailLeaderModuleJNI.delete_SegmentTailLeader(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27237);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27236);
    delete();
    MethodCollector.o(27236);
  }

}
