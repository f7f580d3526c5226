/*
 * Wraps the native parameter that sets properties on a global filter keyframe, using the same
 * ownership scheme as the other ActionParam wrappers. The object is owned when built by the public
 * constructor, adopted with the caller's flag otherwise, and freed at most once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GlobalFilterAddKeyframePropertyParam extends ActionParam {
  private transient long swigCPtr;

  public GlobalFilterAddKeyframePropertyParam() {
    // Passing true makes this wrapper responsible for freeing the native object it has just
    // allocated.
    this(GlobalFilterAddKeyframePropertyParamModuleJNI.new_GlobalFilterAddKeyframePropertyParam(), true);
    MethodCollector.i(26069);
    MethodCollector.o(26069);
  }

  protected GlobalFilterAddKeyframePropertyParam(long cPtr, boolean cMemoryOwn) {
    super(GlobalFilterAddKeyframePropertyParamModuleJNI.GlobalFilterAddKeyframePropertyParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26066);
    this.swigCPtr = cPtr;
    MethodCollector.o(26066);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(26068);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        GlobalFilterAddKeyframePropertyParamModuleJNI.delete_GlobalFilterAddKeyframePropertyParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26068);
  }

  protected void finalize() {
    MethodCollector.i(26067);
    delete();
    MethodCollector.o(26067);
  }
}
