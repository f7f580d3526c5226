/*
 * Wraps a native parameter object that extends ActionParam. The derived address is kept here, and
 * the upcast address goes to the parent. delete frees the native object when owned, then calls the
 * parent's delete so the parent clears its view too.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LutEnableParam extends ActionParam {
  private transient long swigCPtr;

  protected LutEnableParam(long cPtr, boolean cMemoryOwn) {
    // The upcast result, not cPtr itself, is what the parent stores, because the parent-type
    // address can differ.
    super(LutEnableParamModuleJNI.LutEnableParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26419);
    this.swigCPtr = cPtr;
    MethodCollector.o(26419);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(26421);
    if (this.swigCPtr != 0) {
      // The flag belongs to ActionParam, so clearing it here means the parent's delete, run next,
      // sees no ownership.
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LutEnableParamModuleJNI.delete_LutEnableParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26421);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  protected void finalize() {
    MethodCollector.i(26420);
    delete();
    MethodCollector.o(26420);
  }

  public LutEnableParam() {
    this(LutEnableParamModuleJNI.new_LutEnableParam(), true);
    MethodCollector.i(26422);
    MethodCollector.o(26422);
  }
}
