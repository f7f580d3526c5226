/*
 * Wraps a native parameter object that carries a text field, with the same memory handling as the
 * other ActionParam subclasses.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TailLeaderSetTextParam extends ActionParam {
  private transient long swigCPtr;

  public TailLeaderSetTextParam() {
    this(TailLeaderSetTextParamModuleJNI.new_TailLeaderSetTextParam(), true);
    MethodCollector.i(27418);
    MethodCollector.o(27418);
  }

  protected TailLeaderSetTextParam(long cPtr, boolean cMemoryOwn) {
    super(TailLeaderSetTextParamModuleJNI.TailLeaderSetTextParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27415);
    this.swigCPtr = cPtr;
    MethodCollector.o(27415);
  }

  @Override
  public void delete() {
    // Synchronizing on this makes the check-then-free sequence atomic, so concurrent delete()
    // calls free the native object only once.
    synchronized (this) {
      MethodCollector.i(27417);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          TailLeaderSetTextParamModuleJNI.delete_TailLeaderSetTextParam(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      // Base cleanup runs after this class's own cleanup on every call.
      super.delete();
      MethodCollector.o(27417);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27416);
    delete();
    MethodCollector.o(27416);
  }
}
