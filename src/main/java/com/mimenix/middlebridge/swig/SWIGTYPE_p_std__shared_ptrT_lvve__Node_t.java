/*
 * Opaque handle that stores a native address; getCPtr returns it for native calls, or 0 for a null
 * handle, and the ownership flag is ignored.
 */
package com.mimenix.middlebridge.swig;

public class SWIGTYPE_p_std__shared_ptrT_lvve__Node_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_lvve__Node_t(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_lvve__Node_t() {
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_lvve__Node_t obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }
}
