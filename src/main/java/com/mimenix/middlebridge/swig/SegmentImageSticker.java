/*
 * Wraps a native image sticker segment as a Segment. The constructor stores the pointer and
 * ownership flag, getMetaType decodes the native type code, and delete, also reached from
 * finalize, frees the owned native object at most once before the superclass cleans up.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentImageSticker extends Segment {
  private transient long swigCPtr;
  private transient boolean ownsCMemory;

  protected SegmentImageSticker(long cPtr, boolean cMemoryOwn) {
    // The upcast runs inside super(...), before ownsCMemory and swigCPtr are assigned.
    super(SegmentImageStickerModuleJNI.SegmentImageSticker_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(27203);
    ownsCMemory = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(27203);
  }

  @Override
  public MetaType getMetaType() {
    MethodCollector.i(27206);
    // Once delete has run, swigCPtr is 0, and that 0 is what gets passed here.
    MetaType ret = MetaType.swigToEnum(SegmentImageStickerModuleJNI.SegmentImageSticker_getMetaType(swigCPtr, this));
    MethodCollector.o(27206);
    return ret;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27204);
    delete();
    MethodCollector.o(27204);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27205);
    if (swigCPtr != 0) {
      // Trace: after the first delete, swigCPtr is 0, so later calls only reach super.delete().
      if (ownsCMemory) {
        ownsCMemory = false;
        SegmentImageStickerModuleJNI.delete_SegmentImageSticker(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27205);
  }

}
