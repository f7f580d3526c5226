/*
 * Carries a native address as a long so it can be passed around under this distinct Java type. The
 * address is exposed raw through getCPtr or re-wrapped by getVoidPointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__functionT_void_fstd__string_const_RF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fstd__string_const_RF_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__functionT_void_fstd__string_const_RF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__string_const_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    // The id passed to MethodCollector.i is repeated in MethodCollector.o, pairing the two calls
    // around the wrap.
    MethodCollector.i(27125);
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__functionT_void_fstd__string_const_RF_t.getCPtr(this), false);
    MethodCollector.o(27125);
    return swigtypepp_void;
  }
}
