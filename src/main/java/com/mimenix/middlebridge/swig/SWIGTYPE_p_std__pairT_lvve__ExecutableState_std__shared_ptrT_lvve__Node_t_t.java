/*
 * Typed holder for a native address with no public members. Package classes and subclasses read it
 * only through getCPtr, which returns 0 for null.
 */
package com.mimenix.middlebridge.swig;

public class SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
