/*
 * Untyped, non-owning native address handle that the other handle types produce through
 * getVoidPointer; getCPtr returns 0 for a null handle.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_void(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_void() {
  }

  protected static long getCPtr(SWIGTYPE_p_void obj) {
    if (obj == null) {
      return 0;
    }
    return obj.swigCPtr;
  }

  /**
   * Creates a second void handle with the same address and ownership false; repeated calls just
   * add more aliases.
   */
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27147);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27147);
    return voidPointer;
  }
}
