/*
 * Holds a native address as a long under this specific Java type and lets it be read back raw or
 * re-wrapped as a SWIGTYPE_p_void.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__functionT_void_fstd__string_const_long_long_char_pF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fstd__string_const_long_long_char_pF_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__functionT_void_fstd__string_const_long_long_char_pF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  /**
   * A zero result stands for both a null wrapper and one built with no address, so callers cannot
   * tell the two apart from the return value.
   */
  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__string_const_long_long_char_pF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27130);
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__functionT_void_fstd__string_const_long_long_char_pF_t.getCPtr(this), false);
    MethodCollector.o(27130);
    return swigtypepp_void;
  }
}
