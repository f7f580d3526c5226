/*
 * Carries the address of a native vector without owning it; getCPtr is the route native calls use
 * to unwrap it, returning 0 for null, and getVoidPointer re-exposes that address as an untyped
 * handle.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__vectorT_lvve__LvStabResultEx_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_lvve__LvStabResultEx_t(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_lvve__LvStabResultEx_t() {
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_lvve__LvStabResultEx_t obj) {
    if (obj == null) {
      return 0;
    }
    return obj.swigCPtr;
  }

  /**
   * Builds a non-owning void handle from getCPtr(this), which is never 0-by-null here because this
   * is non-null.
   */
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27142);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27142);
    return voidPointer;
  }
}
