/*
 * Holds a native EffectAdjustParamsInfo on top of a Node handle. The constructor gives Node the
 * upcast pointer with ownership always true, while this class keeps the raw pointer and its own
 * ownership flag. delete frees the derived object only while owned, zeroes the pointer, then calls
 * Node's delete; finalize takes the same path.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class EffectAdjustParamsInfo extends Node {
  private transient boolean ownsNative;
  private transient long swigCPtr;

  protected EffectAdjustParamsInfo(long cPtr, boolean cMemoryOwn) {
    super(EffectAdjustParamsInfoModuleJNI.EffectAdjustParamsInfo_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(25888);
    this.ownsNative = cMemoryOwn;
    this.swigCPtr = cPtr;
    MethodCollector.o(25888);
  }

  /**
   * Returns 0 for a null argument instead of throwing, so an absent object travels to native code
   * as a zero pointer.
   */
  protected static long getCPtr(EffectAdjustParamsInfo effectAdjustParamsInfo) {
    if (effectAdjustParamsInfo == null) {
      return 0L;
    }
    return effectAdjustParamsInfo.swigCPtr;
  }

  @Override // com.mimenix.middlebridge.swig.Node
  public synchronized void delete() {
    MethodCollector.i(25890);
    if (this.swigCPtr != 0) {
      if (this.ownsNative) {
        this.ownsNative = false;
        EffectAdjustParamsInfoModuleJNI.delete_EffectAdjustParamsInfo(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
    MethodCollector.o(25890);
  }

  protected void finalize() {
    MethodCollector.i(25889);
    delete();
    MethodCollector.o(25889);
  }
}
