/*
 * Stores one native address as a long behind this type and exposes it raw through getCPtr or as a
 * new SWIGTYPE_p_void from getVoidPointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__mapT_std__string_int_std__lessT_std__string_t_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__mapT_std__string_int_std__lessT_std__string_t_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__mapT_std__string_int_std__lessT_std__string_t_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__mapT_std__string_int_std__lessT_std__string_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    // The matching i and o calls share an id and wrap only the construction of the returned
    // object.
    MethodCollector.i(27136);
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__mapT_std__string_int_std__lessT_std__string_t_t.getCPtr(this), false);
    MethodCollector.o(27136);
    return swigtypepp_void;
  }
}
