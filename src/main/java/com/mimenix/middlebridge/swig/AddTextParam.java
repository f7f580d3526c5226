/*
 * Java handle for a native text action parameter on ActionParam. Construction gives the base an
 * upcast address and keeps the derived one here, and finalize routes to delete so a collected
 * wrapper still releases what it owns.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AddTextParam extends ActionParam {
  private transient long swigCPtr;

  protected AddTextParam(long j, boolean z) {
    super(AddTextParamModuleJNI.AddTextParam_SWIGUpcast(j), z);
    MethodCollector.i(25572);
    this.swigCPtr = j;
    MethodCollector.o(25572);
  }

  public AddTextParam() {
    this(AddTextParamModuleJNI.new_AddTextParam(), true);
    MethodCollector.i(25575);
    MethodCollector.o(25575);
  }

  @Override // java.lang.Object
  protected void finalize() {
    MethodCollector.i(25573);
    delete();
    MethodCollector.o(25573);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25574);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        AddTextParamModuleJNI.delete_AddTextParam(j);
      }
      this.swigCPtr = 0;
    }
    // Runs even when this level had nothing to free, so the base can clear its own state.
    super.delete();
    MethodCollector.o(25574);
  }
}
