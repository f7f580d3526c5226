/*
 * Non-owning handle over a native byte pointer; unlike the sibling handles its getCPtr is public,
 * so code outside the package can unwrap the address, getting 0 for null.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_unsigned_char {
  private transient long swigCPtr;

  protected SWIGTYPE_p_unsigned_char(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_unsigned_char() {
  }

  public static long getCPtr(SWIGTYPE_p_unsigned_char obj) {
    if (obj == null) {
      return 0;
    }
    return obj.swigCPtr;
  }

  /**
   * Rewraps the same byte address as an untyped, non-owning handle.
   */
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27146);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27146);
    return voidPointer;
  }
}
