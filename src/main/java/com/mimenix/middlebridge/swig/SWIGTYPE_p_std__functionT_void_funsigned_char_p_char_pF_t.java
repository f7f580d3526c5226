/*
 * Wraps a native address held as a long. Constructors fix the value, getCPtr returns it with 0 for
 * null, and getVoidPointer re-types it as a SWIGTYPE_p_void.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__functionT_void_funsigned_char_p_char_pF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_funsigned_char_p_char_pF_t() {
    // Zero is the no-object value, and getVoidPointer on such an instance passes 0 along.
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__functionT_void_funsigned_char_p_char_pF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_funsigned_char_p_char_pF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27133);
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__functionT_void_funsigned_char_p_char_pF_t.getCPtr(this), false);
    MethodCollector.o(27133);
    return swigtypepp_void;
  }
}
