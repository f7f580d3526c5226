/*
 * Wraps a raw native address in an object of this type. The address is set once by a constructor
 * and is only read afterwards, through getCPtr or getVoidPointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Segment_t_const_R_bool_pF_t {
  private transient long swigCPtr;

  /**
   * The no-argument form leaves the address at 0, the same value getCPtr reports for a null
   * reference.
   */
  protected SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Segment_t_const_R_bool_pF_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Segment_t_const_R_bool_pF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Segment_t_const_R_bool_pF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27123);
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Segment_t_const_R_bool_pF_t.getCPtr(this), false);
    MethodCollector.o(27123);
    return swigtypepp_void;
  }
}
