/*
 * Opaque handle around a native address that has no ownership, release or finalize logic; getCPtr
 * maps a null handle to address 0, and getVoidPointer re-exposes the same address as an untyped
 * handle.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t() {
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t obj) {
    if (obj == null) {
      return 0;
    }
    return obj.swigCPtr;
  }

  /**
   * Passes this handle's address into a new SWIGTYPE_p_void created with ownership false, so both
   * handles name the same native object and nothing native is copied.
   */
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27139);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27139);
    return voidPointer;
  }
}
