/*
 * Java handle for a native multi-text action parameter on top of ActionParam. The base receives
 * the upcast address and this class keeps the derived one. delete frees the native memory once,
 * and only when owned, before delegating to the base.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AddMultiTextParam extends ActionParam {
  private transient long swigCPtr;

  protected AddMultiTextParam(long j, boolean z) {
    super(AddMultiTextParamModuleJNI.AddMultiTextParam_SWIGUpcast(j), z);
    MethodCollector.i(25560);
    this.swigCPtr = j;
    MethodCollector.o(25560);
  }

  /**
   * Passes true, so the new wrapper owns the object it just allocated and is responsible for
   * freeing it.
   */
  public AddMultiTextParam() {
    this(AddMultiTextParamModuleJNI.new_AddMultiTextParam(), true);
    MethodCollector.i(25563);
    MethodCollector.o(25563);
  }

  protected void finalize() {
    MethodCollector.i(25561);
    delete();
    MethodCollector.o(25561);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25562);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        AddMultiTextParamModuleJNI.delete_AddMultiTextParam(j);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25562);
  }
}
