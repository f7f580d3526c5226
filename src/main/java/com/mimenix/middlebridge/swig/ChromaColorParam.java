/*
 * Java handle for a native chroma color parameter. The public constructor creates a new native
 * instance and owns it, and delete frees that instance at most once before running the ActionParam
 * base cleanup. finalize calls delete, so an object that was never deleted by hand still releases
 * its native memory when it is collected.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ChromaColorParam extends ActionParam {
  /**
   * Native address of this object; it becomes zero after delete and is never reset.
   */
  private transient long swigCPtr;

  protected ChromaColorParam(long cPtr, boolean cMemoryOwn) {
    super(ChromaColorParamModuleJNI.ChromaColorParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25769);
    this.swigCPtr = cPtr;
    MethodCollector.o(25769);
  }

  public ChromaColorParam() {
    this(ChromaColorParamModuleJNI.new_ChromaColorParam(), true);
    MethodCollector.i(25772);
    MethodCollector.o(25772);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  protected void finalize() {
    MethodCollector.i(25770);
    delete();
    MethodCollector.o(25770);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25771);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ChromaColorParamModuleJNI.delete_ChromaColorParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25771);
  }
}
