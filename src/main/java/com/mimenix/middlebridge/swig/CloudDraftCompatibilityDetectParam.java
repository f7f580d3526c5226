/*
 * Java handle for a native parameter that carries a draft type for a compatibility check. The
 * public constructor allocates and owns the native object. delete, also reached through finalize,
 * frees it at most once and zeroes the address, then calls ActionParam's delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CloudDraftCompatibilityDetectParam extends ActionParam {
  private transient long swigCPtr;

  protected CloudDraftCompatibilityDetectParam(long cPtr, boolean cMemoryOwn) {
    // The address is upcast before super so that ActionParam holds its own base pointer, while
    // swigCPtr keeps the derived one for delete.
    super(CloudDraftCompatibilityDetectParamModuleJNI.CloudDraftCompatibilityDetectParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25791);
    this.swigCPtr = cPtr;
    MethodCollector.o(25791);
  }

  public CloudDraftCompatibilityDetectParam() {
    this(CloudDraftCompatibilityDetectParamModuleJNI.new_CloudDraftCompatibilityDetectParam(), true);
    MethodCollector.i(25794);
    MethodCollector.o(25794);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  protected void finalize() {
    MethodCollector.i(25792);
    delete();
    MethodCollector.o(25792);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25793);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        CloudDraftCompatibilityDetectParamModuleJNI.delete_CloudDraftCompatibilityDetectParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25793);
  }
}
