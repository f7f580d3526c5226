/*
 * Java wrapper for a native action parameter object that extends ActionParam. The superclass holds
 * the upcast base address while this class keeps the derived address; delete frees the derived
 * object first and then lets ActionParam clean up its part. The public constructor creates an
 * owned native instance.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SaveTemplateToCoverParam extends ActionParam {
  private transient long swigCPtr;

  protected SaveTemplateToCoverParam(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the address converted to its base type, while this class keeps the
    // unconverted address for derived-type native calls.
    super(SaveTemplateToCoverParamModuleJNI.SaveTemplateToCoverParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27158);
    this.swigCPtr = cPtr;
    MethodCollector.o(27158);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(27160);
    if (this.swigCPtr != 0) {
      // swigCMemOwn is not declared here, so this reads the flag inherited from ActionParam, which
      // the super.delete() call below also sees.
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        SaveTemplateToCoverParamModuleJNI.delete_SaveTemplateToCoverParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27160);
  }

  public SaveTemplateToCoverParam() {
    this(SaveTemplateToCoverParamModuleJNI.new_SaveTemplateToCoverParam(), true);
    MethodCollector.i(27161);
    MethodCollector.o(27161);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27159);
    delete();
    MethodCollector.o(27159);
  }
}
