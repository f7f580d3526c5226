/*
 * Typed wrapper whose whole state is one native address. Constructors store it, getCPtr returns it
 * or 0 for null, and getVoidPointer passes it into a new SWIGTYPE_p_void.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__functionT_void_fstd__string_const_R_boolF_t {
  /**
   * Transient, so Java serialization leaves it out and a restored object holds 0.
   */
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fstd__string_const_R_boolF_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__functionT_void_fstd__string_const_R_boolF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__string_const_R_boolF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27126);
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__functionT_void_fstd__string_const_R_boolF_t.getCPtr(this), false);
    MethodCollector.o(27126);
    return swigtypepp_void;
  }
}
