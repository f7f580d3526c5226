/*
 * Wraps a native sticker animation, held by smart pointer, as a Node. Node always receives an
 * owning upcast pointer, while ownsMemory records the caller's flag for the derived pointer.
 * delete() frees that pointer if owned, zeroes it, and then runs Node's delete().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class StickerAnimation extends Node {
  private transient boolean ownsMemory;
  private transient long swigCPtr;

  protected StickerAnimation(long j, boolean z) {
    super(StickerAnimationModuleJNI.StickerAnimation_SWIGSmartPtrUpcast(j), true);
    MethodCollector.i(27381);
    this.ownsMemory = z;
    this.swigCPtr = j;
    MethodCollector.o(27381);
  }

  protected static long getCPtr(StickerAnimation stickerAnimation) {
    // A null animation maps to 0.
    return stickerAnimation == null ? 0 : stickerAnimation.swigCPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(27383);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.ownsMemory) {
        this.ownsMemory = false;
        StickerAnimationModuleJNI.delete_StickerAnimation(j);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27383);
  }

  protected void finalize() {
    MethodCollector.i(27382);
    delete();
    MethodCollector.o(27382);
  }
}
