/*
 * JNI handle for a native ActionParam subclass whose public constructor allocates a fresh native
 * object and owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoAddParam extends ActionParam {
  private transient long swigCPtr;

  protected VideoAddParam(long cPtr, boolean cMemoryOwn) {
    super(VideoAddParamModuleJNI.VideoAddParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(29861);
    swigCPtr = cPtr;
    MethodCollector.o(29861);
  }

  public VideoAddParam() {
    this(VideoAddParamModuleJNI.new_VideoAddParam(), true);
    MethodCollector.i(29864);
    MethodCollector.o(29864);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(29862);
    delete();
    MethodCollector.o(29862);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(29863);
    // Example: after new VideoAddParam().delete(), swigCPtr is 0 and the inherited flag is false,
    // so a later finalize frees nothing at this level.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoAddParamModuleJNI.delete_VideoAddParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(29863);
  }

}
