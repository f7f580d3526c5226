/*
 * Carries a native address as a long under this type. getCPtr gives it back raw, with 0 for null,
 * and getVoidPointer passes it into a new SWIGTYPE_p_void.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__shared_ptrT_lvve__FrameTime_t {
  private transient long swigCPtr;

  /**
   * Leaves the address at 0, the no-object value that getCPtr also returns for null.
   */
  protected SWIGTYPE_p_std__shared_ptrT_lvve__FrameTime_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__shared_ptrT_lvve__FrameTime_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_lvve__FrameTime_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27137);
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__shared_ptrT_lvve__FrameTime_t.getCPtr(this), false);
    MethodCollector.o(27137);
    return swigtypepp_void;
  }
}
