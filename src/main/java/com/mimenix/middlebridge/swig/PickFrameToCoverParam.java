/*
 * Wraps a native parameter for picking a frame as cover; it is also an ActionParam. The
 * constructor stores the derived address here and gives the base the upcast one. delete frees the
 * derived object if owned, zeroes it, then runs the base release.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PickFrameToCoverParam extends ActionParam {
  private transient long swigCPtr;

  protected PickFrameToCoverParam(long cPtr, boolean cMemoryOwn) {
    // The base gets the upcast result rather than cPtr because the two classes may need different
    // addresses for one object.
    super(PickFrameToCoverParamModuleJNI.PickFrameToCoverParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26900);
    this.swigCPtr = cPtr;
    MethodCollector.o(26900);
  }

  protected void finalize() {
    MethodCollector.i(26901);
    delete();
    MethodCollector.o(26901);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(26902);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        PickFrameToCoverParamModuleJNI.delete_PickFrameToCoverParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    // Runs on every call, including repeats after the derived address is already 0.
    super.delete();
    MethodCollector.o(26902);
  }

  public PickFrameToCoverParam() {
    this(PickFrameToCoverParamModuleJNI.new_PickFrameToCoverParam(), true);
    MethodCollector.i(26903);
    MethodCollector.o(26903);
  }
}
