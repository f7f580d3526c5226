/*
 * Wraps a native parameter for resetting video size, built on ActionParam. The public constructor
 * allocates and owns a native object, while the protected one adopts a given pointer. delete,
 * which finalize also calls, frees only an owned object and always clears a nonzero pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ResetVideoSizeParams extends ActionParam {
  private transient long swigCPtr;

  protected ResetVideoSizeParams(long swigCPtr, boolean swigCMemOwn) {
    super(ResetVideoSizeParamsModuleJNI.ResetVideoSizeParams_SWIGUpcast(swigCPtr), swigCMemOwn);
    MethodCollector.i(27062);
    this.swigCPtr = swigCPtr;
    MethodCollector.o(27062);
  }

  public ResetVideoSizeParams() {
    this(ResetVideoSizeParamsModuleJNI.new_ResetVideoSizeParams(), true);
    MethodCollector.i(27065);
    MethodCollector.o(27065);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27064);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ResetVideoSizeParamsModuleJNI.delete_ResetVideoSizeParams(this.swigCPtr);
      }
      // Once the pointer is cleared, later delete calls skip the native release.
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27064);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27063);
    delete();
    MethodCollector.o(27063);
  }
}
