/*
 * Non-owning handle for a native string-to-string map address, with no delete or finalize, so its
 * native object is never released from here. getCPtr turns a null handle into 0, and
 * getVoidPointer hands out the same address untyped.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__unordered_mapT_std__string_std__string_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__unordered_mapT_std__string_std__string_t(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__unordered_mapT_std__string_std__string_t() {
  }

  protected static long getCPtr(SWIGTYPE_p_std__unordered_mapT_std__string_std__string_t obj) {
    if (obj == null) {
      return 0;
    }
    return obj.swigCPtr;
  }

  /**
   * Wraps the identical address in a void handle flagged as not owning, so the map is reachable
   * through both handles.
   */
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27141);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27141);
    return voidPointer;
  }
}
