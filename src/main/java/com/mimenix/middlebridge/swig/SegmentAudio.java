/*
 * Wraps a native audio segment as a Segment. The constructor keeps the native pointer and its
 * ownership flag. getMetaType reads the type through native code. delete, also run by finalize,
 * frees the native object at most once and then lets the superclass clean up.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentAudio extends Segment {
  private transient long swigCPtr;
  private transient boolean ownsCMemory;

  protected SegmentAudio(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the upcast pointer with ownership true, while cMemoryOwn decides only
    // whether delete frees this class's own pointer.
    super(SegmentAudioModuleJNI.SegmentAudio_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(27175);
    ownsCMemory = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(27175);
  }

  @Override
  public MetaType getMetaType() {
    MethodCollector.i(27178);
    // The wrapper is passed with the pointer so it stays reachable while the native call runs.
    MetaType ret = MetaType.swigToEnum(SegmentAudioModuleJNI.SegmentAudio_getMetaType(swigCPtr, this));
    MethodCollector.o(27178);
    return ret;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27176);
    delete();
    MethodCollector.o(27176);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27177);
    if (swigCPtr != 0) {
      if (ownsCMemory) {
        // The flag is cleared before the free, so a later delete, such as one from finalize,
        // cannot free the same pointer twice.
        ownsCMemory = false;
        SegmentAudioModuleJNI.delete_SegmentAudio(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27177);
  }

}
