/*
 * Holds one native address under this Java type. Nothing here dereferences it, so the object only
 * moves the address between callers, raw via getCPtr or as a SWIGTYPE_p_void.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__functionT_void_fstd__string_const_R_lvve__Error_const_RF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fstd__string_const_R_lvve__Error_const_RF_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__functionT_void_fstd__string_const_R_lvve__Error_const_RF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  /**
   * Example: an object built with cPtr 42 returns 42, and a null reference returns 0.
   */
  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__string_const_R_lvve__Error_const_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27128);
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__functionT_void_fstd__string_const_R_lvve__Error_const_RF_t.getCPtr(this), false);
    MethodCollector.o(27128);
    return swigtypepp_void;
  }
}
