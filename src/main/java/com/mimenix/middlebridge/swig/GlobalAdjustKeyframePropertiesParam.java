/*
 * Wraps the native set of keyframe property values for a global adjustment as an ActionParam. The
 * add-keyframe-property parameter's properties setter takes an instance of it by address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GlobalAdjustKeyframePropertiesParam extends ActionParam {
  /**
   * Native address of this object, kept apart from the upcast address given to the base.
   */
  private transient long swigCPtr;

  public GlobalAdjustKeyframePropertiesParam() {
    this(GlobalAdjustKeyframePropertiesParamModuleJNI.new_GlobalAdjustKeyframePropertiesParam(), true);
    MethodCollector.i(26057);
    MethodCollector.o(26057);
  }

  protected GlobalAdjustKeyframePropertiesParam(long cPtr, boolean cMemoryOwn) {
    super(GlobalAdjustKeyframePropertiesParamModuleJNI.GlobalAdjustKeyframePropertiesParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26054);
    this.swigCPtr = cPtr;
    MethodCollector.o(26054);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(26056);
    if (this.swigCPtr != 0) {
      // Only an owning wrapper frees native memory; one built with cMemoryOwn false just forgets
      // its address.
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        GlobalAdjustKeyframePropertiesParamModuleJNI.delete_GlobalAdjustKeyframePropertiesParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26056);
  }

  protected void finalize() {
    MethodCollector.i(26055);
    delete();
    MethodCollector.o(26055);
  }
}
