/*
 * Wraps a native text segment behind the Segment base, holding its raw pointer and an ownership
 * flag. getCPtr lets other wrappers pass this object's pointer to native calls, getMetaType
 * forwards to native code, and delete frees the native object at most once before the base delete,
 * with finalize calling delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentText extends Segment {
  private transient long swigCPtr;
  private transient boolean memoryOwned;

  protected SegmentText(long cPtr, boolean obj) {
    // The base gets the pointer converted by the native upcast, and this class keeps cPtr
    // unchanged.
    super(SegmentTextModuleJNI.SegmentText_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(27239);
    memoryOwned = obj;
    swigCPtr = cPtr;
    MethodCollector.o(27239);
  }

  protected static long getCPtr(SegmentText obj) {
    // A null wrapper yields 0, and so does a deleted one, because delete zeroes swigCPtr.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public MetaType getMetaType() {
    MethodCollector.i(27242);
    MetaType ret = MetaType.swigToEnum(SegmentTextModuleJNI.SegmentText_getMetaType(swigCPtr, this));
    MethodCollector.o(27242);
    return ret;
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27241);
    // Clearing both flag and pointer makes delete idempotent, and the base delete still runs on
    // every call.
    if (swigCPtr != 0) {
      if (memoryOwned) {
        memoryOwned = false;
        SegmentTextModuleJNI.delete_SegmentText(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27241);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27240);
    delete();
    MethodCollector.o(27240);
  }

}
