/*
 * Holds one native address in a long and exposes it two ways: raw through the static getCPtr, or
 * re-wrapped as SWIGTYPE_p_void by getVoidPointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__shared_ptrT_lvve__ITemplateZipExtractor_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_lvve__ITemplateZipExtractor_t() {
    swigCPtr = 0;
  }

  protected SWIGTYPE_p_std__shared_ptrT_lvve__ITemplateZipExtractor_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_lvve__ITemplateZipExtractor_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27138);
    // The second argument is false, and the ids given to MethodCollector.i and MethodCollector.o
    // are equal, so the two calls pair up around this construction.
    SWIGTYPE_p_void swigtypepp_void = new SWIGTYPE_p_void(SWIGTYPE_p_std__shared_ptrT_lvve__ITemplateZipExtractor_t.getCPtr(this), false);
    MethodCollector.o(27138);
    return swigtypepp_void;
  }
}
