/*
 * Wraps a native keyframe-property parameter object as an ActionParam and keeps its address in
 * swigCPtr. The public constructor allocates and owns a new native instance, and delete or
 * finalize releases that instance at most once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GlobalAdjustAddKeyframePropertyParam extends ActionParam {
  /**
   * Address of the native object for this subclass; delete sets it to zero.
   */
  private transient long swigCPtr;

  public GlobalAdjustAddKeyframePropertyParam() {
    this(GlobalAdjustAddKeyframePropertyParamModuleJNI.new_GlobalAdjustAddKeyframePropertyParam(), true);
    MethodCollector.i(26049);
    MethodCollector.o(26049);
  }

  protected GlobalAdjustAddKeyframePropertyParam(long cPtr, boolean cMemoryOwn) {
    // The base class receives the upcast address, and this field is set only after super returns.
    super(GlobalAdjustAddKeyframePropertyParamModuleJNI.GlobalAdjustAddKeyframePropertyParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26046);
    this.swigCPtr = cPtr;
    MethodCollector.o(26046);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(26048);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        // Ownership is cleared before the native free, so a second or concurrent call cannot free
        // the same object twice.
        this.swigCMemOwn = false;
        GlobalAdjustAddKeyframePropertyParamModuleJNI.delete_GlobalAdjustAddKeyframePropertyParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26048);
  }

  protected void finalize() {
    MethodCollector.i(26047);
    delete();
    MethodCollector.o(26047);
  }
}
