/*
 * Keeps one native address in a long. getCPtr reads it (0 for null) and getVoidPointer wraps it in
 * a new SWIGTYPE_p_void.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__functionT_void_fstd__string_std__stringF_t {
  /**
   * Private and assigned only in the constructors, so its value does not change after
   * construction.
   */
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fstd__string_std__stringF_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__functionT_void_fstd__string_std__stringF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__string_std__stringF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27131);
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__functionT_void_fstd__string_std__stringF_t.getCPtr(this), false);
    MethodCollector.o(27131);
    return swigtypepp_void;
  }
}
