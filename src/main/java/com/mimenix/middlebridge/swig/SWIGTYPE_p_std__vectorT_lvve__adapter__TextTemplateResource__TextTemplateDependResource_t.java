/*
 * Opaque, non-owning holder of a native vector address; the constructor stores the address and
 * discards the ownership flag, so no delete path exists. getCPtr unwraps it for package-level
 * native calls, mapping null to 0, and getVoidPointer shares the address as an untyped handle.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SWIGTYPE_p_std__vectorT_lvve__adapter__TextTemplateResource__TextTemplateDependResource_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_lvve__adapter__TextTemplateResource__TextTemplateDependResource_t(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_lvve__adapter__TextTemplateResource__TextTemplateDependResource_t() {
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_lvve__adapter__TextTemplateResource__TextTemplateDependResource_t obj) {
    if (obj == null) {
      return 0;
    }
    return obj.swigCPtr;
  }

  /**
   * The returned handle aliases this vector's address with ownership false; neither handle frees
   * the native memory.
   */
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27143);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(27143);
    return voidPointer;
  }
}
