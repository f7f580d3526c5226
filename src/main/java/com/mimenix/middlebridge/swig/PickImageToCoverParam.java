/*
 * Wraps a native parameter for picking an image as cover, under ActionParam. The derived address
 * lives here and the upcast address lives in the base. delete frees the derived object once when
 * owned, then defers to ActionParam.delete for the rest.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PickImageToCoverParam extends ActionParam {
  private transient long swigCPtr;

  protected PickImageToCoverParam(long cPtr, boolean cMemoryOwn) {
    // cPtr is upcast first, because the base must hold the base-class view of the same object.
    super(PickImageToCoverParamModuleJNI.PickImageToCoverParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26904);
    this.swigCPtr = cPtr;
    MethodCollector.o(26904);
  }

  protected void finalize() {
    MethodCollector.i(26905);
    delete();
    MethodCollector.o(26905);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(26906);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        // Native free of the derived object; the base address is handled afterwards by
        // super.delete.
        PickImageToCoverParamModuleJNI.delete_PickImageToCoverParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26906);
  }

  public PickImageToCoverParam() {
    this(PickImageToCoverParamModuleJNI.new_PickImageToCoverParam(), true);
    MethodCollector.i(26907);
    MethodCollector.o(26907);
  }
}
