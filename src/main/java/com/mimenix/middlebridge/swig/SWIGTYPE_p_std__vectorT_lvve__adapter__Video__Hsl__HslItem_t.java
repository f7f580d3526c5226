/*
 * Keeps a native vector address as an opaque, non-owning handle; getCPtr returns the stored
 * address or 0 for a null argument, and getVoidPointer exposes that address through a fresh
 * untyped handle.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__vectorT_lvve__adapter__Video__Hsl__HslItem_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_lvve__adapter__Video__Hsl__HslItem_t(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_lvve__adapter__Video__Hsl__HslItem_t() {
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_lvve__adapter__Video__Hsl__HslItem_t obj) {
    if (obj == null) {
      return 0;
    }
    return obj.swigCPtr;
  }

  /**
   * Returns a non-owning void handle carrying exactly the address stored in swigCPtr.
   */
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27144);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27144);
    return voidPointer;
  }
}
