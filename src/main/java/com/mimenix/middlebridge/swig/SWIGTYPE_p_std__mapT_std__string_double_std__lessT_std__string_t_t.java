/*
 * Holds a native address in a long so it travels under this Java type. getCPtr and getVoidPointer
 * are the only ways the value leaves the object.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__mapT_std__string_double_std__lessT_std__string_t_t {
  /**
   * Transient: serialization drops it, so any deserialized instance holds 0 instead of the
   * address.
   */
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__mapT_std__string_double_std__lessT_std__string_t_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__mapT_std__string_double_std__lessT_std__string_t_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__mapT_std__string_double_std__lessT_std__string_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27135);
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__mapT_std__string_double_std__lessT_std__string_t_t.getCPtr(this), false);
    MethodCollector.o(27135);
    return swigtypepp_void;
  }
}
