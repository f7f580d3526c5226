/*
 * JNI handle for another ActionParam subclass, with the same two-address layout and owner-only
 * release as VideoAddKeyframeParam.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoAddKeyframePropertyParam extends ActionParam {
  private transient long swigCPtr;

  protected VideoAddKeyframePropertyParam(long cPtr, boolean cMemoryOwn) {
    // The ownership flag goes to the base constructor, so swigCMemOwn used in delete is the
    // inherited field, not one declared in this class.
    super(VideoAddKeyframePropertyParamModuleJNI.VideoAddKeyframePropertyParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(29857);
    swigCPtr = cPtr;
    MethodCollector.o(29857);
  }

  public VideoAddKeyframePropertyParam() {
    this(VideoAddKeyframePropertyParamModuleJNI.new_VideoAddKeyframePropertyParam(), true);
    MethodCollector.i(29860);
    MethodCollector.o(29860);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(29858);
    delete();
    MethodCollector.o(29858);
  }

  /**
   * super.delete() is reached on every call, including repeated ones after this level's address is
   * already 0.
   */
  @Override
  public synchronized void delete() {
    MethodCollector.i(29859);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoAddKeyframePropertyParamModuleJNI.delete_VideoAddKeyframePropertyParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(29859);
  }

}
