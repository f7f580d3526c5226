/*
 * Wraps a native merge-text parameter that is also an ActionParam. The base class receives the
 * pointer converted by MergeTextParam_SWIGUpcast, while this class keeps the original pointer for
 * its own native calls.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MergeTextParam extends ActionParam {
  private transient long swigCPtr;

  public MergeTextParam() {
    this(MergeTextParamModuleJNI.new_MergeTextParam(), true);
    MethodCollector.i(26726);
    MethodCollector.o(26726);
  }

  protected MergeTextParam(long paramLong, boolean paramBoolean) {
    super(MergeTextParamModuleJNI.MergeTextParam_SWIGUpcast(paramLong), paramBoolean);
    MethodCollector.i(26723);
    this.swigCPtr = paramLong;
    MethodCollector.o(26723);
  }

  public void delete() {
    synchronized(this) {
      MethodCollector.i(26725);
      if (this.swigCPtr != 0L) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          MergeTextParamModuleJNI.delete_MergeTextParam(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      // The ownership flag belongs to the base class and is already false here, so the base delete
      // runs after this class has dropped ownership.
      super.delete();
      MethodCollector.o(26725);
    }
  }

  protected void finalize() {
    MethodCollector.i(26724);
    delete();
    MethodCollector.o(26724);
  }
}
