/*
 * Opaque handle for a native long long pointer; it has no delete or finalize, so it never frees
 * its target. getVoidPointer returns the same address wrapped in a void-pointer handle.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_long_long {
  private transient long swigCPtr;

  protected SWIGTYPE_p_long_long() {
    this.swigCPtr = 0;
  }

  protected SWIGTYPE_p_long_long(long swigCPtr, boolean futureUse) {
    this.swigCPtr = swigCPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_long_long pointer) {
    // Null maps to address 0.
    return pointer == null ? 0 : pointer.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27078);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27078);
    return voidPointer;
  }
}
