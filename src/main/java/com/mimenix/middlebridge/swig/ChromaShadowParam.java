/*
 * Java handle for a native chroma shadow parameter. The no-argument constructor allocates a native
 * instance and takes ownership. delete releases it once and zeroes the address before
 * ActionParam's cleanup, and finalize routes through the same path.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ChromaShadowParam extends ActionParam {
  private transient long swigCPtr;

  protected ChromaShadowParam(long cPtr, boolean cMemoryOwn) {
    super(ChromaShadowParamModuleJNI.ChromaShadowParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25781);
    this.swigCPtr = cPtr;
    MethodCollector.o(25781);
  }

  public ChromaShadowParam() {
    this(ChromaShadowParamModuleJNI.new_ChromaShadowParam(), true);
    MethodCollector.i(25784);
    MethodCollector.o(25784);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  protected void finalize() {
    MethodCollector.i(25782);
    delete();
    MethodCollector.o(25782);
  }

  /**
   * Synchronized so that a manual delete and the finalizer thread cannot both see a nonzero
   * address and free it twice.
   */
  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25783);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ChromaShadowParamModuleJNI.delete_ChromaShadowParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25783);
  }
}
