/*
 * Typed holder for one native address. The value given at construction is what getCPtr returns,
 * and getVoidPointer hands that same value on in a SWIGTYPE_p_void wrapper.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_std__shared_ptrT_lvve__ResultCompletionT_bool_t_t_const_RF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_std__shared_ptrT_lvve__ResultCompletionT_bool_t_t_const_RF_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_std__shared_ptrT_lvve__ResultCompletionT_bool_t_t_const_RF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  /**
   * A null argument yields 0, so callers get 0 for an absent wrapper without a null check of their
   * own.
   */
  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_std__shared_ptrT_lvve__ResultCompletionT_bool_t_t_const_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    // MethodCollector.i and MethodCollector.o take the same id and bracket the body, so a change
    // here must keep the o call on the path before the return.
    MethodCollector.i(27122);
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_std__shared_ptrT_lvve__ResultCompletionT_bool_t_t_const_RF_t.getCPtr(this), false);
    MethodCollector.o(27122);
    return swigtypepp_void;
  }
}
