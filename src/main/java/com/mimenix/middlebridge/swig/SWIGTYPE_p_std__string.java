/*
 * Holds a native string address without owning it; getCPtr gives 0 for null, and getVoidPointer
 * rewraps the address as a non-owning untyped handle.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__string {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__string(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__string() {
  }

  protected static long getCPtr(SWIGTYPE_p_std__string obj) {
    if (obj == null) {
      return 0;
    }
    return obj.swigCPtr;
  }

  /**
   * The new void handle shares this handle's address; creating it allocates nothing on the native
   * side.
   */
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27140);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27140);
    return voidPointer;
  }
}
