/*
 * Wraps a native text-split parameter whose fields are reached through SplitTextParamModuleJNI.
 * ActionParam is built from the upcast pointer with the same ownership flag. delete() frees this
 * level, zeroes the pointer so later calls do nothing here, then runs ActionParam's delete().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SplitTextParam extends ActionParam {
  private transient long swigCPtr;

  public SplitTextParam() {
    this(SplitTextParamModuleJNI.new_SplitTextParam(), true);
    MethodCollector.i(27370);
    MethodCollector.o(27370);
  }

  protected SplitTextParam(long j, boolean z) {
    super(SplitTextParamModuleJNI.SplitTextParam_SWIGUpcast(j), z);
    MethodCollector.i(27367);
    this.swigCPtr = j;
    MethodCollector.o(27367);
  }

  public synchronized void delete() {
    MethodCollector.i(27369);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        SplitTextParamModuleJNI.delete_SplitTextParam(j);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27369);
  }

  protected void finalize() {
    MethodCollector.i(27368);
    delete();
    MethodCollector.o(27368);
  }
}
