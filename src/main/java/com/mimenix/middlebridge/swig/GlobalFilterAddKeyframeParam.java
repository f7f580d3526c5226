/*
 * Wraps the native parameter for adding a global filter keyframe as an ActionParam. It owns the
 * native object when created through the public constructor and releases it once through delete or
 * finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GlobalFilterAddKeyframeParam extends ActionParam {
  private transient long swigCPtr;

  public GlobalFilterAddKeyframeParam() {
    this(GlobalFilterAddKeyframeParamModuleJNI.new_GlobalFilterAddKeyframeParam(), true);
    MethodCollector.i(26065);
    MethodCollector.o(26065);
  }

  protected GlobalFilterAddKeyframeParam(long cPtr, boolean cMemoryOwn) {
    super(GlobalFilterAddKeyframeParamModuleJNI.GlobalFilterAddKeyframeParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26062);
    // Stored after super returns, since Java allows no field writes before the superclass
    // constructor call.
    this.swigCPtr = cPtr;
    MethodCollector.o(26062);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(26064);
    // The method is synchronized and checks for zero, so concurrent or repeated calls free the
    // native object at most once.
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        GlobalFilterAddKeyframeParamModuleJNI.delete_GlobalFilterAddKeyframeParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26064);
  }

  protected void finalize() {
    MethodCollector.i(26063);
    delete();
    MethodCollector.o(26063);
  }
}
