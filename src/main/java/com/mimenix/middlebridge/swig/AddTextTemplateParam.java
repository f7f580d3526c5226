/*
 * Java handle for a native text-template action parameter on ActionParam. The constructor gives
 * the base the upcast address. delete frees the native object once if owned, then zeroes its
 * address and defers to the base.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AddTextTemplateParam extends ActionParam {
  private transient long swigCPtr;

  protected AddTextTemplateParam(long j, boolean z) {
    super(AddTextTemplateParamModuleJNI.AddTextTemplateParam_SWIGUpcast(j), z);
    MethodCollector.i(25576);
    this.swigCPtr = j;
    MethodCollector.o(25576);
  }

  public AddTextTemplateParam() {
    this(AddTextTemplateParamModuleJNI.new_AddTextTemplateParam(), true);
    MethodCollector.i(25579);
    MethodCollector.o(25579);
  }

  /**
   * Lets garbage collection reach delete when callers never free the object themselves.
   */
  protected void finalize() {
    MethodCollector.i(25577);
    delete();
    MethodCollector.o(25577);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25578);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        AddTextTemplateParamModuleJNI.delete_AddTextTemplateParam(j);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25578);
  }
}
