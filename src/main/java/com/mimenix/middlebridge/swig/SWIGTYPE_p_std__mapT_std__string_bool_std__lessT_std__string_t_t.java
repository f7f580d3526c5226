/*
 * Typed handle over one native address. Nothing here reads or changes the data behind it; only the
 * address itself is handed out, raw or wrapped in SWIGTYPE_p_void.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__mapT_std__string_bool_std__lessT_std__string_t_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__mapT_std__string_bool_std__lessT_std__string_t_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__mapT_std__string_bool_std__lessT_std__string_t_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  /**
   * Example: an object built with cPtr 7 returns 7, and passing null returns 0.
   */
  protected static long getCPtr(SWIGTYPE_p_std__mapT_std__string_bool_std__lessT_std__string_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27134);
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__mapT_std__string_bool_std__lessT_std__string_t_t.getCPtr(this), false);
    MethodCollector.o(27134);
    return swigtypepp_void;
  }
}
