/*
 * JNI handle for a native ActionParam subclass. It keeps its own native address beside the one
 * given to the base class, and delete releases this level and then calls the base delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoAddKeyframeParam extends ActionParam {
  private transient long swigCPtr;

  protected VideoAddKeyframeParam(long cPtr, boolean cMemoryOwn) {
    // The base class receives the address returned by the upcast call while swigCPtr keeps the
    // original, so the two values may differ.
    super(VideoAddKeyframeParamModuleJNI.VideoAddKeyframeParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(29853);
    swigCPtr = cPtr;
    MethodCollector.o(29853);
  }

  public VideoAddKeyframeParam() {
    this(VideoAddKeyframeParamModuleJNI.new_VideoAddKeyframeParam(), true);
    MethodCollector.i(29856);
    MethodCollector.o(29856);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(29854);
    delete();
    MethodCollector.o(29854);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(29855);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoAddKeyframeParamModuleJNI.delete_VideoAddKeyframeParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(29855);
  }

}
