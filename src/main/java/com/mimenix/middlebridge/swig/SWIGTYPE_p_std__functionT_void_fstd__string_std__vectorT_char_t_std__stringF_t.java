/*
 * Object form of a native address stored as a long, so it can be handed around by type. Its value
 * comes out through getCPtr or inside a SWIGTYPE_p_void.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__functionT_void_fstd__string_std__vectorT_char_t_std__stringF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fstd__string_std__vectorT_char_t_std__stringF_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__functionT_void_fstd__string_std__vectorT_char_t_std__stringF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__string_std__vectorT_char_t_std__stringF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27132);
    // Going through getCPtr(this) rather than the field gives the same value, because this is
    // never null here.
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__functionT_void_fstd__string_std__vectorT_char_t_std__stringF_t.getCPtr(this), false);
    MethodCollector.o(27132);
    return swigtypepp_void;
  }
}
