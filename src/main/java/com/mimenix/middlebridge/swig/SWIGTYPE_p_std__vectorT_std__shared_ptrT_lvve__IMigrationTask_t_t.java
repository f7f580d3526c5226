/*
 * Opaque wrapper for a native vector address that never owns or frees it; getCPtr yields the raw
 * address for native calls, with 0 standing for a null handle, and getVoidPointer republishes it
 * untyped.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__vectorT_std__shared_ptrT_lvve__IMigrationTask_t_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_std__shared_ptrT_lvve__IMigrationTask_t_t(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_std__shared_ptrT_lvve__IMigrationTask_t_t() {
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_std__shared_ptrT_lvve__IMigrationTask_t_t obj) {
    if (obj == null) {
      return 0;
    }
    return obj.swigCPtr;
  }

  /**
   * Shares the stored address through a new void handle marked not owning, so the vector can be
   * passed where an untyped pointer is expected.
   */
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27145);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27145);
    return voidPointer;
  }
}
