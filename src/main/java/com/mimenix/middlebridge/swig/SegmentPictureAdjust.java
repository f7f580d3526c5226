/*
 * Wraps a native picture-adjust segment behind the Segment base. It keeps the raw pointer and
 * whether this wrapper must free it, and finalize sends garbage collection through delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentPictureAdjust extends Segment {
  private transient long swigCPtr;
  private transient boolean memoryOwned;

  protected SegmentPictureAdjust(long cPtr, boolean obj) {
    // The base gets the pointer converted by the native upcast, while this class keeps the
    // unconverted cPtr for its own native calls.
    super(SegmentPictureAdjustModuleJNI.SegmentPictureAdjust_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(27215);
    memoryOwned = obj;
    swigCPtr = cPtr;
    MethodCollector.o(27215);
  }

  @Override
  public MetaType getMetaType() {
    MethodCollector.i(27218);
    MetaType ret = MetaType.swigToEnum(SegmentPictureAdjustModuleJNI.SegmentPictureAdjust_getMetaType(swigCPtr, this));
    MethodCollector.o(27218);
    return ret;
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27217);
    // Zeroing the pointer makes any later call, including the one from finalize, skip the native
    // free, while super.delete still runs every time.
    if (swigCPtr != 0) {
      if (memoryOwned) {
        memoryOwned = false;
        SegmentPictureAdjustModuleJNI.delete_SegmentPictureAdjust(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27217);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27216);
    delete();
    MethodCollector.o(27216);
  }

}
