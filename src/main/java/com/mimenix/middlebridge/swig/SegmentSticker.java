/*
 * Wraps a native sticker segment behind the Segment base, keeping its raw pointer and an ownership
 * flag. getMetaType asks native code for a type code and maps it to MetaType, while delete frees
 * the native object once, then lets the base clean up, and finalize routes into delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentSticker extends Segment {
  private transient long swigCPtr;
  private transient boolean memoryOwned;

  protected SegmentSticker(long cPtr, boolean obj) {
    // The base is built from the upcast pointer, and this class keeps cPtr for its own native
    // calls.
    super(SegmentStickerModuleJNI.SegmentSticker_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(27231);
    memoryOwned = obj;
    swigCPtr = cPtr;
    MethodCollector.o(27231);
  }

  @Override
  public MetaType getMetaType() {
    MethodCollector.i(27234);
    MetaType ret = MetaType.swigToEnum(SegmentStickerModuleJNI.SegmentSticker_getMetaType(swigCPtr, this));
    MethodCollector.o(27234);
    return ret;
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27233);
    // Clearing the pointer makes repeat calls skip the native free, but super.delete runs on every
    // call.
    if (swigCPtr != 0) {
      if (memoryOwned) {
        memoryOwned = false;
        SegmentStickerModuleJNI.delete_SegmentSticker(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27233);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27232);
    delete();
    MethodCollector.o(27232);
  }

}
