/*
 * Java handle for a native text-to-video-material action parameter on ActionParam, following the
 * sibling pattern. The public constructor allocates natively and takes ownership, and delete frees
 * that object at most once per wrapper.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AddTextToVideoMaterialParam extends ActionParam {
  private transient long swigCPtr;

  protected AddTextToVideoMaterialParam(long j, boolean z) {
    super(AddTextToVideoMaterialParamModuleJNI.AddTextToVideoMaterialParam_SWIGUpcast(j), z);
    MethodCollector.i(25580);
    this.swigCPtr = j;
    MethodCollector.o(25580);
  }

  public AddTextToVideoMaterialParam() {
    this(AddTextToVideoMaterialParamModuleJNI.new_AddTextToVideoMaterialParam(), true);
    MethodCollector.i(25583);
    MethodCollector.o(25583);
  }

  protected void finalize() {
    MethodCollector.i(25581);
    delete();
    MethodCollector.o(25581);
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both pass the nonzero check and
   * free the same object.
   */
  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25582);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        AddTextToVideoMaterialParamModuleJNI.delete_AddTextToVideoMaterialParam(j);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25582);
  }
}
