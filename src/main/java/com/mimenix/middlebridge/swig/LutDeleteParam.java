/*
 * Wraps a native parameter object that extends ActionParam. The constructor hands the upcast
 * address to the parent and keeps the derived address here. delete frees the derived object when
 * owned and then lets the parent clear its own address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LutDeleteParam extends ActionParam {
  private transient long swigCPtr;

  protected LutDeleteParam(long cPtr, boolean cMemoryOwn) {
    // The upcast turns the derived address into the parent-type address, which may differ from
    // cPtr, so each level stores the address it needs.
    super(LutDeleteParamModuleJNI.LutDeleteParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26415);
    this.swigCPtr = cPtr;
    MethodCollector.o(26415);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public void delete() {
    synchronized (this) {
      MethodCollector.i(26417);
      if (this.swigCPtr != 0) {
        // swigCMemOwn is inherited from ActionParam, so clearing it here means super.delete(),
        // called next, finds ownership already false.
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LutDeleteParamModuleJNI.delete_LutDeleteParam(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(26417);
    }
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  protected void finalize() {
    MethodCollector.i(26416);
    delete();
    MethodCollector.o(26416);
  }

  public LutDeleteParam() {
    this(LutDeleteParamModuleJNI.new_LutDeleteParam(), true);
    MethodCollector.i(26418);
    MethodCollector.o(26418);
  }
}
