package com.mimenix.middlebridge.swig;

/**
 * Bare wrapper around a native pointer of this type; it owns nothing and frees nothing.
 */
public class SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_tF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_tF_t() {
    this.swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_tF_t(long swigCPtr, boolean futureUse) {
    this.swigCPtr = swigCPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_tF_t pointer) {
    return pointer == null ? 0 : pointer.swigCPtr;
  }
}
