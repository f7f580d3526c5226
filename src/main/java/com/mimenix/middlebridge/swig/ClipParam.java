/*
 * Java handle for a native clip parameter holding flip, rotation, scale and transform values.
 * Ownership follows the constructor used, and delete frees owned memory once before delegating to
 * ActionParam. finalize reuses delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ClipParam extends ActionParam {
  private transient long swigCPtr;

  protected ClipParam(long cPtr, boolean cMemoryOwn) {
    super(ClipParamModuleJNI.ClipParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25787);
    this.swigCPtr = cPtr;
    MethodCollector.o(25787);
  }

  /**
   * Creates a new native parameter and passes true, so this wrapper is responsible for freeing it
   * in delete.
   */
  public ClipParam() {
    this(ClipParamModuleJNI.new_ClipParam(), true);
    MethodCollector.i(25790);
    MethodCollector.o(25790);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  protected void finalize() {
    MethodCollector.i(25788);
    delete();
    MethodCollector.o(25788);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25789);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ClipParamModuleJNI.delete_ClipParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25789);
  }
}
