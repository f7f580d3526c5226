/*
 * Wraps a native parameter for replacing text-to-video material, derived from ActionParam. The
 * no-argument constructor allocates the native object and owns it, while the protected one adopts
 * a given pointer. This class stores its own pointer alongside the upcast one it hands to the
 * base.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ReplaceTextToVideoMaterialParam extends ActionParam {
  private transient long swigCPtr;

  protected ReplaceTextToVideoMaterialParam(long swigCPtr, boolean swigCMemOwn) {
    super(ReplaceTextToVideoMaterialParamModuleJNI.ReplaceTextToVideoMaterialParam_SWIGUpcast(swigCPtr), swigCMemOwn);
    MethodCollector.i(27050);
    this.swigCPtr = swigCPtr;
    MethodCollector.o(27050);
  }

  public ReplaceTextToVideoMaterialParam() {
    this(ReplaceTextToVideoMaterialParamModuleJNI.new_ReplaceTextToVideoMaterialParam(), true);
    MethodCollector.i(27053);
    MethodCollector.o(27053);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27052);
    // A zero pointer marks the object as already deleted, so repeat calls only reach super.delete.
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ReplaceTextToVideoMaterialParamModuleJNI.delete_ReplaceTextToVideoMaterialParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27052);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27051);
    delete();
    MethodCollector.o(27051);
  }
}
