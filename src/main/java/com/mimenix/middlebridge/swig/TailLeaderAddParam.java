/*
 * Holds a native parameter object for adding a tail leader. It is allocated through
 * TailLeaderAddParamModuleJNI and released by delete() or finalize().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TailLeaderAddParam extends ActionParam {
  private transient long swigCPtr;

  public TailLeaderAddParam() {
    this(TailLeaderAddParamModuleJNI.new_TailLeaderAddParam(), true);
    MethodCollector.i(27414);
    MethodCollector.o(27414);
  }

  protected TailLeaderAddParam(long cPtr, boolean cMemoryOwn) {
    // super receives the upcast address so ActionParam tracks the base part, while this class
    // keeps cPtr.
    super(TailLeaderAddParamModuleJNI.TailLeaderAddParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27411);
    this.swigCPtr = cPtr;
    MethodCollector.o(27411);
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(27413);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          // Ownership is dropped before the native call, so a second delete(), whether direct or
          // from finalize(), does not free the object again.
          this.swigCMemOwn = false;
          TailLeaderAddParamModuleJNI.delete_TailLeaderAddParam(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      super.delete();
      MethodCollector.o(27413);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27412);
    delete();
    MethodCollector.o(27412);
  }
}
