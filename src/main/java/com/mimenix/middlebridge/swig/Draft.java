/*
 * Holds a native Draft on top of BaseDraftSmartPtr. The constructor hands the base the upcast
 * pointer with ownership always true, while this class keeps the raw Draft pointer and a separate
 * ownership flag. delete frees the Draft side first, zeroes its pointer, then calls the base
 * delete; finalize runs the same path.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Draft extends BaseDraftSmartPtr {
  private transient boolean ownsNative;
  private transient long swigCPtr;

  protected Draft(long cPtr, boolean cMemoryOwn) {
    super(DraftModuleJNI.Draft_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(25862);
    this.ownsNative = cMemoryOwn;
    this.swigCPtr = cPtr;
    MethodCollector.o(25862);
  }

  /**
   * Maps a null Draft to 0 instead of throwing, so callers can pass an absent draft as a zero
   * pointer.
   */
  protected static long getCPtr(Draft draft) {
    if (draft == null) {
      return 0L;
    }
    return draft.swigCPtr;
  }

  @Override // com.mimenix.middlebridge.swig.BaseDraftSmartPtr
  public synchronized void delete() {
    MethodCollector.i(25864);
    if (this.swigCPtr != 0) {
      if (this.ownsNative) {
        this.ownsNative = false;
        DraftModuleJNI.delete_Draft(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
    MethodCollector.o(25864);
  }

  protected void finalize() {
    MethodCollector.i(25863);
    delete();
    MethodCollector.o(25863);
  }
}
