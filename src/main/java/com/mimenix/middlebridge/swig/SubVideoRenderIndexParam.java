/*
 * Owns or borrows a native render-index object for a sub video segment and releases it through
 * delete(), which finalize() also calls.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SubVideoRenderIndexParam extends ActionParam {
  private transient long swigCPtr;

  public SubVideoRenderIndexParam() {
    this(SubVideoRenderIndexParamModuleJNI.new_SubVideoRenderIndexParam(), true);
    MethodCollector.i(27403);
    MethodCollector.o(27403);
  }

  protected SubVideoRenderIndexParam(long cPtr, boolean cMemoryOwn) {
    // The base part's address comes from the upcast call, which runs before swigCPtr is set
    // because super() must come first.
    super(SubVideoRenderIndexParamModuleJNI.SubVideoRenderIndexParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27400);
    this.swigCPtr = cPtr;
    MethodCollector.o(27400);
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(27402);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          SubVideoRenderIndexParamModuleJNI.delete_SubVideoRenderIndexParam(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      super.delete();
      MethodCollector.o(27402);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27401);
    // Frees native memory that is still owned when the wrapper is collected without an explicit
    // delete().
    delete();
    MethodCollector.o(27401);
  }
}
